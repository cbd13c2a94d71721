/*
 * Maps SeekBar progress to the text alpha of the current sticker when that sticker is a
 * TextSticker, then redraws the sticker view; other sticker types are ignored.
 */
package app.sticker.presenter

import android.widget.SeekBar
import app.sticker.view.TextSticker
import com.telrania.lipsy.stickers.StickersActivity

internal class AlphaListener(private val activity: StickersActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
            val k = StickersActivity.getStickerView(activity).currentSticker as TextSticker
            // Progress is scaled down and the fraction is truncated, e.g. progress 120 becomes
            // alpha 100.
            k.textPaint.alpha = (progress / 1.2).toInt()
            StickersActivity.getStickerView(activity).invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
