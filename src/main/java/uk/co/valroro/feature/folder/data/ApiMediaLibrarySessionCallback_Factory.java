/*
 * Builds ApiMediaLibrarySessionCallback objects for Dagger from three providers of media-item use
 * cases. create stores the providers, and get resolves each one and hands the results to
 * newInstance. newInstance calls the constructor directly, so every get call yields a new
 * callback. newInstance can also be called without a factory when the three dependencies are
 * already in hand.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiMediaLibrarySessionCallback_Factory implements Factory<ApiMediaLibrarySessionCallback> {
  private final Provider<PrepareMediaItems> prepareMediaItemsProvider;

  private final Provider<GetAlbumMediaItems> getAlbumMediaItemsProvider;

  private final Provider<GetFolderMediaItems> getFolderMediaItemsProvider;

  // Private, so a factory can only be obtained through create.
  private ApiMediaLibrarySessionCallback_Factory(
      Provider<PrepareMediaItems> prepareMediaItemsProvider,
      Provider<GetAlbumMediaItems> getAlbumMediaItemsProvider,
      Provider<GetFolderMediaItems> getFolderMediaItemsProvider) {
    this.prepareMediaItemsProvider = prepareMediaItemsProvider;
    this.getAlbumMediaItemsProvider = getAlbumMediaItemsProvider;
    this.getFolderMediaItemsProvider = getFolderMediaItemsProvider;
  }

  @Override
  public ApiMediaLibrarySessionCallback get() {
    // Java evaluates arguments left to right, so the prepare, album and folder providers are asked
    // in that order on each call. A provider that throws stops construction before the later ones
    // run.
    return newInstance(prepareMediaItemsProvider.get(), getAlbumMediaItemsProvider.get(), getFolderMediaItemsProvider.get());
  }

  public static ApiMediaLibrarySessionCallback_Factory create(
      Provider<PrepareMediaItems> prepareMediaItemsProvider,
      Provider<GetAlbumMediaItems> getAlbumMediaItemsProvider,
      Provider<GetFolderMediaItems> getFolderMediaItemsProvider) {
    return new ApiMediaLibrarySessionCallback_Factory(prepareMediaItemsProvider, getAlbumMediaItemsProvider, getFolderMediaItemsProvider);
  }

  public static ApiMediaLibrarySessionCallback newInstance(PrepareMediaItems prepareMediaItems,
      GetAlbumMediaItems getAlbumMediaItems, GetFolderMediaItems getFolderMediaItems) {
    return new ApiMediaLibrarySessionCallback(prepareMediaItems, getAlbumMediaItems, getFolderMediaItems);
  }
}
