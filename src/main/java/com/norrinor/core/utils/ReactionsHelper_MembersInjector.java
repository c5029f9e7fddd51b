/*
 * Dagger members injector for ReactionsHelper that sets its context and common config fields from
 * two providers. Construction only stores the providers. injectMembers rejects a null target, then
 * asks each provider once per call, context first.
 */
package com.norrinor.core.utils;

import android.content.Context;

import com.norrinor.core.CommonConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactionsHelper_MembersInjector implements MembersInjector<ReactionsHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonConfig> commonConfigProvider;

  public ReactionsHelper_MembersInjector(
      Provider<Context> contextProvider, Provider<CommonConfig> commonConfigProvider) {
    // These checks run only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonConfigProvider != null;
    this.commonConfigProvider = commonConfigProvider;
  }

  public static MembersInjector<ReactionsHelper> create(
      Provider<Context> contextProvider, Provider<CommonConfig> commonConfigProvider) {
    return new ReactionsHelper_MembersInjector(contextProvider, commonConfigProvider);
  }

  @Override
  public void injectMembers(ReactionsHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether instances are shared depends on the provider.
    instance.context = contextProvider.get();
    instance.commonConfig = commonConfigProvider.get();
  }
}
