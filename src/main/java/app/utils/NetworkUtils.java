/*
 * Asks the system connectivity service for the active network. No active network at all counts as
 * not connected, and isConnected only forwards to isNetworkAvailable.
 */
package app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether an active network is connected.
 */
public final class NetworkUtils {

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
