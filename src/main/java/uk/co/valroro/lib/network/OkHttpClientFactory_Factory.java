/*
 * Builds OkHttpClientFactory objects for Dagger from an Application, an AuthInterceptor and a
 * LocalHeaderInterceptor. create only stores the three providers; nothing is resolved until get
 * runs. get resolves them and hands them to newInstance, which invokes the constructor.
 * NetworkModule's provideOkHttpClient takes an OkHttpClientFactory, so this is the type that
 * factory asks for.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class OkHttpClientFactory_Factory implements Factory<OkHttpClientFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider;

  private OkHttpClientFactory_Factory(Provider<Application> applicationProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider) {
    this.applicationProvider = applicationProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.localHeaderInterceptorProvider = localHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    // Arguments are resolved left to right: the Application, then the AuthInterceptor, then the
    // LocalHeaderInterceptor. A failure in an earlier provider means the later ones are never
    // asked. A fresh OkHttpClientFactory results on each call.
    return newInstance(applicationProvider.get(), authInterceptorProvider.get(), localHeaderInterceptorProvider.get());
  }

  public static OkHttpClientFactory_Factory create(Provider<Application> applicationProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider) {
    return new OkHttpClientFactory_Factory(applicationProvider, authInterceptorProvider, localHeaderInterceptorProvider);
  }

  /**
   * Static so the object can be built from ready dependencies without the factory; it adds no
   * checks of its own.
   */
  public static OkHttpClientFactory newInstance(Application application,
      AuthInterceptor authInterceptor, LocalHeaderInterceptor localHeaderInterceptor) {
    return new OkHttpClientFactory(application, authInterceptor, localHeaderInterceptor);
  }
}
