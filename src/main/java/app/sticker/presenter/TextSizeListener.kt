/*
 * Sets the text size of the current sticker from SeekBar progress, when that sticker is a
 * TextSticker, and redraws the sticker view; start and stop of tracking do nothing.
 */
package app.sticker.presenter

import android.widget.SeekBar
import app.sticker.view.TextSticker
import com.telrania.lipsy.stickers.StickersActivity

internal class TextSizeListener constructor(private val activity: StickersActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
            val k = StickersActivity.getStickerView(activity).currentSticker as TextSticker
            // Size is offset from 100, so progress 0 gives 100 and progress 50 gives 150.
            k.textPaint.textSize = 100f + progress
            StickersActivity.getStickerView(activity).invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
}
