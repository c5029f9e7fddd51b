/*
 * Supplies the network objects that the generated factories call for. It provides one Gson, a disk
 * cache and an OkHttp client using that cache. It also provides Retrofit on the configured base
 * URL, with Gson conversion and RxJava call adapters, and the NorrinorAPI created from it. Each
 * method takes its inputs as parameters, so dependencies decide the order they run in.
 */
package com.norrinor.core.network;

import android.content.Context;

import com.norrinor.core.CommonConfig;
import com.norrinor.core.utils.AppState;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP stack: one Gson, an OkHttp client with a disk cache, and Retrofit on the
 * configured base URL.
 */
public class NetworkModule {

  /**
   * 10 × 1024 × 1024 = 10,485,760 bytes kept in the http folder of the app's cache directory.
   */
  private static final long CACHE_SIZE = 10 * 1024 * 1024;

  Gson provideGson() {
    return new Gson();
  }

  Cache provideOkHttpCache(Context context) {
    return new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE);
  }

  OkHttpClient provideOkHttpClient(Cache cache, AppState appState, CommonConfig commonConfig, Context context) {
    return new OkHttpClient.Builder().cache(cache).build();
  }

  Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, CommonConfig commonConfig) {
    // CommonConfig always appends a trailing slash, which Retrofit requires of a base URL;
    // relative paths such as news/{id} resolve under it.
    return new Retrofit.Builder()
        .baseUrl(commonConfig.getBaseUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
  }

  NorrinorAPI provideNorrinorApi(Retrofit retrofit) {
    return retrofit.create(NorrinorAPI.class);
  }
}
