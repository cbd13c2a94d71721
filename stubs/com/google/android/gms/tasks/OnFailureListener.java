// Stand-in for the Play-services Task API (com.google.android.gms.tasks), which is not served here.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
