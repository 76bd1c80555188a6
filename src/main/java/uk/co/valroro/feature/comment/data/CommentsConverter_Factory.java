/*
 * Builds a CommentsConverter for Dagger from six mapper and converter dependencies. The private
 * constructor only stores the six providers, so create is the way to obtain a factory. get pulls
 * one value from every provider on each call and hands them to newInstance, which calls the
 * CommentsConverter constructor. newInstance can also be called directly with ready-made
 * dependencies, which skips the providers entirely.
 */
package uk.co.valroro.feature.comment.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.link.data.ExternalLinkMapper;
import uk.co.valroro.feature.mention.data.MentionIndicesMapper;
import uk.co.valroro.feature.sticker.data.StickersConverter;
import uk.co.valroro.feature.video.data.VideoMapper;

@DaggerGenerated
public final class CommentsConverter_Factory implements Factory<CommentsConverter> {
  /**
   * Providers are stored instead of values, so no dependency is resolved until get runs.
   */
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<VideoMapper> videoMapperProvider;

  private final Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider;

  private final Provider<ExternalLinkMapper> externalLinkMapperProvider;

  private final Provider<StickersConverter> stickersConverterProvider;

  private final Provider<MentionIndicesMapper> mentionIndicesMapperProvider;

  private CommentsConverter_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<VideoMapper> videoMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider,
      Provider<StickersConverter> stickersConverterProvider,
      Provider<MentionIndicesMapper> mentionIndicesMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.videoMapperProvider = videoMapperProvider;
    this.hashtagIndicesMapperProvider = hashtagIndicesMapperProvider;
    this.externalLinkMapperProvider = externalLinkMapperProvider;
    this.stickersConverterProvider = stickersConverterProvider;
    this.mentionIndicesMapperProvider = mentionIndicesMapperProvider;
  }

  @Override
  public CommentsConverter get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order, image
    // mapper first and mention mapper last. Each call returns a new CommentsConverter, and whether
    // the dependencies inside it are shared depends on what each provider returns.
    return newInstance(imageMapperProvider.get(), videoMapperProvider.get(), hashtagIndicesMapperProvider.get(), externalLinkMapperProvider.get(), stickersConverterProvider.get(), mentionIndicesMapperProvider.get());
  }

  public static CommentsConverter_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<VideoMapper> videoMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider,
      Provider<StickersConverter> stickersConverterProvider,
      Provider<MentionIndicesMapper> mentionIndicesMapperProvider) {
    return new CommentsConverter_Factory(imageMapperProvider, videoMapperProvider, hashtagIndicesMapperProvider, externalLinkMapperProvider, stickersConverterProvider, mentionIndicesMapperProvider);
  }

  /**
   * get and the constructor call both pass arguments by position, so reordering these parameters
   * needs matching changes in both places.
   */
  public static CommentsConverter newInstance(ImageMapper imageMapper, VideoMapper videoMapper,
      HashtagIndicesMapper hashtagIndicesMapper, ExternalLinkMapper externalLinkMapper,
      StickersConverter stickersConverter, MentionIndicesMapper mentionIndicesMapper) {
    return new CommentsConverter(imageMapper, videoMapper, hashtagIndicesMapper, externalLinkMapper, stickersConverter, mentionIndicesMapper);
  }
}
