/*
 * Applies the font picked in a list dialog to the current text sticker. The clicked position
 * selects a name from fontNames, that name plus ".ttf" is loaded from the app's assets as a
 * Typeface, and then the sticker is refreshed and the view redrawn.
 */
package app.sticker.presenter

import android.content.DialogInterface
import android.graphics.Typeface
import app.sticker.view.TextSticker
import com.telrania.lipsy.stickers.StickersActivity

internal class FontClickListener(private val parent: TextToolSelectListener, private val fontNames: List<String>) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        if (StickersActivity.getTextSticker(parent.activity) != null) {
            // i must be a valid index into fontNames, e.g. position 0 with ["Roboto"] loads
            // "Roboto.ttf".
            val fontName = "${fontNames[i]}.ttf"
            val newTypeface = Typeface.createFromAsset(parent.activity.resources.assets, fontName)
            (StickersActivity.getStickerView(parent.activity).currentSticker as TextSticker).textPaint.setTypeface(newTypeface)
            (StickersActivity.getStickerView(parent.activity).currentSticker as TextSticker).refresh()
            StickersActivity.getStickerView(parent.activity).invalidate()
        }
    }
}
