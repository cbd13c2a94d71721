/*
 * Turns a tap in the option list into a brush change: BeautyAdapter passes the tapped position
 * with its resource, and position 0 ignores the resource and switches the view to erasing.
 */
package photo.makeup.app.beauty;

import com.telrania.lipsy.beauty.BeautyActivity;

/**
 * Applies a picked option to the beauty view: option 0 (the "none" drawable) turns the finger
 * into an eraser of the tint, every other option is a colour resource for the brush.
 */
public final class OptionListener {
    public final BeautyActivity activity;

    public OptionListener(BeautyActivity activity) {
        this.activity = activity;
    }

    public void onOptionSelected(int position, int resource) {
        if (position == 0) {
            activity.beautyView.enableErasing();
        } else {
            activity.beautyView.setColor(resource);
        }
    }
}
