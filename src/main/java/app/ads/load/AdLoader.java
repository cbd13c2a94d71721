/*
 * Fetches the promoted-apps model through CatalogRequest with ApiService::getAdApps. Success and
 * failure both end at the listener's single method, failure as null, so callers must check for
 * null.
 */
package app.ads.load;

import app.ads.model.AdAppsModel;
import app.parse.file.CatalogRequest;

import com.telrania.lipsy.networking.utils.ApiService;

/**
 * Loads the promoted apps for its code at once; a failed load hands the listener null.
 */
public final class AdLoader extends CatalogRequest<AdAppsModel> {
    public interface AdLoadListener {
        void onAdsLoaded(AdAppsModel model);
    }

    public AdLoader(int code, AdLoadListener listener) {
        super(code, ApiService::getAdApps, listener::onAdsLoaded, message -> listener.onAdsLoaded(null));
    }
}
