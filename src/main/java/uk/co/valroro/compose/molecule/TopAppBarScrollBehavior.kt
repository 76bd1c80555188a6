/*
 * Declares what a top app bar reads while scrolling: its collapse state, the nested scroll hook,
 * pinning, and nullable animation and decay specs.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

interface TopAppBarScrollBehavior {
    val state: TopAppBarState

    val nestedScrollConnection: NestedScrollConnection

    val isPinned: Boolean

    val animationSpec: AnimationSpec<Float>?

    val decayAnimationSpec: DecayAnimationSpec<Float>?
}
