/*
 * Binds CatalogRequest to ApiService.getBackgrounds and to the listener's two methods. The lookup
 * starts in the superclass constructor, so keep the instance in order to cancel it.
 */
package app.parse.request;

import app.parse.model.BackgroundsModel;
import app.parse.file.CatalogRequest;

import com.telrania.lipsy.networking.utils.ApiService;

/**
 * Loads a background category for its code at once.
 */
public final class BackgroundRequest extends CatalogRequest<BackgroundsModel> {
    public interface Listener {
        void onBackgroundsLoaded(BackgroundsModel model);

        void onLoadFailed(String message);
    }

    public BackgroundRequest(int code, Listener listener) {
        super(code, ApiService::getBackgrounds, listener::onBackgroundsLoaded, listener::onLoadFailed);
    }
}
