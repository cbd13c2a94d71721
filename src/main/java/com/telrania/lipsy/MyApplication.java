/*
 * Sets up process-wide networking: it builds one shared Retrofit client for SERVER_URL on first
 * use, installs MultiDex before the rest of the app runs, and starts Parse against the same server
 * when the process is created. The client sits in a public static field, so every caller of
 * obtainRetrofit gets the same instance until setRetrofit replaces it.
 */
package com.telrania.lipsy;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;

import com.parse.Parse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MyApplication extends Application {

    public static Retrofit retrofit;
    /**
     * The app's server (Parse and Retrofit); the system property "lipsy.server.url" points runs
     * and tests at another one, such as the loopback server in stubs/.
     */
    public static final String SERVER_URL = System.getProperty("lipsy.server.url", "https://api.example:1337/parse");

    /**
     * The first call builds and stores the client, and later calls return that same one; if
     * setRetrofit stores null, the next call builds a fresh client.
     */
    public static final Retrofit obtainRetrofit() {
        if (getRetrofit() == null)
            setRetrofit(new Retrofit.Builder()
                    .baseUrl(SERVER_URL + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the main thread, as Retrofit does by itself on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build());

        return getRetrofit();
    }

    public static final Retrofit getRetrofit() {
        return retrofit;
    }

    public static final void setRetrofit(Retrofit retrofit) {
        MyApplication.retrofit = retrofit;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from the secondary dex files load
        // before anything uses them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Parse gets the same SERVER_URL as Retrofit, so both clients talk to one server.
        Parse.initialize(
                new Parse.Configuration
                        .Builder(this)
                        .applicationId("YOUR_PARSE_APP_ID")
                        .server(SERVER_URL)
                        .build()
        );
    }
}
