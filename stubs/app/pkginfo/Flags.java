// Part of the ads stand-in: a plain type that the decompiled Mobile Ads internals in
// src/main/java/app/pkginfo compile against. Nothing in the app calls it.
package app.pkginfo;

public final class Flags {
    public static final Flag includeVersionName = new Flag(false);

    public static final class Flag {
        public final Boolean defaultValue;

        Flag(Boolean defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
