// Stand-in for the Facebook SDK's ShareApi (facebook-share 4.x API), which posts through the Graph
// API for a signed-in user. Sign-in is not rebuilt here and no user is ever signed in, so share()
// posts nothing, as the SDK does without one.
package com.facebook.share;

import com.facebook.share.model.SharePhotoContent;

public final class ShareApi {
    public ShareApi(SharePhotoContent content) {
    }

    /**
     * Callback ignored; the SDK reports the failure.
     */
    public void share(Object callback) {
    }
}
