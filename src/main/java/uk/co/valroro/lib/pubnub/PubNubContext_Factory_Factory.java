/*
 * Dagger factory for PubNubContext.Factory, which needs four dependencies: the configuration use
 * case, the key fetcher, the user id factory and the Application. The providers are stored by
 * create and only resolved inside get, in constructor parameter order. Each get resolves all four
 * again and builds a new context factory.
 */
package uk.co.valroro.lib.pubnub;

import android.app.Application;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class PubNubContext_Factory_Factory
    implements Factory<PubNubContext.Factory> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<FetchPubNubKey> fetchKeyProvider;

  private final Provider<UserIdFactory> userIdFactoryProvider;

  private final Provider<Application> applicationProvider;

  private PubNubContext_Factory_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<FetchPubNubKey> fetchKeyProvider,
      Provider<UserIdFactory> userIdFactoryProvider, Provider<Application> applicationProvider) {
    this.configurationProvider = configurationProvider;
    this.fetchKeyProvider = fetchKeyProvider;
    this.userIdFactoryProvider = userIdFactoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PubNubContext.Factory get() {
    // Every provider is called on each request, so a provider that fails to supply its dependency
    // makes this call fail before the context factory is built.
    return newInstance(configurationProvider.get(), fetchKeyProvider.get(), userIdFactoryProvider.get(), applicationProvider.get());
  }

  public static PubNubContext_Factory_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<FetchPubNubKey> fetchKeyProvider,
      Provider<UserIdFactory> userIdFactoryProvider, Provider<Application> applicationProvider) {
    // The constructor is private, so create is the only way to obtain this factory, and it stores
    // the providers without resolving them.
    return new PubNubContext_Factory_Factory(configurationProvider, fetchKeyProvider, userIdFactoryProvider, applicationProvider);
  }

  public static PubNubContext.Factory newInstance(GetConfiguration configuration,
      FetchPubNubKey fetchKey, UserIdFactory userIdFactory, Application application) {
    // The argument order must match the PubNubContext.Factory constructor: configuration, then key
    // fetcher, then user id factory, then the application (whose settings name the origin).
    return new PubNubContext.Factory(configuration, fetchKey, userIdFactory, application);
  }
}
