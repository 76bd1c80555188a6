/*
 * Builds LegacyAccountFeedImplementation objects by combining three values known only at call time
 * (fragment, view model, view) with six dependencies drawn from Dagger providers. create stores
 * the providers. createImplementation reads every provider on each call and hands the results to
 * newInstance, which runs the constructor. Providers are read per call and not cached, so whether
 * two implementations share a dependency depends on how each provider is bound.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class LegacyAccountFeedImplementation_Factory {
   /**
    * One provider per injected dependency; all six are final and set only by the constructor.
    */
   private final Provider<AnalyticsClient> analyticsClientProvider;

   private final Provider<INavigationHandler> navigationHandlerProvider;

   private final Provider<FiltersDataSource> filtersDataSourceProvider;

   private final Provider<ErrorMapper> errorMapperProvider;

   private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

   private final Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider;

   /**
    * Private, so instances are obtained only through create.
    */
   private LegacyAccountFeedImplementation_Factory(Provider<AnalyticsClient> analyticsClientProvider, Provider<INavigationHandler> navigationHandlerProvider, Provider<FiltersDataSource> filtersDataSourceProvider, Provider<ErrorMapper> errorMapperProvider, Provider<PostOnWallNavigation> postOnWallNavigationProvider, Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider) {
      this.analyticsClientProvider = analyticsClientProvider;
      this.navigationHandlerProvider = navigationHandlerProvider;
      this.filtersDataSourceProvider = filtersDataSourceProvider;
      this.errorMapperProvider = errorMapperProvider;
      this.postOnWallNavigationProvider = postOnWallNavigationProvider;
      this.feedLoadStateFactoriesProvider = feedLoadStateFactoriesProvider;
   }

   /**
    * The arguments reach newInstance in constructor order: the three runtime values first, then
    * analytics, navigation, filters, error mapper, post-on-wall navigation and load-state
    * factories.
    */
   public LegacyAccountFeedImplementation createImplementation(Fragment fragment, AccountFeedViewModel model, View view) {
      return newInstance(fragment, model, view, this.analyticsClientProvider.get(), this.navigationHandlerProvider.get(), this.filtersDataSourceProvider.get(), this.errorMapperProvider.get(), this.postOnWallNavigationProvider.get(), this.feedLoadStateFactoriesProvider.get());
   }

   public static LegacyAccountFeedImplementation_Factory create(Provider<AnalyticsClient> analyticsClientProvider, Provider<INavigationHandler> navigationHandlerProvider, Provider<FiltersDataSource> filtersDataSourceProvider, Provider<ErrorMapper> errorMapperProvider, Provider<PostOnWallNavigation> postOnWallNavigationProvider, Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider) {
      return new LegacyAccountFeedImplementation_Factory(analyticsClientProvider, navigationHandlerProvider, filtersDataSourceProvider, errorMapperProvider, postOnWallNavigationProvider, feedLoadStateFactoriesProvider);
   }

   /**
    * Static, so a caller that already holds every dependency can build an implementation without
    * any providers.
    */
   public static LegacyAccountFeedImplementation newInstance(Fragment fragment, AccountFeedViewModel model, View view, AnalyticsClient client, INavigationHandler handler, FiltersDataSource source, ErrorMapper mapper, PostOnWallNavigation navigation, FeedLoadStateFactories factories) {
      return new LegacyAccountFeedImplementation(fragment, model, view, client, handler, source, mapper, navigation, factories);
   }
}
