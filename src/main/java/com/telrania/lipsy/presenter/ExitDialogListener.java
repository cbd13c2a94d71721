package com.telrania.lipsy.presenter;

import android.content.DialogInterface;

import com.telrania.lipsy.share.ShareActivity;

/**
 * The exit dialog's "Exit" button: closes the share screen.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final ShareActivity activity;

    public ExitDialogListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
