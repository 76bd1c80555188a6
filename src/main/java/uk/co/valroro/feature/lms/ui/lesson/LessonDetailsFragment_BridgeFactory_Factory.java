/*
 * Dagger factory for LessonDetailsFragment.BridgeFactory, built from a single String provider.
 * Each get() reads that provider once and builds a new BridgeFactory through newInstance; create
 * is the only way to obtain the factory, since its constructor is private.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class LessonDetailsFragment_BridgeFactory_Factory implements Factory<LessonDetailsFragment.BridgeFactory> {
  private final Provider<String> stringProvider;

  private LessonDetailsFragment_BridgeFactory_Factory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public LessonDetailsFragment.BridgeFactory get() {
    return newInstance(stringProvider.get());
  }

  public static LessonDetailsFragment_BridgeFactory_Factory create(
      Provider<String> stringProvider) {
    return new LessonDetailsFragment_BridgeFactory_Factory(stringProvider);
  }

  /**
   * Usable without Dagger to build a BridgeFactory from a ready string.
   */
  public static LessonDetailsFragment.BridgeFactory newInstance(String string) {
    return new LessonDetailsFragment.BridgeFactory(string);
  }
}
