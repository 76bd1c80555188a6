/*
 * Dagger factory whose get() constructs a fresh FriendMapper each call, resolving the ImageMapper
 * dependency from the stored provider at that moment. Callers obtain the factory through create(),
 * the only public way in. newFriendMapper lets code build a mapper directly from an ImageMapper it
 * already holds.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
public final class FriendMapper_Factory implements Factory<FriendMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private FriendMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public FriendMapper get() {
    return newFriendMapper(imageMapperProvider.get());
  }

  public static FriendMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new FriendMapper_Factory(imageMapperProvider);
  }

  public static FriendMapper newFriendMapper(ImageMapper imageMapper) {
    return new FriendMapper(imageMapper);
  }
}
