/*
 * Routes clicks on mention and hashtag highlights to navigation. provideHighlightClickHandler gets
 * the activity's INavigationHandler through a Hilt entry point, wraps it in
 * HighlightClickHandlerImpl and exposes it through LocalHighlightClickHandler, which composables
 * read to call onHighlightClick. Outside such a provider the local falls back to NoOp, which only
 * logs the click.
 */
package uk.co.valroro.feature.post.ui.common

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import timber.log.Timber
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.mention.ui.Highlight

interface HighlightClickHandler {

    fun onHighlightClick(highlight: Highlight)

    companion object NoOp : HighlightClickHandler {
        override fun onHighlightClick(highlight: Highlight) {
            Timber.d("no implementation provided for HighlightClickHandler logging $highlight")
        }
    }
}

/**
 * A static local recomposes the whole provided subtree when its value changes, which suits a
 * handler that stays the same for an activity.
 */
val LocalHighlightClickHandler: ProvidableCompositionLocal<HighlightClickHandler> =
    staticCompositionLocalOf { HighlightClickHandler.NoOp }

@Composable
fun provideHighlightClickHandler(content: @Composable () -> Unit) {
    // With no hosting activity there is no component to resolve, so content is not composed at
    // all.
    val activity = LocalActivity.current ?: return

    // Remembered so the entry point lookup and handler creation happen once, not on every
    // recomposition.
    val handler = remember {
        HighlightClickHandlerImpl.from(activity)
    }
    CompositionLocalProvider(LocalHighlightClickHandler provides handler, content)
}

internal class HighlightClickHandlerImpl(
    private val navigationHandler: INavigationHandler,
) : HighlightClickHandler {

    companion object {
        /**
         * The activity must have a Hilt ActivityComponent, from which Dependencies supplies the
         * navigation handler.
         */
        fun from(activity: Activity): HighlightClickHandler = EntryPoints.get(activity, Dependencies::class.java)
            .run { HighlightClickHandlerImpl(navigationHandler = navigationHandler) }
    }

    @InstallIn(ActivityComponent::class)
    @EntryPoint
    interface Dependencies {
        val navigationHandler: INavigationHandler
    }

    override fun onHighlightClick(highlight: Highlight) {
        // Mentions open the target's profile; hashtags open the tag.
        when (highlight) {
            is Highlight.Mention -> navigationHandler.openProfile(highlight.target())
            is Highlight.HashTag -> navigationHandler.openHashTag(highlight.tag())
        }
    }
}

/** [provideHighlightClickHandler] as its restart lambdas call it ([changed] is the caller's flags). */
@Composable
fun renderContent(content: @Composable () -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int) =
    provideHighlightClickHandler(content)
