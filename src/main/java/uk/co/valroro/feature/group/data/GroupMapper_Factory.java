/*
 * Builds a GroupMapper for Dagger by calling its constructor with an ImageMapper taken from the
 * provider. Unlike the module factories there is no null check, since a constructor cannot return
 * null.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
public final class GroupMapper_Factory implements Factory<GroupMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private GroupMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  /**
   * A new GroupMapper is created on every call.
   */
  @Override
  public GroupMapper get() {
    return proxyGroupMapper(imageMapperProvider.get());
  }

  public static GroupMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new GroupMapper_Factory(imageMapperProvider);
  }

  /**
   * Proxies {@link GroupMapper} constructor.
   */
  public static GroupMapper proxyGroupMapper(ImageMapper imageMapper) {
    return new GroupMapper(imageMapper);
  }
}
