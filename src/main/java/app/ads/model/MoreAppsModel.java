/*
 * Reuses AdAppsModel.App for its items, so both lists share one entry shape.
 */
package app.ads.model;

import java.util.List;

/**
 * A more-apps list as the server's JSON gives it (Gson): icons are baseUrl + image.
 */
public final class MoreAppsModel {
    public String baseUrl;
    public List<AdAppsModel.App> items;
}
