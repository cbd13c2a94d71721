package app.parse.file;

import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * Looks up the server's "Catalog" object for a code and hands it to ParseFileCallback, which reports
 * the URL of its "jsonFile" (with the code as index) or an error.
 */
public final class ParseFileLoader {
    private final ParseQuery<ParseObject> query = ParseQuery.getQuery("Catalog");

    public interface UrlCallback {
        void onUrlReceived(String url, int index);

        void onError(String message);
    }

    public ParseFileLoader(int code, UrlCallback callback) {
        query.whereEqualTo("code", code).getFirstInBackground(new ParseFileCallback<>(callback, code));
    }

    /**
     * A lookup still running reports nothing.
     */
    public void cancel() {
        query.cancel();
    }
}
