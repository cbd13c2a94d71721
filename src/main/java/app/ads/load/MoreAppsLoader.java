/*
 * Wires ApiService::getMoreApps into CatalogRequest for one code. The failure message is dropped
 * and onMoreAppsLoaded receives null instead, so that one method must handle both outcomes.
 */
package app.ads.load;

import app.ads.model.MoreAppsModel;
import app.parse.file.CatalogRequest;

import com.telrania.lipsy.networking.utils.ApiService;

/**
 * Loads a more-apps list for its code at once; a failed load hands the listener null.
 */
public final class MoreAppsLoader extends CatalogRequest<MoreAppsModel> {
    public interface MoreAppsLoadListener {
        void onMoreAppsLoaded(MoreAppsModel model);
    }

    public MoreAppsLoader(int code, MoreAppsLoadListener listener) {
        super(code, ApiService::getMoreApps, listener::onMoreAppsLoaded, message -> listener.onMoreAppsLoaded(null));
    }
}
