/*
 * Declares Retrofit GET endpoints that each take the full request URL through @Url and return a
 * Call for its model type. @Keep stops shrinking from removing the methods that Retrofit's proxy
 * looks up by reflection. Two endpoints return Call<Object>, so their response bodies stay
 * untyped.
 */
package com.telrania.lipsy.networking.utils;

import androidx.annotation.Keep;

import app.ads.model.AdAppsModel;
import app.parse.model.BackgroundsModel;
import app.data.model.BordersModel;
import app.ads.model.MoreAppsModel;
import app.photo.editor.data.model.StickerCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public abstract interface ApiService {

   @GET
   @Keep
   abstract Call<BackgroundsModel> getBackgrounds(@Url String url);

   @GET
   @Keep
   abstract Call<Object> getTrendingTemplates(@Url String url);

   @GET
   @Keep
   abstract Call<MoreAppsModel> getMoreApps(@Url String url);

   @GET
   @Keep
   abstract Call<StickerCategory> getStickers(@Url String url);

   @GET
   @Keep
   abstract Call<BordersModel> getBorders(@Url String url);

   @GET
   @Keep
   abstract Call<AdAppsModel> getAdApps(@Url String url);

   @GET
   @Keep
   abstract Call<Object> getNewItems(@Url String url);

}
