/*
 * Turns NetworkModule's provideOkHttpClient method into a Dagger Factory of OkHttpClient. get
 * resolves an OkHttpClientFactory from its provider and passes it to the proxy. The proxy calls
 * the method on the module's static INSTANCE and rejects a null result, so the factory stores no
 * module object.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class NetworkModule_ProvideOkHttpClient$auth_releaseFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientFactory> factoryProvider;

  private NetworkModule_ProvideOkHttpClient$auth_releaseFactory(
      Provider<OkHttpClientFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(factoryProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$auth_releaseFactory create(
      Provider<OkHttpClientFactory> factoryProvider) {
    return new NetworkModule_ProvideOkHttpClient$auth_releaseFactory(factoryProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(OkHttpClientFactory factory) {
    OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(factory);
    // Throws NullPointerException when the module method returns null, so a null client never
    // reaches anything that injects OkHttpClient.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
