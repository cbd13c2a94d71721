// Part of the ads stand-in: a plain type that the decompiled Mobile Ads internals in
// src/main/java/app/pkginfo compile against. Nothing in the app calls it.
package app.pkginfo;

public final class AppServices {
    public static final AppServices instance = new AppServices();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Boolean read(Flags.Flag flag) {
            return flag.defaultValue;
        }
    }
}
