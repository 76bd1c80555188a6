/*
 * Supplies a FeedCardNavigation to composables below through a static composition local, whose
 * default is a plain FeedCardNavigation(). ProvideFeedCardNavigation builds one from the hosting
 * activity, current view and onAction, then provides it after passing it through transform.
 */
@file:JvmName("FeedCardNavigationKt")

package uk.co.valroro.feature.post.ui.feed

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import uk.co.valroro.feature.analytics.Event

/**
 * Being static, a new provided value recomposes the whole provided content rather than only the
 * readers.
 */
val LocalFeedCardNavigation: ProvidableCompositionLocal<FeedCardNavigation> =
    staticCompositionLocalOf {
        FeedCardNavigation()
    }

@Composable
fun ProvideFeedCardNavigation(onAction: (FeedItem.Data) -> Event? = { null }, transform: (FeedCardNavigation) -> FeedCardNavigation = { it }, content: @Composable () -> Unit) {
    // Nothing is provided when there is no hosting activity
    val activity = LocalActivity.current ?: return
    val view = LocalView.current
    // With no keys this is built once while the call stays in composition, so later activity, view
    // or onAction values do not rebuild it.
    val navigation = remember { FeedCardNavigation.create(activity, view, onAction) }
    // transform runs on every recomposition, always starting from the same remembered instance.
    CompositionLocalProvider(LocalFeedCardNavigation provides transform(navigation), content)
}
