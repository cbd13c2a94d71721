/*
 * Dialog button handler that finishes the edit activity on any press; the button index is ignored.
 */
package app.edit;

import android.content.DialogInterface;

import com.telrania.lipsy.edit.EditActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog , int args0) {
        this.activity.finish();
    }

    public FinishClickListener(EditActivity activity) {
        this.activity = activity;
    }

    public final EditActivity activity;
}
