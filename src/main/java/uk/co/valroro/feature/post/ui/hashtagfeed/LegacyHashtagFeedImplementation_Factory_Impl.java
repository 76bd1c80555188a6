/*
 * Implements the LegacyHashtagFeedImplementation.Factory interface that the fragment receives,
 * passing each create on to LegacyHashtagFeedImplementation_Factory.get, and offers two ways to
 * wrap itself as a provider.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import android.view.View;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LegacyHashtagFeedImplementation_Factory_Impl implements LegacyHashtagFeedImplementation.Factory {
  private final LegacyHashtagFeedImplementation_Factory delegateFactory;

  public LegacyHashtagFeedImplementation_Factory_Impl(
      LegacyHashtagFeedImplementation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LegacyHashtagFeedImplementation create(HashtagFeedFragment hostFragment,
      HashtagFeedViewModel viewModel, View rootView) {
    // Passes the three caller arguments through unchanged; the delegate adds the injected
    // dependencies.
    return delegateFactory.get(hostFragment, viewModel, rootView);
  }

  public static Provider<LegacyHashtagFeedImplementation.Factory> create(
      LegacyHashtagFeedImplementation_Factory delegateFactory) {
    // Each call wraps a new Impl in a provider that returns that same object on every get.
    return InstanceFactory.create(new LegacyHashtagFeedImplementation_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LegacyHashtagFeedImplementation.Factory> createFactoryProvider(
      LegacyHashtagFeedImplementation_Factory delegateFactory) {
    // Same wrapping as the javax variant, returned as Dagger's own Provider type.
    return InstanceFactory.create(new LegacyHashtagFeedImplementation_Factory_Impl(delegateFactory));
  }
}
