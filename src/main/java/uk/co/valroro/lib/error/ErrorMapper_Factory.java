/*
 * Supplies ErrorMapper objects to Dagger by wrapping a Provider of Application: create stores the
 * provider, and each get fetches the Application from it and hands it to newInstance, which calls
 * the ErrorMapper constructor.
 */
package uk.co.valroro.lib.error;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorMapper_Factory implements Factory<ErrorMapper> {
  private final Provider<Application> applicationProvider;

  private ErrorMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ErrorMapper get() {
    // Nothing is cached at this level, so every get call builds a separate ErrorMapper.
    return newInstance(applicationProvider.get());
  }

  public static ErrorMapper_Factory create(Provider<Application> applicationProvider) {
    return new ErrorMapper_Factory(applicationProvider);
  }

  public static ErrorMapper newInstance(Application application) {
    return new ErrorMapper(application);
  }
}
