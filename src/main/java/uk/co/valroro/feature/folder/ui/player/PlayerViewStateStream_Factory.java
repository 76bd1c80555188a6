/*
 * Dagger factory for PlayerViewStateStream. create wraps a provider of PlayerViewState.Factory,
 * and newInstance builds a stream directly from a ready factory.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class PlayerViewStateStream_Factory implements Factory<PlayerViewStateStream> {
  private final Provider<PlayerViewState.Factory> factoryProvider;

  private PlayerViewStateStream_Factory(Provider<PlayerViewState.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlayerViewStateStream get() {
    // Nothing is cached: each get resolves the provider and constructs a new stream.
    return newInstance(factoryProvider.get());
  }

  public static PlayerViewStateStream_Factory create(
      Provider<PlayerViewState.Factory> factoryProvider) {
    return new PlayerViewStateStream_Factory(factoryProvider);
  }

  public static PlayerViewStateStream newInstance(PlayerViewState.Factory factory) {
    return new PlayerViewStateStream(factory);
  }
}
