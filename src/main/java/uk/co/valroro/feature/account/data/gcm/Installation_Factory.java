/*
 * Supplies Installation objects built from the Application, which get() resolves from its provider
 * immediately.
 */
package uk.co.valroro.feature.account.data.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class Installation_Factory implements Factory<Installation> {
  private final Provider<Application> applicationProvider;

  private Installation_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Installation get() {
    // Every call asks the provider again and constructs a new Installation. Any reuse of a single
    // instance must come from whatever holds this factory.
    return newInstance(applicationProvider.get());
  }

  public static Installation_Factory create(Provider<Application> applicationProvider) {
    return new Installation_Factory(applicationProvider);
  }

  public static Installation newInstance(Application application) {
    return new Installation(application);
  }
}
