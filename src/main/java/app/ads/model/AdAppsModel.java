/*
 * A plain Gson target whose public fields are filled from the response; a field the JSON omits
 * stays null.
 */
package app.ads.model;

import java.util.List;

/**
 * The promoted apps as the server's JSON gives them (Gson): images are baseUrl + image.
 */
public final class AdAppsModel {
    public String baseUrl;
    public List<App> apps;

    public static final class App {
        public String name;
        public String packageName;
        public String image;
    }
}
