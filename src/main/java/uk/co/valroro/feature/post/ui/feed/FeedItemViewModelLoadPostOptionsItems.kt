/*
 * Publishes a loaded option list by setting the options action's state to SideEffect.Done with the
 * given items passed straight through.
 */
package uk.co.valroro.feature.post.ui.feed

import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.SideEffect

internal suspend fun FeedItemViewModel.loadPostOptionsItems(
    sideEffect: ActionWithResult<ImmutableList<FeedItem.Option>>,
    items: ImmutableList<FeedItem.Option>
) = sideEffect.setState(SideEffect.Done(items))
