/*
 * Supplies AssetMapper instances to Dagger, built from an image mapper and a premium-status
 * mapper. get resolves both providers, image first, and passes them to newInstance. newInstance
 * calls the constructor, so each get call returns a new mapper. The constructor is private, so
 * create is the only way to obtain the factory.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssetMapper_Factory implements Factory<AssetMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<PremiumStatusMapper> premiumStatusMapperProvider;

  private AssetMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.premiumStatusMapperProvider = premiumStatusMapperProvider;
  }

  @Override
  public AssetMapper get() {
    // If either provider throws, no mapper is built and the exception propagates out of get.
    return newInstance(imageMapperProvider.get(), premiumStatusMapperProvider.get());
  }

  public static AssetMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    return new AssetMapper_Factory(imageMapperProvider, premiumStatusMapperProvider);
  }

  public static AssetMapper newInstance(ImageMapper imageMapper,
      PremiumStatusMapper premiumStatusMapper) {
    return new AssetMapper(imageMapper, premiumStatusMapper);
  }
}
