/*
 * Reports a failed options load by setting the options action's state to SideEffect.Error carrying
 * the given throwable.
 */
package uk.co.valroro.feature.post.ui.feed

import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.SideEffect

internal suspend fun FeedItemViewModel.loadPostOptionsFailure(
    sideEffect: ActionWithResult<ImmutableList<FeedItem.Option>>,
    throwable: Throwable
) = sideEffect.setState(SideEffect.Error(throwable))
