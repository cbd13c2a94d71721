/*
 * Turns SeekBar progress into a black shadow with no offset behind the current sticker's text,
 * when that sticker is a TextSticker, and redraws the view.
 */
package app.sticker.presenter

import android.graphics.Color
import android.widget.SeekBar
import app.sticker.view.TextSticker
import com.telrania.lipsy.stickers.StickersActivity

internal class ShadowListener internal constructor(private val activity: StickersActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
            val k = StickersActivity.getStickerView(activity).currentSticker as TextSticker
            // Integer division makes the radius change every 8 progress units: progress 0–7 gives
            // radius 0, which removes the shadow layer, and 17 gives radius 2.
            k.textPaint.setShadowLayer((progress / 8).toFloat(), 0f, 0f, Color.BLACK)
            StickersActivity.getStickerView(activity).invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
