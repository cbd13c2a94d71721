// Stand-in for the esafirm image picker (android-image-picker 2.x API), which is not served here:
// the picker built for an activity holds its config; the caller starts ImagePickerActivity itself.
package com.esafirm.imagepicker.features;

import android.app.Activity;

public abstract class ImagePicker {
    public final ImagePickerConfig config = new ImagePickerConfig();

    public static class ImagePickerWithActivity extends ImagePicker {
        public final Activity activity;

        public ImagePickerWithActivity(Activity activity) {
            this.activity = activity;
        }
    }
}
