/*
 * Resets the options action's state to SideEffect.Idle, the only state set here that carries no
 * payload.
 */
package uk.co.valroro.feature.post.ui.feed

import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.SideEffect

internal suspend fun FeedItemViewModel.loadPostOptionsIdle(
    sideEffect: ActionWithResult<ImmutableList<FeedItem.Option>>
) = sideEffect.setState(SideEffect.Idle)
