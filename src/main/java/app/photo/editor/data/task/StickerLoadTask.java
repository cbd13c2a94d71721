/*
 * Binds CatalogRequest to ApiService.getStickers and the callback's two methods. Lookup errors and
 * HTTP errors alike reach onError with a message.
 */
package app.photo.editor.data.task;

import app.photo.editor.data.model.StickerCategory;
import app.parse.file.CatalogRequest;

import com.telrania.lipsy.networking.utils.ApiService;

/**
 * Loads a sticker list for its code at once: 201 the sticker categories, 270 the overlay
 * categories, else one category's stickers.
 */
public final class StickerLoadTask extends CatalogRequest<StickerCategory> {
    public interface LoadCallback {
        void onSuccess(StickerCategory stickerCategory);

        void onError(String message);
    }

    public StickerLoadTask(int code, LoadCallback listener) {
        super(code, ApiService::getStickers, listener::onSuccess, listener::onError);
    }
}
