// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which is not served here.
// Own code, with only the members the app calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * A square view with a colour wheel: touching a dot picks its hue and saturation; the lightness
 * and alpha come from the sliders joined to it. The picked colour replaces the selected entry of
 * the colours it was given, and is shown in the joined sliders, edit field and preview.
 */
public class ColorPickerView extends android.view.View {
    public enum WHEEL_TYPE { CIRCLE }

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorWheelRenderer renderer = new ColorWheelRenderer();
    private int density = 8;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private float alpha = 1f;
    private Integer[] colors = {null};
    private int selectedIndex;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private LinearLayout colorPreview;

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** The number of rings of dots. */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setInitialColors(Integer[] colors, int selectedIndex) {
        this.colors = colors;
        this.selectedIndex = selectedIndex;
        if (colors[selectedIndex] != null) {
            float[] hsv = new float[3];
            Color.colorToHSV(colors[selectedIndex], hsv);
            hue = hsv[0];
            saturation = hsv[1];
            lightness = hsv[2];
            alpha = Color.alpha(colors[selectedIndex]) / 255f;
        }
        update();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.setColorPicker(this);
        update();
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.setColorPicker(this);
        update();
    }

    public void setColorEdit(EditText colorEdit) {
        // Only written to by update(); text typed into the field never changes the picked colour,
        // whereas the library's picker watches the field and applies a typed hex colour.
        this.colorEdit = colorEdit;
        update();
    }

    /** The preview holds one swatch layout per colour, its first child the swatch image. */
    public void setColorPreview(LinearLayout colorPreview, int selectedIndex) {
        this.colorPreview = colorPreview;
        this.selectedIndex = selectedIndex;
        update();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        update();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        update();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, lightness});
    }

    public Integer[] getAllColors() {
        return colors;
    }

    private void update() {
        int color = getSelectedColor();
        colors[selectedIndex] = color;
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null) {
            colorEdit.setText(Utils.getHexString(color, alphaSlider != null));
        }
        if (colorPreview != null && colorPreview.getChildAt(selectedIndex) instanceof ViewGroup) {
            ((ImageView) ((ViewGroup) colorPreview.getChildAt(selectedIndex)).getChildAt(0)).setImageDrawable(new ColorDrawable(color));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Squares to the width alone, ignoring the height spec; the library's view takes the
        // smaller of the two.
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.42f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        renderer.draw(canvas, cx, cy, radius(), density, lightness, alpha);
        double angle = Math.toRadians(hue);
        markerPaint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) Math.cos(angle) * saturation * radius(), cy - (float) Math.sin(angle) * saturation * radius(),
                radius() / Math.max(density - 1, 1) / 2f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] hs = renderer.pick(event.getX(), event.getY(), getWidth() / 2f, getHeight() / 2f, radius(), density);
        hue = hs[0];
        saturation = hs[1];
        update();
        return true;
    }
}
