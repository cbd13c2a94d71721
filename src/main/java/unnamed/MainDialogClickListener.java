/*
 * Handles the two buttons of the main screen's exit dialog. Both dismiss the dialog from
 * getExitDialog, action 0 also finishes the activity, and any other value throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.telrania.lipsy.main.MainActivity;

public final class MainDialogClickListener implements View.OnClickListener {

    // 0 closes the dialog and the activity, 1 only closes the dialog
    public final int action;
    /**
     * Must be a MainActivity; the casts in onClick throw ClassCastException otherwise.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (action != 0) {

            if (action == 1) {
                MainActivity.getExitDialog((MainActivity) this.target).dismiss();
                return;
            } else {
                throw null;
            }
        } else {
            MainActivity.getExitDialog((MainActivity) this.target).dismiss();
            ((MainActivity) this.target).finish();
        }
    }

    public MainDialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
