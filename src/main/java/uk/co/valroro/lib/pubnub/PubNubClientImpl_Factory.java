/*
 * Dagger factory that builds a PubNubClientImpl from a PubNubContext.Factory.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class PubNubClientImpl_Factory implements Factory<PubNubClientImpl> {
  private final Provider<PubNubContext.Factory> contextFactoryProvider;

  private PubNubClientImpl_Factory(Provider<PubNubContext.Factory> contextFactoryProvider) {
    this.contextFactoryProvider = contextFactoryProvider;
  }

  @Override
  public PubNubClientImpl get() {
    // Resolves the context factory on every call and constructs a new client each time, so this
    // factory keeps no instance; any sharing depends on how the provider is bound.
    return newInstance(contextFactoryProvider.get());
  }

  public static PubNubClientImpl_Factory create(
      Provider<PubNubContext.Factory> contextFactoryProvider) {
    return new PubNubClientImpl_Factory(contextFactoryProvider);
  }

  /**
   * Static entry point for building a client directly from an already resolved context factory,
   * without going through providers.
   */
  public static PubNubClientImpl newInstance(PubNubContext.Factory contextFactory) {
    return new PubNubClientImpl(contextFactory);
  }
}
