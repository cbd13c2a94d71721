/*
 * Dialog that shows the dialog_progress layout with one line of text. onCreate sets the layout,
 * and onAttachedToWindow then fills text_message from the public message field, so message must be
 * set before the dialog is shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telrania.lipsy.R;

public final class ProgressDialog extends Dialog {

    public String message = "loading...";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_progress);
    }

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextView messageView = this.findViewById(R.id.text_message);
        messageView.setText(this.message);
    }
}
