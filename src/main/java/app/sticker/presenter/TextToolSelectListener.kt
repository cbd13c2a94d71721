/*
 * Handles one tap on a text-tool menu entry. Each branch reaches the activity's state through
 * StickersActivity's static accessors and reads the current sticker afresh, so a tool acts on
 * whatever sticker is selected at that moment. The style tools change the sticker's TextPaint in
 * place and invalidate the view so it redraws. The font and colour tools open dialogs whose
 * listeners apply the choice later, and the last three swap which settings panel is visible.
 */
package app.sticker.presenter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.Layout
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.sticker.adapter.TextToolsAdapter
import app.sticker.view.FontAdapter
import app.sticker.view.TextSticker
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.Utils
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.flask.colorpicker.builder.ColorWheelRendererBuilder
import com.flask.colorpicker.slider.AlphaSlider
import com.flask.colorpicker.slider.LightnessSlider
import com.telrania.lipsy.R
import com.telrania.lipsy.stickers.StickersActivity

/**
 * Action codes 0 to 8 pick a text tool, and any other code does nothing. Every tool except 0 needs
 * a TextSticker selected and otherwise shows a hint.
 */
class TextToolSelectListener(val activity: StickersActivity) : TextToolsAdapter.OnTextToolSelectListener {
    override fun onMenuItemSelected(action: Int) {
        if (action == 0) {
            // The constructor measured an empty string, so the sticker's size stays stale until
            // the refresh below.
            val k = TextSticker(activity)
            k.text = "Hello, world!"
            // The background is applied only when the drawable resolves; a null result leaves the
            // sticker without one.
            val drawable = ContextCompat.getDrawable(activity, R.drawable.sticker_transparent_background)
            if (drawable != null) {
                k.setDrawable(drawable)
            }
            k.alignment = Layout.Alignment.ALIGN_CENTER
            // Refreshing after every setter makes the measured size match the final text,
            // alignment and background, so addSticker receives a sticker with its real width and
            // height.
            k.refresh()
            // This listener never touches the new sticker's matrix; any placement is left to the
            // sticker view.
            StickersActivity.getStickerView(activity).addSticker(k)
            activity.showMessage("Double tap text to edit text")
        } else if (action == 1) {
            // Bold, skew and underline are only ever switched on here; nothing in this menu turns
            // them off.
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                (StickersActivity.getStickerView(activity).currentSticker as TextSticker).textPaint.isFakeBoldText = true
                // invalidate is needed because a paint change does not redraw. TextSticker lays
                // its text out again on the next draw, so any change in width from the bold
                // setting is picked up then.
                StickersActivity.getStickerView(activity).invalidate()
            } else {
                // Every tool that needs a selected text sticker shows this same hint.
                activity.showMessage("please add text ")
            }
        } else if (action == 2) {
            // A negative skew slants glyphs to the right, giving a faux italic.
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                (StickersActivity.getStickerView(activity).currentSticker as TextSticker).textPaint.textSkewX = -0.25f
                // Like bold, this only sets the paint; the redraw relays out the text with the new
                // skew.
                StickersActivity.getStickerView(activity).invalidate()
            } else {
                activity.showMessage("please add text ")
            }
        } else if (action == 3) {
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                (StickersActivity.getStickerView(activity).currentSticker as TextSticker).textPaint.isUnderlineText = true
                StickersActivity.getStickerView(activity).invalidate()
            } else {
                activity.showMessage("please add text ")
            }
        } else if (action == 4) {
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                val fonts = StickersActivity.getFontProvider(activity).fonts
                // The provider is passed as well, so each row can be drawn in its own font.
                val adapter = FontAdapter(activity, fonts, StickersActivity.getFontProvider(activity))
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("SELECT FONT")
                // The click listener gets the same list as the adapter, so a clicked position
                // indexes the matching font name.
                builder.setAdapter(adapter, FontClickListener(this, fonts))
                // show() returns at once; the chosen font is applied later by FontClickListener.
                builder.create().show()
            } else {
                activity.showMessage("please add text ")
            }
        } else if (action == 5) {
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                // Color picker dialog: circle wheel, white as initial color, optional sliders, edit field and preview
                val pickerBuilder = ColorPickerDialogBuilder(activity)
                // The title is set directly on the builder's inner AlertDialog.Builder, which
                // every later button and view is also attached to.
                pickerBuilder.builder.setTitle("select color")
                // Only the first slot is set. The preview loop below stops at the first null
                // entry, so slots left null add no swatch.
                pickerBuilder.initialColor[0] = Color.WHITE
                val renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE)
                pickerBuilder.colorPickerView.setRenderer(renderer)
                pickerBuilder.colorPickerView.setDensity(8)
                val colorListener = TextColorPickListener(this)
                // The wrapper gets both the builder and the colour listener, so pressing ok passes
                // the picked colour to TextColorPickListener.
                val positiveListener = ColorPickerDialogBuilder.PositiveButtonListener(pickerBuilder, colorListener)
                pickerBuilder.builder.setPositiveButton("ok", positiveListener)
                // Cancel needs no work; the dialog dismisses itself.
                pickerBuilder.builder.setNegativeButton("cancel") { _, _ -> }
                val context = pickerBuilder.builder.context
                val colorPickerView = pickerBuilder.colorPickerView
                val initialColors = pickerBuilder.initialColor
                colorPickerView.setInitialColors(initialColors, pickerBuilder.getStartOffset(initialColors))
                // Each optional block below runs only when its flag on the builder is set, and
                // adds its view before the dialog is created.
                if (pickerBuilder.isLightnessSliderEnabled) {
                    // -1 is MATCH_PARENT, so the slider spans the dialog's width.
                    val params = LinearLayout.LayoutParams(-1,
                            ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height))
                    // The slider is created here and stored back on the builder, so the picker
                    // view and the code below share the same instance.
                    pickerBuilder.lightnessSlider = LightnessSlider(context)
                    pickerBuilder.lightnessSlider.layoutParams = params
                    pickerBuilder.pickerContainer.addView(pickerBuilder.lightnessSlider)
                    pickerBuilder.colorPickerView.setLightnessSlider(pickerBuilder.lightnessSlider)
                    // The slider starts from the same start colour as the picker view, so both
                    // begin in step.
                    pickerBuilder.lightnessSlider.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColor))
                }
                if (pickerBuilder.isAlphaSliderEnabled) {
                    val params = LinearLayout.LayoutParams(-1,
                            ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height))
                    // These are the same steps as for the lightness slider. This flag also sets
                    // the edit field's length and its hex format below.
                    pickerBuilder.alphaSlider = AlphaSlider(context)
                    pickerBuilder.alphaSlider.layoutParams = params
                    pickerBuilder.pickerContainer.addView(pickerBuilder.alphaSlider)
                    pickerBuilder.colorPickerView.setAlphaSlider(pickerBuilder.alphaSlider)
                    pickerBuilder.alphaSlider.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColor))
                }
                if (pickerBuilder.isColorEditEnabled) {
                    // -2 is WRAP_CONTENT for both width and height.
                    val params = LinearLayout.LayoutParams(-2, -2)
                    // picker_edit must inflate to an EditText, or the cast throws.
                    pickerBuilder.colorEdit = View.inflate(context, R.layout.picker_edit, null) as EditText
                    pickerBuilder.colorEdit.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                    pickerBuilder.colorEdit.setSingleLine()
                    pickerBuilder.colorEdit.visibility = View.GONE
                    // Two more characters are allowed when the alpha slider block above is
                    // enabled: 9 instead of 7.
                    val maxLength = if (pickerBuilder.isAlphaSliderEnabled) 9 else 7
                    // This assignment replaces the filter array set above, so only the length
                    // limit stays in effect.
                    pickerBuilder.colorEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                    pickerBuilder.pickerContainer.addView(pickerBuilder.colorEdit, params)
                    // The field starts with the start colour in hex, with alpha digits only when
                    // the alpha slider is enabled.
                    pickerBuilder.colorEdit.setText(Utils.getHexString(pickerBuilder.getStartColor(pickerBuilder.initialColor), pickerBuilder.isAlphaSliderEnabled))
                    pickerBuilder.colorPickerView.setColorEdit(pickerBuilder.colorEdit)
                }
                if (pickerBuilder.isPreviewEnabled) {
                    pickerBuilder.colorPreview = View.inflate(context, R.layout.color_preview, null) as LinearLayout
                    // The preview stays hidden while its swatches are added and is shown once
                    // filled.
                    pickerBuilder.colorPreview.visibility = View.GONE
                    pickerBuilder.pickerContainer.addView(pickerBuilder.colorPreview)
                    if (pickerBuilder.initialColor.size != 0) {
                        // Example: if pickerCount is 1, the loop adds one white swatch and then
                        // stops at index 1.
                        var index = 0
                        while (true) {
                            val colors = pickerBuilder.initialColor
                            // Stops at the end of the array, after pickerBuilder.pickerCount swatches, or at
                            // the first null entry, whichever comes first.
                            if (index >= colors.size || index >= pickerBuilder.pickerCount || colors[index] == null) {
                                break
                            }
                            // Each swatch is a fresh color_selector layout whose image_preview
                            // shows one initial colour.
                            val layout = View.inflate(context, R.layout.color_selector, null) as LinearLayout
                            layout.findViewById<ImageView>(R.id.image_preview)
                                    .setImageDrawable(ColorDrawable(pickerBuilder.initialColor[index]))
                            pickerBuilder.colorPreview.addView(layout)
                            index++
                        }
                    } else {
                        (View.inflate(context, R.layout.color_selector, null) as ImageView)
                                .setImageDrawable(ColorDrawable(Color.WHITE))
                    }
                    pickerBuilder.colorPreview.visibility = View.VISIBLE
                    // The preview gets the same start offset as setInitialColors above, so both
                    // refer to the same starting entry.
                    pickerBuilder.colorPickerView.setColorPreview(pickerBuilder.colorPreview, pickerBuilder.getStartOffset(pickerBuilder.initialColor))
                }
                // Created only after every optional view is in place, so the dialog opens with all
                // of them.
                pickerBuilder.builder.create().show()
            } else {
                activity.showMessage("please add text ")
            }
        } else if (action == 6) {
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                // Actions 6 to 8 hide the tool list and show exactly one of the size, shadow or
                // opacity panels.
                StickersActivity.getTextRecycler(activity).visibility = View.GONE
                StickersActivity.getShadowLayout(activity).visibility = View.GONE
                StickersActivity.getOpacityLayout(activity).visibility = View.GONE
                // All four visibilities are set on every call, so switching straight from one
                // panel to another leaves only the chosen one showing.
                StickersActivity.getSizeLayout(activity).visibility = View.VISIBLE
            } else {
                activity.showMessage("please add text ")
            }
        } else if (action == 7) {
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                StickersActivity.getTextRecycler(activity).visibility = View.GONE
                StickersActivity.getShadowLayout(activity).visibility = View.VISIBLE
                StickersActivity.getOpacityLayout(activity).visibility = View.GONE
                StickersActivity.getSizeLayout(activity).visibility = View.GONE
            } else {
                activity.showMessage("please add text ")
            }
        } else if (action == 8) {
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                StickersActivity.getTextRecycler(activity).visibility = View.GONE
                StickersActivity.getShadowLayout(activity).visibility = View.GONE
                StickersActivity.getOpacityLayout(activity).visibility = View.VISIBLE
                StickersActivity.getSizeLayout(activity).visibility = View.GONE
            } else {
                activity.showMessage("please add text ")
            }
        }
    }
}
