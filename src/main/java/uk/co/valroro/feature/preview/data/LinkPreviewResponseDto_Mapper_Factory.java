/*
 * Dagger factory that supplies LinkPreviewResponseDto.Mapper, whose only dependency is a Gson
 * instance taken from the stored provider on each get.
 */
package uk.co.valroro.feature.preview.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class LinkPreviewResponseDto_Mapper_Factory implements Factory<LinkPreviewResponseDto.Mapper> {
  private final Provider<Gson> gsonProvider;

  private LinkPreviewResponseDto_Mapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LinkPreviewResponseDto.Mapper get() {
    // A new Mapper is built on each call; nothing is cached here.
    return newInstance(gsonProvider.get());
  }

  public static LinkPreviewResponseDto_Mapper_Factory create(
      Provider<Gson> gsonProvider) {
    return new LinkPreviewResponseDto_Mapper_Factory(gsonProvider);
  }

  /**
   * Lets callers construct the mapper directly with a Gson they already have.
   */
  public static LinkPreviewResponseDto.Mapper newInstance(Gson gson) {
    return new LinkPreviewResponseDto.Mapper(gson);
  }
}
