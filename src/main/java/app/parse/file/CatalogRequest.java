/*
 * The constructor starts the Parse lookup at once. onUrlReceived then builds the Retrofit call
 * with the subclass's Fetch and enqueues it with this object as its callback, and each outcome
 * ends in at most one of the two receivers. The cancelled flag and the call field are shared
 * between these steps and cancel(), so a cancel during either step stops the chain.
 */
package app.parse.file;

import com.telrania.lipsy.MyApplication;
import com.telrania.lipsy.networking.utils.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The two steps every loader of the app's lists takes: the Parse lookup of the code's JSON file
 * (loader), then the Retrofit fetch of that file into its model (call). Each loader hands the
 * outcome to its own listener.
 */
public abstract class CatalogRequest<T> implements ParseFileLoader.UrlCallback, Callback<T> {
    public final ParseFileLoader loader;
    public Call<T> call;
    private final Fetch<T> fetch;
    private final Receiver<T> onLoaded;
    private final Receiver<String> onFailed;
    private boolean cancelled;

    public interface Fetch<T> {
        Call<T> fetch(ApiService service, String url);
    }

    public interface Receiver<V> {
        void receive(V value);
    }

    /**
     * The fetch and both receivers are stored before the lookup starts, so they are in place
     * whenever its result arrives.
     */
    protected CatalogRequest(int code, Fetch<T> fetch, Receiver<T> onLoaded, Receiver<String> onFailed) {
        this.fetch = fetch;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
        loader = new ParseFileLoader(code, this);
    }

    @Override
    public void onUrlReceived(String url, int index) {
        // A URL that arrives after cancel() is dropped, so no HTTP call is made.
        if (cancelled) {
            return;
        }
        // The service is created from the app's Retrofit on each request, and the index is not
        // used.
        call = fetch.fetch(MyApplication.obtainRetrofit().create(ApiService.class), url);
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A non-2xx status goes to the failure receiver with the HTTP reason phrase. A 2xx
        // response with no body hands null to onLoaded.
        if (response.isSuccessful()) {
            onLoaded.receive(response.body());
        } else {
            onError(response.message());
        }
    }

    @Override
    public void onError(String message) {
        onFailed.receive(message);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failures caused by cancel() are swallowed. Any other error reports its message, or the
        // text "null" when the throwable has none.
        if (!call.isCanceled()) {
            onError(String.valueOf(t.getMessage()));
        }
    }

    /**
     * Stops the lookup or the fetch, whichever runs: the listener hears nothing more.
     */
    public void cancel() {
        // The flag is set first, so a URL already on its way is dropped. call stays null until a
        // URL has arrived.
        cancelled = true;
        loader.cancel();
        if (call != null) {
            call.cancel();
        }
    }
}
