// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which is not served here.
// Own code, with only the members the app calls.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * The parts of a colour picker dialog: an AlertDialog.Builder whose view is a vertical container
 * holding the colour wheel, to which the caller adds the enabled sliders, edit field and preview
 * before it creates the dialog. The lightness slider is the one part enabled by default, so that
 * dark colours can be picked.
 */
public class ColorPickerDialogBuilder {
    public AlertDialog.Builder builder;
    public LinearLayout pickerContainer;
    public ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;
    public boolean isLightnessSliderEnabled = true;
    public boolean isAlphaSliderEnabled;
    public boolean isColorEditEnabled;
    public boolean isPreviewEnabled;
    public int pickerCount = 1;
    public Integer[] initialColor = new Integer[pickerCount];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    /** The index of the last colour given, 0 when none is. */
    public int getStartOffset(Integer[] colors) {
        int offset = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != null) {
                offset = i;
            }
        }
        return offset;
    }

    /** The colour at the start offset, white when none is given. */
    public int getStartColor(Integer[] colors) {
        Integer color = colors.length > 0 ? colors[getStartOffset(colors)] : null;
        return color != null ? color : 0xFFFFFFFF;
    }

    public static int getDimensionAsPx(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** The positive button's listener: hands the picked colour to the caller's listener. */
    public static class PositiveButtonListener implements DialogInterface.OnClickListener {
        private final ColorPickerDialogBuilder pickerBuilder;
        private final ColorPickerClickListener listener;

        public PositiveButtonListener(ColorPickerDialogBuilder pickerBuilder, ColorPickerClickListener listener) {
            this.pickerBuilder = pickerBuilder;
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onClick(dialog, pickerBuilder.colorPickerView.getSelectedColor(), pickerBuilder.colorPickerView.getAllColors());
        }
    }
}
