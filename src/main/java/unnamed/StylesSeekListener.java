/*
 * Routes circular seek bar progress on the style screen to one property chosen by action. It sets
 * the new sticker view's bitmap alpha or rotation, or the color view's stroke width or offset.
 * Other action values throw NullPointerException.
 */
package unnamed;

import app.style.editor.BitmapEditorView;
import com.telrania.lipsy.styles.StylesActivity;

import io.feeeei.circleseekbar.CircleSeekBar;

public final class StylesSeekListener implements CircleSeekBar.OnSeekBarChangeListener {

    // 0 alpha, 1 rotation, 2 stroke width, 3 offset
    public final int action;
    public final Object target;

    @Override
    public final void onChanged(CircleSeekBar bar, int progress) {
        BitmapEditorView view;
        BitmapEditorView sticker;

        if (action != 0) {

            if (action != 1) {

                if (action != 2) {

                    if (action == 3) {

                        ((StylesActivity) this.target).mColorView.setOffset(progress);

                        return;
                    }
                    throw null;

                } else {
                    ((StylesActivity) this.target).mColorView.setStrokeWidth(progress);
                    return;
                }

            } else {

                // When getMNewStickerView returns null, the rotation change is dropped and the
                // method returns without error; action 0 does the same for alpha.
                view = ((StylesActivity) this.target).getMNewStickerView();
                if (view != null) {

                    view.setRotation(progress);
                    return;
                }
            }
        } else {

            sticker = ((StylesActivity) this.target).getMNewStickerView();
            if (sticker != null) {
                sticker.setBitmapAlpha(progress);
            }

        }
    }

    /**
     * action picks the property to change, and target must be a StylesActivity or the casts throw
     * ClassCastException.
     */
    public StylesSeekListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
