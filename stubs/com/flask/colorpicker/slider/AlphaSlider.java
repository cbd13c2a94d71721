// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which is not served here.
// Own code, with only the members the app calls.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/** Sets the picked colour's alpha, from transparent to opaque. */
public class AlphaSlider extends AbsCustomSlider {
    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int shade(float value) {
        return (color & 0xFFFFFF) | (Math.round(value * 255) << 24);
    }

    @Override
    protected void onValueChanged(float value) {
        colorPicker.setAlphaValue(value);
    }
}
