package app.sticker.presenter

import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.Layout
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.sticker.adapter.TextToolsAdapter
import app.sticker.view.FontAdapter
import app.sticker.view.TextSticker
import b.y.O
import com.telrania.lipsy.R
import com.telrania.lipsy.stickers.StickersActivity

/**
 * Action codes 0 to 8 pick a text tool, and any other code does nothing. Every tool except 0 needs
 * a TextSticker selected and otherwise shows a hint.
 */
class StickerMenuListener2(val activity: StickersActivity) : TextToolsAdapter.OnTextToolSelectListener {
    override fun onMenuItemSelected(action: Int) {
        if (action == 0) {
            val k = TextSticker(activity)
            k.text = "Hello, world!"
            // The background is applied only when the drawable resolves; a null result leaves the
            // sticker without one.
            var drawable = b.i.b.a_2.c(activity, R.drawable.sticker_transparent_background)
            if (drawable != null) {
                k.setBackground(drawable)
            }
            k.alignment = Layout.Alignment.ALIGN_CENTER
            k.refresh()
            StickersActivity.getStickerView(activity).addSticker(k)
            activity.showMessage("Double tap text to edit text")
        } else if (action == 1) {
            // Bold, skew and underline are only ever switched on here; nothing in this menu turns
            // them off.
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                (StickersActivity.getStickerView(activity).currentSticker as TextSticker).textPaint.isFakeBoldText = true
                StickersActivity.getStickerView(activity).invalidate()
            } else {
                activity.showMessage("please add text ")
            }
        } else if (action == 2) {
            // A negative skew slants glyphs to the right, giving a faux italic.
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                (StickersActivity.getStickerView(activity).currentSticker as TextSticker).textPaint.textSkewX = -0.25f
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
                val adapter = FontAdapter(activity, fonts, StickersActivity.getFontProvider(activity))
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("SELECT FONT")
                // The click listener gets the same list as the adapter, so a clicked position
                // indexes the matching font name.
                builder.setAdapter(adapter, FontClickListener(this, fonts))
                builder.create().show()
            } else {
                activity.showMessage("please add text ")
            }
        } else if (action == 5) {
            if (StickersActivity.getStickerView(activity).currentSticker is TextSticker) {
                // Color picker dialog: circle wheel, white as initial color, optional sliders, edit field and preview
                val pickerBuilder = d.f.a.a.c_2(activity)
                pickerBuilder.a.setTitle("select color")
                pickerBuilder.n[0] = -1
                val renderer = O.a(d.f.a.e_2.a_2.CIRCLE)
                pickerBuilder.c.setRenderer(renderer)
                pickerBuilder.c.setDensity(8)
                val colorListener = NavigationHandler(this)
                val positiveListener = d.f.a.a.b_2(pickerBuilder, colorListener)
                pickerBuilder.a.setPositiveButton("ok", positiveListener)
                // Cancel needs no work; the dialog dismisses itself.
                pickerBuilder.a.setNegativeButton("cancel") { _, _ -> }
                val context = pickerBuilder.a.context
                val colorPickerView = pickerBuilder.c
                val initialColors = pickerBuilder.n
                colorPickerView.a(initialColors, pickerBuilder.b(initialColors))
                // Each optional block below runs only when its flag on the builder is set, and
                // adds its view before the dialog is created.
                if (pickerBuilder.h) {
                    // -1 is MATCH_PARENT, so the slider spans the dialog's width.
                    val params = LinearLayout.LayoutParams(-1,
                            d.f.a.a.c_2.a(context, d.f.a.h_2.default_slider_height))
                    pickerBuilder.d_5 = d.f.a.c.c_2(context)
                    pickerBuilder.d_5.layoutParams = params
                    pickerBuilder.b.addView(pickerBuilder.d_5)
                    pickerBuilder.c.setLightnessSlider(pickerBuilder.d_5)
                    pickerBuilder.d_5.setColor(pickerBuilder.a(pickerBuilder.n))
                }
                if (pickerBuilder.i) {
                    val params = LinearLayout.LayoutParams(-1,
                            d.f.a.a.c_2.a(context, d.f.a.h_2.default_slider_height))
                    pickerBuilder.e = d.f.a.c.b_2(context)
                    pickerBuilder.e.layoutParams = params
                    pickerBuilder.b.addView(pickerBuilder.e)
                    pickerBuilder.c.setAlphaSlider(pickerBuilder.e)
                    pickerBuilder.e.setColor(pickerBuilder.a(pickerBuilder.n))
                }
                if (pickerBuilder.j) {
                    // -2 is WRAP_CONTENT for both width and height.
                    val params = LinearLayout.LayoutParams(-2, -2)
                    pickerBuilder.f = View.inflate(context, d.f.a.j_2.picker_edit, null) as EditText
                    pickerBuilder.f.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                    pickerBuilder.f.setSingleLine()
                    pickerBuilder.f.visibility = View.GONE
                    // Two more characters are allowed when the alpha slider block above is
                    // enabled: 9 instead of 7.
                    val maxLength = if (pickerBuilder.i) 9 else 7
                    // This assignment replaces the filter array set above, so only the length
                    // limit stays in effect.
                    pickerBuilder.f.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                    pickerBuilder.b.addView(pickerBuilder.f, params)
                    pickerBuilder.f.setText(O.a(pickerBuilder.a(pickerBuilder.n), pickerBuilder.i))
                    pickerBuilder.c.setColorEdit(pickerBuilder.f)
                }
                if (pickerBuilder.k) {
                    pickerBuilder.g = View.inflate(context, d.f.a.j_2.color_preview, null) as LinearLayout
                    // The preview stays hidden while its swatches are added and is shown once
                    // filled.
                    pickerBuilder.g.visibility = View.GONE
                    pickerBuilder.b.addView(pickerBuilder.g)
                    if (pickerBuilder.n.size != 0) {
                        var index = 0
                        while (true) {
                            val colors = pickerBuilder.n
                            // Stops at the end of the array, after pickerBuilder.l swatches, or at
                            // the first null entry, whichever comes first.
                            if (index >= colors.size || index >= pickerBuilder.l || colors[index] == null) {
                                break
                            }
                            val layout = View.inflate(context, d.f.a.j_2.color_selector, null) as LinearLayout
                            (layout.findViewById<View>(d.f.a.i_2.image_preview) as ImageView)
                                    .setImageDrawable(ColorDrawable(pickerBuilder.n[index]))
                            pickerBuilder.g.addView(layout)
                            index++
                        }
                    } else {
                        (View.inflate(context, d.f.a.j_2.color_selector, null) as ImageView)
                                .setImageDrawable(ColorDrawable(-1))
                    }
                    pickerBuilder.g.visibility = View.VISIBLE
                    pickerBuilder.c.a(pickerBuilder.g, pickerBuilder.b(pickerBuilder.n))
                }
                // Created only after every optional view is in place, so the dialog opens with all
                // of them.
                pickerBuilder.a.create().show()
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
