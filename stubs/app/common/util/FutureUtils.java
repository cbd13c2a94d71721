// Part of the ads stand-in: a plain type that the decompiled Mobile Ads internals in
// src/main/java/app/pkginfo compile against. Nothing in the app calls it.
package app.common.util;

import app.pkginfo.ResultFuture;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static <T> ResultFuture<T> immediate(T value) {
        return new ResultFuture<>(value);
    }
}
