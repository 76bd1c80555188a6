/*
 * Builds the nested UploadFile.Factory for Dagger from an Application provider. The outer name
 * gains a second _Factory because the produced type is itself a nested class named Factory.
 */
package uk.co.valroro.feature.upload.domain;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class UploadFile_Factory_Factory implements Factory<UploadFile.Factory> {
  private final Provider<Application> applicationProvider;

  private UploadFile_Factory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UploadFile.Factory get() {
    // The Application is resolved on every get(), and each call returns a new UploadFile.Factory
    // around it.
    return newInstance(applicationProvider.get());
  }

  public static UploadFile_Factory_Factory create(Provider<Application> applicationProvider) {
    return new UploadFile_Factory_Factory(applicationProvider);
  }

  public static UploadFile.Factory newInstance(Application application) {
    return new UploadFile.Factory(application);
  }
}
