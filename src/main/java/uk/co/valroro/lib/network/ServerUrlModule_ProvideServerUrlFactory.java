/*
 * Produces the server URL String for Dagger by delegating to ServerUrlModule.resolveServerUrl with
 * the Application and both URL storages, on-disk and in-memory. get resolves the three providers
 * in that order and passes them to the proxy. The proxy calls the module's static INSTANCE and
 * rejects a null result. How the two storages are consulted is decided inside resolveServerUrl,
 * not here.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class ServerUrlModule_ProvideServerUrlFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  private final Provider<OnDiskServerUrlStorage> onDiskStorageProvider;

  private final Provider<InMemoryServerUrlStorage> inMemoryStorageProvider;

  private ServerUrlModule_ProvideServerUrlFactory(Provider<Application> applicationProvider,
      Provider<OnDiskServerUrlStorage> onDiskStorageProvider,
      Provider<InMemoryServerUrlStorage> inMemoryStorageProvider) {
    this.applicationProvider = applicationProvider;
    this.onDiskStorageProvider = onDiskStorageProvider;
    this.inMemoryStorageProvider = inMemoryStorageProvider;
  }

  @Override
  public String get() {
    // resolveServerUrl runs on every get and the String is not cached here, so any reuse of one
    // URL value has to come from whatever holds this factory.
    return proxyProvideServerUrl(applicationProvider.get(), onDiskStorageProvider.get(), inMemoryStorageProvider.get());
  }

  public static ServerUrlModule_ProvideServerUrlFactory create(
      Provider<Application> applicationProvider,
      Provider<OnDiskServerUrlStorage> onDiskStorageProvider,
      Provider<InMemoryServerUrlStorage> inMemoryStorageProvider) {
    return new ServerUrlModule_ProvideServerUrlFactory(applicationProvider, onDiskStorageProvider, inMemoryStorageProvider);
  }

  public static String proxyProvideServerUrl(Application application,
      OnDiskServerUrlStorage onDiskStorage, InMemoryServerUrlStorage inMemoryStorage) {
    String serverUrl = ServerUrlModule.INSTANCE.resolveServerUrl(application, onDiskStorage, inMemoryStorage);
    // Throws NullPointerException only when resolveServerUrl returns null; an empty String would
    // pass this check and be returned as is.
    Preconditions.checkNotNullFromProvides(serverUrl);
    return serverUrl;
  }
}
