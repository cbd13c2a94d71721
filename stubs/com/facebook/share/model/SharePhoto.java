// Stand-in for the Facebook SDK's SharePhoto (facebook-share 4.x API): a photo and its caption.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
    public final Bitmap bitmap;
    public final String caption;

    private SharePhoto(Builder builder) {
        this.bitmap = builder.bitmap;
        this.caption = builder.caption;
    }

    public static final class Builder {
        private Bitmap bitmap;
        private String caption;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder readFrom(SharePhoto photo) {
            // A null photo throws here; the SDK's builder returns itself unchanged.
            return setBitmap(photo.bitmap).setCaption(photo.caption);
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
