package uk.co.valroro.compose.layout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * Mediator interface so that a single definition can add content to either a lazy list
 * or a lazy grid scope
 */
interface LazyScopeMediator {

    /**
     * Each call adds exactly one item to the underlying scope.
     */
    fun setContent(content: @Composable () -> Unit)

}


fun LazyListScope.toListScopeMediator() = object : LazyScopeMediator {

    // Each call adds a separate list item with no key, so items keep the order of the calls.
    override fun setContent(content: @Composable () -> Unit) = this@toListScopeMediator.item { content() }

}


/**
 * maxLineSpan makes the item fill the whole line whatever the column count.
 */
fun LazyGridScope.toGridScopeMediator() = object : LazyScopeMediator {

    // Grid items span the full line
    override fun setContent(content: @Composable () -> Unit) =
        this@toGridScopeMediator.item(span = { GridItemSpan(maxLineSpan) }) { content() }

}

