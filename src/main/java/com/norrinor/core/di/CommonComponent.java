/*
 * Declares what the core graph offers. The inject methods fill fields of objects created
 * elsewhere: the helpers, the upload service and the document view model. The getters hand out
 * shared objects such as the context, config, Gson, Retrofit and API instances that other
 * components build on.
 */
package com.norrinor.core.di;

import android.content.Context;

import com.norrinor.core.CommonConfig;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.services.UploadImageService;
import com.norrinor.core.ui.document.DocumentViewModel;
import com.norrinor.core.utils.AppState;
import com.norrinor.core.utils.FirebaseAnalyticsHelper;
import com.norrinor.core.utils.ReactionsHelper;
import com.norrinor.core.utils.socialbar.SocialBarUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * The core library's object graph, shared by every feature component.
 */
public interface CommonComponent {
  void injectReactionsHelper(ReactionsHelper reactionsHelper);

  void injectSocialBarUtils(SocialBarUtils socialBarUtils);

  void injectUploadImageService(UploadImageService service);

  void injectDocumentViewModel(DocumentViewModel yourViewModel);

  FirebaseAnalyticsHelper getFirebaseAnalyticsHelper();

  NorrinorAPI getNorrinorApi();

  AppState getAppState();

  Context getContext();

  FirebaseAnalytics getFirebaseAnalytics();

  CommonConfig getCommonConfig();

  Gson getGson();

  /**
   * DaggerAppComponent creates ProManagerAPI from the Retrofit returned here, so that API uses its
   * base URL, client and converters.
   */
  Retrofit getRetrofit();
}
