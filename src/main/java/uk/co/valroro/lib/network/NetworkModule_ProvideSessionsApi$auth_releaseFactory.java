/*
 * Wraps NetworkModule.provideSessionsApi as a Dagger Factory of SessionsApi. It holds providers
 * for the Application, a base URL String and a GsonBuilder. get resolves them in that order and
 * hands them to the proxy, which calls the module's static INSTANCE and throws if the result is
 * null.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NetworkModule_ProvideSessionsApi$auth_releaseFactory implements Factory<SessionsApi> {
  private final Provider<Application> applicationProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * The Retrofit factory receives a finished Gson, but this one receives a GsonBuilder and passes
   * it to the module method unchanged.
   */
  private final Provider<GsonBuilder> gsonBuilderProvider;

  private NetworkModule_ProvideSessionsApi$auth_releaseFactory(
      Provider<Application> applicationProvider, Provider<String> baseUrlProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    this.applicationProvider = applicationProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public SessionsApi get() {
    // Each get calls all three providers again and calls the module again, so nothing at this
    // level caches the SessionsApi.
    return proxyProvideSessionsApi(applicationProvider.get(), baseUrlProvider.get(), gsonBuilderProvider.get());
  }

  public static NetworkModule_ProvideSessionsApi$auth_releaseFactory create(
      Provider<Application> applicationProvider, Provider<String> baseUrlProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    return new NetworkModule_ProvideSessionsApi$auth_releaseFactory(applicationProvider, baseUrlProvider, gsonBuilderProvider);
  }

  public static SessionsApi proxyProvideSessionsApi(Application application,
      String baseUrl, GsonBuilder gsonBuilder) {
    SessionsApi api = NetworkModule.INSTANCE.provideSessionsApi(application, baseUrl, gsonBuilder);
    // Throws NullPointerException when the module returns null, so no null SessionsApi is handed
    // out.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
