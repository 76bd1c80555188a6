package uk.co.valroro.feature.post.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.feature.group.domain.Group

/**
 * What the home screen shows below its sections: the folders, the one-feed wall or a group's
 * feed. Each content puts the home sections (buildList) at the top of its own list.
 */
@Stable
interface HomeScreenIntegration {

    @Composable
    fun FoldersContent(modifier: Modifier, buildList: LazyScopeMediator.() -> Unit)

    @Composable
    fun WallContent(modifier: Modifier, buildList: LazyScopeMediator.() -> Unit)

    @Composable
    fun GroupContent(modifier: Modifier, group: Group, buildList: LazyScopeMediator.() -> Unit)

    fun refresh()

    /**
     * An integration that serves only some kinds of content: the others draw nothing and
     * refresh does nothing until overridden.
     */
    abstract class Base : HomeScreenIntegration {

        @Composable
        override fun FoldersContent(modifier: Modifier, buildList: LazyScopeMediator.() -> Unit) = Unit

        @Composable
        override fun WallContent(modifier: Modifier, buildList: LazyScopeMediator.() -> Unit) = Unit

        @Composable
        override fun GroupContent(modifier: Modifier, group: Group, buildList: LazyScopeMediator.() -> Unit) = Unit

        override fun refresh() = Unit
    }
}
