/*
 * Builds CheckRedirectUri objects for Dagger from an Application provider; get resolves the
 * provider on each call and hands the result to newInstance.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class CheckRedirectUri_Factory implements Factory<CheckRedirectUri> {
  private final Provider<Application> applicationProvider;

  private CheckRedirectUri_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CheckRedirectUri get() {
    return newInstance(applicationProvider.get());
  }

  public static CheckRedirectUri_Factory create(Provider<Application> applicationProvider) {
    return new CheckRedirectUri_Factory(applicationProvider);
  }

  /**
   * Construction path that skips the provider, usable when an Application is already at hand.
   */
  public static CheckRedirectUri newInstance(Application application) {
    return new CheckRedirectUri(application);
  }
}
