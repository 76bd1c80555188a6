/*
 * Supplies FolderMapper instances to Dagger. get resolves the image, premium-status and asset
 * mapper providers in that order. newInstance then runs the constructor, so every get yields a new
 * FolderMapper. create is the public way in, since the constructor is private.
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
public final class FolderMapper_Factory implements Factory<FolderMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<PremiumStatusMapper> premiumStatusMapperProvider;

  // AssetMapper_Factory builds an AssetMapper from the same two mapper types. FolderMapper
  // therefore receives an image mapper and a premium-status mapper both directly and inside the
  // asset mapper.
  private final Provider<AssetMapper> assetMapperProvider;

  private FolderMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider,
      Provider<AssetMapper> assetMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.premiumStatusMapperProvider = premiumStatusMapperProvider;
    this.assetMapperProvider = assetMapperProvider;
  }

  @Override
  public FolderMapper get() {
    return newInstance(imageMapperProvider.get(), premiumStatusMapperProvider.get(), assetMapperProvider.get());
  }

  public static FolderMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider,
      Provider<AssetMapper> assetMapperProvider) {
    return new FolderMapper_Factory(imageMapperProvider, premiumStatusMapperProvider, assetMapperProvider);
  }

  public static FolderMapper newInstance(ImageMapper imageMapper,
      PremiumStatusMapper premiumStatusMapper, AssetMapper assetMapper) {
    return new FolderMapper(imageMapper, premiumStatusMapper, assetMapper);
  }
}
