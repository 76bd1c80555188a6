/*
 * Builds LegacyHashtagFeedImplementation. The fragment, view model and root view are supplied by
 * the caller on each call, while the analytics client, feed load state factories and error mapper
 * come from providers held here. Because get needs these runtime arguments, the class implements
 * no factory interface; LegacyHashtagFeedImplementation_Factory_Impl exposes it.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import android.view.View;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class LegacyHashtagFeedImplementation_Factory {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Private; instances come through create.
   */
  private LegacyHashtagFeedImplementation_Factory(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.feedLoadStateFactoriesProvider = feedLoadStateFactoriesProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  public LegacyHashtagFeedImplementation get(HashtagFeedFragment fragment,
      HashtagFeedViewModel viewModel, View rootView) {
    // Caller arguments go first, then one value from each provider, matching the constructor's
    // order; the providers are queried again on every call.
    return newInstance(fragment, viewModel, rootView, analyticsClientProvider.get(), feedLoadStateFactoriesProvider.get(), errorMapperProvider.get());
  }

  public static LegacyHashtagFeedImplementation_Factory create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new LegacyHashtagFeedImplementation_Factory(analyticsClientProvider, feedLoadStateFactoriesProvider, errorMapperProvider);
  }

  public static LegacyHashtagFeedImplementation newInstance(HashtagFeedFragment hostFragment,
      HashtagFeedViewModel viewModel, View rootView, AnalyticsClient analyticsClient,
      FeedLoadStateFactories feedLoadStateFactories, ErrorMapper errorMapper) {
    // Usable directly when all six values are already at hand.
    return new LegacyHashtagFeedImplementation(hostFragment, viewModel, rootView, analyticsClient, feedLoadStateFactories, errorMapper);
  }
}
