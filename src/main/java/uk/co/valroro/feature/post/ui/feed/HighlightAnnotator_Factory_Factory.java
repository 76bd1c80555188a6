/*
 * Dagger factory for HighlightAnnotator.Factory. get() reads one Highlight.Mapper from its
 * provider and constructs a new annotator factory around it each time. create is the only way to
 * obtain this factory, because the constructor is private.
 */
package uk.co.valroro.feature.post.ui.feed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.mention.ui.Highlight;

@DaggerGenerated
public final class HighlightAnnotator_Factory_Factory implements Factory<HighlightAnnotator.Factory> {
  private final Provider<Highlight.Mapper> mapperProvider;

  private HighlightAnnotator_Factory_Factory(Provider<Highlight.Mapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public HighlightAnnotator.Factory get() {
    // Reads the mapper again on every call, so each result wraps whatever the provider supplies at
    // that moment.
    return newInstance(mapperProvider.get());
  }

  public static HighlightAnnotator_Factory_Factory create(
      Provider<Highlight.Mapper> mapperProvider) {
    return new HighlightAnnotator_Factory_Factory(mapperProvider);
  }

  /**
   * Builds the annotator factory without a provider, taking the mapper as given.
   */
  public static HighlightAnnotator.Factory newInstance(Highlight.Mapper mapper) {
    return new HighlightAnnotator.Factory(mapper);
  }
}
