/*
 * Runs one Parse query per instance: the constructor filters "Catalog" by code and fetches the
 * first match in the background. cancel() both aborts the query and sets a flag that the result
 * lambda checks.
 */
package app.parse.file;

import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * Looks up the server's "Catalog" object for a code and hands it to ParseFileCallback, which reports
 * the URL of its "jsonFile" (with the code as index) or an error.
 */
public final class ParseFileLoader {
    /**
     * Kept as a field so that cancel() can abort the same query.
     */
    private final ParseQuery<ParseObject> query = ParseQuery.getQuery("Catalog");
    private boolean cancelled;

    public interface UrlCallback {
        void onUrlReceived(String url, int index);

        void onError(String message);
    }

    public ParseFileLoader(int code, UrlCallback callback) {
        ParseFileCallback<ParseObject> found = new ParseFileCallback<>(callback, code);
        // Parse still calls back when the answer was already on its way at cancel().
        query.whereEqualTo("code", code).getFirstInBackground((object, e) -> {
            if (!cancelled) {
                found.done(object, e);
            }
        });
    }

    /**
     * A lookup still running reports nothing.
     */
    public void cancel() {
        // The flag is set before query.cancel(), so a result that is already queued is dropped by
        // the lambda.
        cancelled = true;
        query.cancel();
    }
}
