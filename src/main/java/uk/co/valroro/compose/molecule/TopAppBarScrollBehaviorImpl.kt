/*
 * Adapts a Material3 TopAppBarScrollBehavior to this module's interface; every property but state
 * is read from the delegate on each access.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package uk.co.valroro.compose.molecule

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

class TopAppBarScrollBehaviorImpl(val delegate: androidx.compose.material3.TopAppBarScrollBehavior): uk.co.valroro.compose.molecule.TopAppBarScrollBehavior {
    /**
     * Built once at construction, wrapping the delegate's state object of that moment.
     */
    override val state = TopAppBarState(delegate.state)

    override val nestedScrollConnection: NestedScrollConnection
        get() = delegate.nestedScrollConnection

    override val isPinned: Boolean
        get() = delegate.isPinned

    /**
     * Material's snap spec backs animationSpec, and its fling spec backs decayAnimationSpec.
     */
    override val animationSpec: AnimationSpec<Float>?
        get() = delegate.snapAnimationSpec

    override val decayAnimationSpec: DecayAnimationSpec<Float>?
        get() = delegate.flingAnimationSpec
}
