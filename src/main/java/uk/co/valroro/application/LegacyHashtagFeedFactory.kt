/*
 * Builds the legacy hashtag feed implementation for a HashtagFeedFragment, its view model and
 * view. It adds the analytics client, feed load state factories and error mapper held by this
 * factory.
 */
package uk.co.valroro.application

import android.view.View
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel
import uk.co.valroro.feature.post.ui.hashtagfeed.LegacyHashtagFeedImplementation
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.lib.error.ErrorMapper

/**
 * No navigation handler or filters source is held, so neither reaches the hashtag feed from here.
 */
internal class LegacyHashtagFeedFactory(
    private val errorMapper: ErrorMapper,
    private val feedLoadStateFactories: FeedLoadStateFactories,
    private val analyticsClient: AnalyticsClient,
) :
    LegacyHashtagFeedImplementation.Factory {
    override fun create(
        fragment: HashtagFeedFragment,
        model: HashtagFeedViewModel,
        view: View,
    ): LegacyHashtagFeedImplementation {
        // The error mapper, first in this constructor, is passed last to the implementation.
        return LegacyHashtagFeedImplementation(
            fragment,
            model,
            view,
            analyticsClient,
            feedLoadStateFactories,
            errorMapper
        )
    }
}
