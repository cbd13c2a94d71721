/*
 * On the dialog's confirm click, creates a fresh TextSticker and stores the typed text as the
 * activity's pending text. If that text is non-empty, it is written into the view's current
 * sticker, which is refreshed and redrawn.
 */
package app.sticker.presenter

import android.content.DialogInterface
import android.widget.EditText
import app.sticker.view.TextSticker
import com.telrania.lipsy.stickers.StickersActivity

internal class TextInputClickListener(private val owner: StickerEventListener, private val inputField: EditText) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        StickersActivity.setTextSticker(owner.activity, TextSticker(owner.activity))
        StickersActivity.setPendingText(owner.activity, inputField.text.toString())
        // Empty input leaves the sticker's text unset and skips the redraw.
        if (StickersActivity.getPendingText(owner.activity)!!.length > 0) {
            (StickersActivity.getStickerView(owner.activity).currentSticker as TextSticker).text = StickersActivity.getPendingText(owner.activity).toString()
            (StickersActivity.getStickerView(owner.activity).currentSticker as TextSticker).refresh()
            StickersActivity.getStickerView(owner.activity).invalidate()
        }
    }
}
