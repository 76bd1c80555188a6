/*
 * Creates LegacyFriendFeedImplementation instances from a fragment, view model and view given at
 * call time, plus four dependencies taken from Dagger providers. create keeps the providers, and
 * createImplementation reads each one per call and passes the results to newInstance, which runs
 * the constructor.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;

@DaggerGenerated
public final class LegacyFriendFeedImplementation_Factory {
   /**
    * This factory has four providers; it has no error mapper or post-on-wall navigation provider,
    * unlike the account feed factory.
    */
   private final Provider<AnalyticsClient> analyticsClientProvider;

   private final Provider<INavigationHandler> navigationHandlerProvider;

   private final Provider<FiltersDataSource> filtersDataSourceProvider;

   private final Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider;

   private LegacyFriendFeedImplementation_Factory(Provider<AnalyticsClient> analyticsClientProvider, Provider<INavigationHandler> navigationHandlerProvider, Provider<FiltersDataSource> filtersDataSourceProvider, Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider) {
      this.analyticsClientProvider = analyticsClientProvider;
      this.navigationHandlerProvider = navigationHandlerProvider;
      this.filtersDataSourceProvider = filtersDataSourceProvider;
      this.feedLoadStateFactoriesProvider = feedLoadStateFactoriesProvider;
   }

   /**
    * Takes a FriendFeedFragment rather than a general Fragment, and calls get on every provider
    * each time it runs.
    */
   public LegacyFriendFeedImplementation createImplementation(FriendFeedFragment fragment, FriendFeedViewModel model, View view) {
      return newInstance(fragment, model, view, this.analyticsClientProvider.get(), this.navigationHandlerProvider.get(), this.filtersDataSourceProvider.get(), this.feedLoadStateFactoriesProvider.get());
   }

   public static LegacyFriendFeedImplementation_Factory create(Provider<AnalyticsClient> analyticsClientProvider, Provider<INavigationHandler> navigationHandlerProvider, Provider<FiltersDataSource> filtersDataSourceProvider, Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider) {
      return new LegacyFriendFeedImplementation_Factory(analyticsClientProvider, navigationHandlerProvider, filtersDataSourceProvider, feedLoadStateFactoriesProvider);
   }

   /**
    * Parameter order mirrors the constructor: fragment, model, view, then analytics, navigation,
    * filters and load-state factories.
    */
   public static LegacyFriendFeedImplementation newInstance(FriendFeedFragment fragment, FriendFeedViewModel model, View view, AnalyticsClient client, INavigationHandler handler, FiltersDataSource source, FeedLoadStateFactories factories) {
      return new LegacyFriendFeedImplementation(fragment, model, view, client, handler, source, factories);
   }
}
