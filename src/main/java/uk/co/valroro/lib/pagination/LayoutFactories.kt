/*
 * Makes ConcreteStateAdapter.LayoutFactory objects for the rows a paging list shows next to its
 * items: a sized progress row, a sized error row whose button retries the paging adapter, a
 * message row, and a combined factory that picks loading or error by state. A colour family, when
 * given, tints the progress drawable or recolours the text. Most other methods are aliases that
 * pass defaults to loadingLayout, errorLayout or textLayout.
 */
package uk.co.valroro.lib.pagination

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.resources.R

/**
 * Ready-made rows for the state adapters: a progress indicator, an error text with a retry button
 * (retrying [PagingDataAdapter.retry]) and a message text. [height] is the row's layout height
 * (e.g. ViewGroup.LayoutParams.WRAP_CONTENT).
 */
class LayoutFactories {

    fun loadingLayout(height: Int, colorFamily: ColorFamily? = null): ConcreteStateAdapter.LayoutFactory =
        object : ConcreteStateAdapter.LayoutFactory {
            // Overriding create is enough, since onCreateViewHolder defaults to it. bind stays
            // empty because this row doesn't change with the state.
            override fun create(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pagination_list_loading, parent, false)
                // height replaces the inflated layout's own height, for example with a fixed pixel
                // size or WRAP_CONTENT.
                view.updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }
                // requireViewById throws if the layout has no progress view with this id. Only the
                // indeterminate drawable is tinted.
                colorFamily?.let {
                    ViewCompat.requireViewById<ProgressBar>(view, R.id.pagination_progress)
                        .indeterminateDrawable?.setTint(it.tintColor)
                }
                return NoOpViewHolder(view)
            }
        }

    fun createLayout(height: Int) = loadingLayout(height)

    fun loading(height: Int) = loadingLayout(height)

    fun errorLayout(
        pagingAdapter: PagingDataAdapter<*, *>,
        height: Int,
        colorFamily: ColorFamily? = null,
        errorTextResolver: ((Throwable) -> String)? = null
    ): ConcreteStateAdapter.LayoutFactory = object : ConcreteStateAdapter.LayoutFactory {
        override fun create(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pagination_list_error, parent, false)
            view.updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }
            // The retry is wired once, at creation, and always calls retry on the adapter passed
            // in here.
            ViewCompat.requireViewById<Button>(view, R.id.pagination_retry).setOnClickListener { pagingAdapter.retry() }
            colorFamily?.let {
                ViewCompat.requireViewById<TextView>(view, R.id.pagination_error_text).setTextColor(it.text)
            }
            return NoOpViewHolder(view)
        }

        // States other than Error leave the previous text in place. For an error, the resolver's
        // text wins; otherwise the throwable's message is used, and a null message clears the
        // text.
        override fun bind(holder: RecyclerView.ViewHolder, state: LoadState) {
            val error = (state as? LoadState.Error)?.error ?: return
            ViewCompat.requireViewById<TextView>(holder.itemView, R.id.pagination_error_text).text =
                errorTextResolver?.invoke(error) ?: error.message
        }
    }

    fun createErrorLayout(
        pagingAdapter: PagingDataAdapter<*, *>,
        height: Int,
        errorDescriptionProvider: (Throwable) -> String
    ) = errorLayout(pagingAdapter, height, errorTextResolver = errorDescriptionProvider)

    fun error(pagingAdapter: PagingDataAdapter<*, *>, height: Int) = errorLayout(pagingAdapter, height)

    /** Loading rows while loading, error rows (with retry) otherwise. */
    fun createLayoutFactory(
        pagingAdapter: PagingDataAdapter<*, *>,
        height: Int,
        colorFamily: ColorFamily,
        errorTextResolver: (Throwable) -> String
    ): ConcreteStateAdapter.LayoutFactory = object : ConcreteStateAdapter.LayoutFactory {
        // Both inner factories are built once per combined factory and share its height and
        // colours.
        private val loading = loadingLayout(height, colorFamily)
        private val error = errorLayout(pagingAdapter, height, colorFamily, errorTextResolver)

        // Every state other than Loading, including NotLoading, gets the error row; bind fills in
        // text only for Error.
        override fun create(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
            if (loadState is LoadState.Loading) loading.create(parent, loadState) else error.create(parent, loadState)

        override fun bind(holder: RecyclerView.ViewHolder, state: LoadState) {
            if (state is LoadState.Error) error.bind(holder, state)
        }
    }

    fun textLayout(
        @StringRes messageResId: Int,
        colorFamily: ColorFamily? = null,
        configure: (PaginationListEmptyBinding) -> Unit = {}
    ): ConcreteStateAdapter.LayoutFactory = object : ConcreteStateAdapter.LayoutFactory {
        // configure runs last, so it can override the message and colour just set.
        override fun create(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
            val binding = PaginationListEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.paginationEmptyText.setText(messageResId)
            colorFamily?.let { binding.paginationEmptyText.setTextColor(it.text) }
            configure(binding)
            return NoOpViewHolder(binding.root)
        }
    }

    fun emptyLayout(@StringRes messageResId: Int, colorFamily: ColorFamily? = null) =
        textLayout(messageResId, colorFamily)

    /**
     * No colour family is passed, so the text keeps the layout's own colour.
     */
    fun empty(@StringRes messageResId: Int, configure: (PaginationListEmptyBinding) -> Unit = {}) =
        textLayout(messageResId, configure = configure)
}
