// Stand-in for the esafirm image picker (android-image-picker 2.x API), which is not served here:
// keeps the language the picker is shown in (null: the device's).
package com.esafirm.imagepicker.helper;

public final class LocaleManager {
    private static String language;

    public static void setLanguage(String language) {
        LocaleManager.language = language;
    }
}
