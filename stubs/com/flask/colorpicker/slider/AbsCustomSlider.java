// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which is not served here.
// Own code, with only the members the app calls.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/** A horizontal bar of the picked colour's shades from 0 (left) to 1 (right); touching it sets the value. */
public abstract class AbsCustomSlider extends View {
    private static final int STEPS = 32;
    private final Paint paint = new Paint();
    protected ColorPickerView colorPicker;
    protected int color = Color.WHITE;

    public AbsCustomSlider(Context context) {
        super(context);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** Where the colour stands on this slider, 0 to 1. */
    protected abstract float valueOf(int color);

    /** The colour at value 0 to 1. */
    protected abstract int shade(float value);

    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) STEPS;
        for (int i = 0; i < STEPS; i++) {
            paint.setColor(shade(i / (float) (STEPS - 1)));
            canvas.drawRect(i * step, 0, (i + 1) * step, getHeight(), paint);
        }
        float x = valueOf(color) * getWidth();
        paint.setColor(Color.GRAY);
        canvas.drawRect(x - 3, 0, x + 3, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorPicker != null && getWidth() > 0) {
            onValueChanged(Math.max(0f, Math.min(1f, event.getX() / getWidth())));
        }
        return true;
    }
}
