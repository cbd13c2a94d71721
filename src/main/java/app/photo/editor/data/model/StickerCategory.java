/*
 * Only public fields, filled by Gson by name. Missing keys leave them null, so items may be null
 * for an unexpected response.
 */
package app.photo.editor.data.model;

import java.util.List;

/**
 * A list of sticker categories (code 201, 270) or of one category's stickers, as the server's JSON
 * gives it (Gson): each image is url + fileName; id is the code of an item's own category.
 */
public final class StickerCategory {
    public String url;
    public List<Item> items;

    public static final class Item {
        public String id;
        public String fileName;
    }
}
