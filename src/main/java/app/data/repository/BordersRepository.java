/*
 * Feeds a frame-category request through CatalogRequest with ApiService::getBorders. Unlike the ad
 * loaders, a failure keeps its message and goes to onLoadFailed rather than arriving as a null
 * model.
 */
package app.data.repository;

import app.data.model.BordersModel;
import app.parse.file.CatalogRequest;

import com.telrania.lipsy.networking.utils.ApiService;

/**
 * Loads a frame category (294 border, 295 bokeh, 296 space) for its code at once.
 */
public final class BordersRepository extends CatalogRequest<BordersModel> {
    public interface Listener {
        void onBordersLoaded(BordersModel model);

        void onLoadFailed(String message);
    }

    public BordersRepository(int code, Listener listener) {
        super(code, ApiService::getBorders, listener::onBordersLoaded, listener::onLoadFailed);
    }
}
