/*
 * Creates the legacy friend feed implementation. The fragment parameter is typed
 * FriendFeedFragment rather than a general Fragment, so only that type can be passed. Four shared
 * dependencies are joined with the per-call fragment, view model and view.
 */
package uk.co.valroro.application

import android.view.View
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel
import uk.co.valroro.feature.post.ui.accountfeed.LegacyFriendFeedImplementation
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories

/**
 * No error mapper is held here, so none is passed to the friend feed.
 */
internal class LegacyFriendFeedFactory(
    private val feedLoadStateFactories: FeedLoadStateFactories,
    private val navigationHandler: INavigationHandler,
    private val analyticsClient: AnalyticsClient,
    private val filtersDataSource: FiltersDataSource,
) :
    LegacyFriendFeedImplementation.Factory {
    override fun create(
        fragment: FriendFeedFragment,
        model: FriendFeedViewModel,
        view: View,
    ): LegacyFriendFeedImplementation {
        // The feed load state factories go last, after the filters data source, not first as in
        // this constructor.
        return LegacyFriendFeedImplementation(
            fragment,
            model,
            view,
            analyticsClient,
            navigationHandler,
            filtersDataSource,
            feedLoadStateFactories
        )
    }
}
