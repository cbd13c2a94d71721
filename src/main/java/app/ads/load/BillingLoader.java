package app.ads.load;

import app.ads.model.MoreAppsModel;
import app.parse.file.CatalogRequest;

import com.telrania.lipsy.networking.utils.ApiService;

/**
 * Loads a more-apps list for its code at once; a failed load hands the listener null.
 */
public final class BillingLoader extends CatalogRequest<MoreAppsModel> {
    public interface BillingLoadListener {
        void onProductLoaded(MoreAppsModel model);
    }

    public BillingLoader(int code, BillingLoadListener listener) {
        super(code, ApiService::getMoreApps, listener::onProductLoaded, message -> listener.onProductLoaded(null));
    }
}
