/*
 * Gson fills the public fields by name. A missing images key leaves the list null, and the getters
 * only read the fields.
 */
package app.parse.model;

import java.util.List;

/**
 * A category of images as the server's JSON gives it (Gson): each image is baseUrl + path.
 */
public class BackgroundsModel {
    public String baseUrl;
    public List<Image> images;

    public String getBaseUrl() {
        return baseUrl;
    }

    public static final class Image {
        public String path;

        public String getPath() {
            return path;
        }
    }
}
