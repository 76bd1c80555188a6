package uk.co.valroro.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/**
 * A row of BaseEndlessListAdapter. The adapter creates holders reflectively through a public
 * (View, Function2) constructor; onClick is the adapter's item listener (item, position).
 */
open class BaseEndlessListViewHolder<T>(
    view: View,
    @Suppress("UNUSED_PARAMETER") onClick: (T, Int) -> Unit
) : RecyclerView.ViewHolder(view) {
    open fun bind(element: T) = Unit
}

/** The row shown for a ready, empty list. */
class EmptyEndlessListViewHolder(view: View, onClick: (Any?, Int) -> Unit) :
    BaseEndlessListViewHolder<Any?>(view, onClick)

/** The row shown while more items load. */
class LoaderEndlessListViewHolder(view: View, onClick: (Any?, Int) -> Unit) :
    BaseEndlessListViewHolder<Any?>(view, onClick)

/** The single row shown for a failed list: its text view, if any, shows the error's message. */
class ErrorEndlessListViewHolder(view: View, onClick: (Any?, Int) -> Unit) :
    BaseEndlessListViewHolder<Any?>(view, onClick) {
    fun bindError(error: BasicError) {
        (itemView as? TextView)?.text = error.errorMessage
    }
}

/** A row of BaseEndlessListAdapter2; extra is the row's cached view state (VS). */
open class BaseEndlessListViewHolder2<T, VS>(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(element: T, extra: VS?) = Unit
    open fun bindHeader(extra: VS?) = Unit
    open fun bindEmpty() = Unit
    open fun bindError() = Unit
    open fun bindLoading() = Unit
    open fun bindFooter() = Unit
}
