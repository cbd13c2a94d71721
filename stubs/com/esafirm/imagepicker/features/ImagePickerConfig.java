// Stand-in for the esafirm image picker (android-image-picker 2.x API), which is not served here:
// the settings the app gives the picker, sent with the picker's intent.
package com.esafirm.imagepicker.features;

import java.io.Serializable;

public class ImagePickerConfig implements Serializable {
    private boolean folderMode;
    private boolean showCamera = true;
    private int theme;
    private int mode;
    private ReturnMode returnMode;
    private String language;

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public ReturnMode getReturnMode() {
        return returnMode;
    }

    public String getLanguage() {
        return language;
    }
}
