/*
 * Adapts three MusicRepository conversion routines to one Kotlin Function1, so a repository and a
 * Paywall are captured once and the DTO is supplied later. invoke() uses index to choose between
 * converting an archive item, an album response, or a list of archive items.
 */
package uk.co.valroro.feature.music.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class MusicRepositoryMapper implements Function1 {
  public final int index;
  public final MusicRepository repository;
  public final Paywall paywall;

  public MusicRepositoryMapper(MusicRepository repository, Paywall paywall, int index) {
    this.index = index;
    this.repository = repository;
    this.paywall = paywall;
  }

  @Override
  public final Object invoke(Object obj) {
    // Only 0 and 1 are matched; 2 or any other value, negatives included, selects toAlbums, and a
    // DTO of the wrong type throws ClassCastException at the cast.
    switch (this.index) {
      case 0:
        return MusicRepository.toAlbum(this.repository, this.paywall, (MusicArchiveItemDto) obj);
      case 1:
        return MusicRepository.toAlbumFromResponse(this.repository, this.paywall, (MusicAlbumResponseDto) obj);
      default:
        return MusicRepository.toAlbums(this.repository, this.paywall, (MusicArchiveItemsDto) obj);
    }
  }
}
