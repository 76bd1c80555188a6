/*
 * Dagger factory that builds a MusicConverters from an ImageMapper. create() wraps the ImageMapper
 * provider, and every get() resolves that provider and passes the result to newInstance(), so each
 * call yields a new MusicConverters.
 */
package uk.co.valroro.feature.music.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
public final class MusicConverters_Factory implements Factory<MusicConverters> {
  private final Provider<ImageMapper> imageMapperProvider;

  private MusicConverters_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public MusicConverters get() {
    return newInstance(imageMapperProvider.get());
  }

  public static MusicConverters_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new MusicConverters_Factory(imageMapperProvider);
  }

  public static MusicConverters newInstance(ImageMapper imageMapper) {
    return new MusicConverters(imageMapper);
  }
}
