// Stand-in for the esafirm image picker (android-image-picker 2.x API), which is not served here.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    GALLERY_ONLY, ALL
}
