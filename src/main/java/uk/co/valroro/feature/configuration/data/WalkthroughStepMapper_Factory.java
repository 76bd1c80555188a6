/*
 * Dagger factory that builds a new WalkthroughStepMapper from an ImageMapper on each get() call;
 * the static newInstance gives the same construction to code that already holds an ImageMapper.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
public final class WalkthroughStepMapper_Factory implements Factory<WalkthroughStepMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private WalkthroughStepMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public WalkthroughStepMapper get() {
    // ImageMapper is resolved anew on each call; no mapper is kept between calls.
    return newInstance(imageMapperProvider.get());
  }

  /**
   * Stores the provider unresolved.
   */
  public static WalkthroughStepMapper_Factory create(
      Provider<ImageMapper> imageMapperProvider) {
    return new WalkthroughStepMapper_Factory(imageMapperProvider);
  }

  public static WalkthroughStepMapper newInstance(ImageMapper imageMapper) {
    return new WalkthroughStepMapper(imageMapper);
  }
}
