/*
 * Sets the fragment's LegacyHashtagFeedImplementation.Factory field from a provider. create wraps
 * the provider, and injectMembers takes one factory from it and writes it through the static
 * setter.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
public final class HashtagFeedFragment_MembersInjector implements MembersInjector<HashtagFeedFragment> {
  private final Provider<LegacyHashtagFeedImplementation.Factory> factoryProvider;

  private HashtagFeedFragment_MembersInjector(
      Provider<LegacyHashtagFeedImplementation.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(HashtagFeedFragment instance) {
    // Calls get on every injection; whether the same factory comes back each time depends on how
    // the provider is bound.
    injectLegacyHashtagFeedImplementationFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<HashtagFeedFragment> create(
      Provider<LegacyHashtagFeedImplementation.Factory> factoryProvider) {
    return new HashtagFeedFragment_MembersInjector(factoryProvider);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment.legacyHashtagFeedImplementationFactory")
  public static void injectLegacyHashtagFeedImplementationFactory(HashtagFeedFragment instance,
      LegacyHashtagFeedImplementation.Factory factory) {
    // Assigns the field directly from another class, so the field cannot be private; the
    // annotation records its fully qualified name.
    instance.legacyHashtagFeedImplementationFactory = factory;
  }
}
