package com.telrania.lipsy;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.parse.Parse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MyApplication extends Application {

    public static Retrofit retrofit;

    public static final Retrofit obtainRetrofit() {
        if (getRetrofit() == null)
            setRetrofit(new Retrofit.Builder()
                    .baseUrl("http://api.example:1337/parse/")
                    .addConverterFactory(GsonConverterFactory.create())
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
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(
                new Parse.Configuration
                        .Builder(this)
                        .applicationId("YOUR_PARSE_APP_ID")
                        .server("http://api.example:1337/parse")
                        .build()
        );
    }
}
