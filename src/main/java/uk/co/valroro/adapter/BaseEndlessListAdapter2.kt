/*
 * Shows an EndlessList in a RecyclerView as header rows, item rows and an optional footer, and
 * swaps in placeholder rows while the list is not ready, loading, failed or empty. updateList and
 * reset rebuild a wrapper list that puts header slots before items, so an adapter position indexes
 * wrappers directly. getItemCount and getItemViewType work out the rows from the current list
 * state, onCreateViewHolder inflates by view type, and onBindViewHolder routes each row to the
 * matching bind call. Per-row view state is created lazily and kept in viewStates, which list
 * updates never clear.
 */
package uk.co.valroro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

open class BaseEndlessListAdapter2<T : WithEntityId, VS>(
    private val emptyLayout: Int = R.layout.layout_empty,
    private val errorLayout: Int = R.layout.layout_error,
    private val loadingLayout: Int = R.layout.layout_loading,
    private val footerLayout: Int = 0,
    private val headerLayouts: ArrayList<Int> = arrayListOf(),
    private val itemLayout: Int
) : RecyclerView.Adapter<BaseEndlessListViewHolder2<T, VS>>() {

    /**
     * Starts as NotReady, so placeholder rows show until the first updateList or reset.
     */
    private var endlessList: EndlessList<T> = EndlessList.NotReady(emptyList())
    /**
     * Holds one empty slot per header layout, then one slot per item. Wrapper index therefore
     * equals adapter position.
     */
    private val wrappers = arrayListOf<ItemWrapper<T>>()

    /**
     * A footerLayout of 0 turns the footer off whatever isFooterEnabled returns.
     */
    private val shouldShowFooter: Boolean
        get() = isFooterEnabled && footerLayout != 0

    init {
        // Header rows are backed by wrappers without an item
        headerLayouts.forEach { _ ->
            wrappers.add(ItemWrapper())
        }
    }

    private var enabled = true

    var viewStates: MutableMap<String, VS> = mutableMapOf()

    open val isFooterEnabled: Boolean
        get() = true

    open fun canShowPlaceholder(): Boolean = true

    /**
     * Caches the first non-null state from createViewState under the id. A null result is not
     * stored, so createViewState is asked again on the next bind. All header rows share the
     * "HEADER" key and so share one state.
     */
    private fun getViewState(id: String): VS? {
        val viewState = viewStates[id]
        return if (viewState == null) {
            val newVstate = createViewState()
            if (newVstate != null) {
                viewStates[id] = newVstate
                newVstate
            } else {
                null
            }
        } else {
            viewState
        }
    }

    open fun createViewState(): VS? = null

    /**
     * Leaves a Ready empty list with only header slots, so an empty row shows after any headers.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        endlessList = EndlessList.Ready(emptyList())
        wrappers.clear()
        headerLayouts.forEach { _ ->
            wrappers.add(ItemWrapper())
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun updateList(newList: EndlessList<T>) {
        endlessList = newList

        wrappers.clear()
        headerLayouts.forEach { _ ->
            wrappers.add(ItemWrapper())
        }
        endlessList.items.forEach {
            wrappers.add(ItemWrapper(it))
        }
        notifyDataSetChanged()
    }

    val items: List<T>
        get() = endlessList.items

    open fun getItemLayout(position: Int): Int = itemLayout

    /**
     * The position counts header rows, so it must point at an item slot; header slots hold no
     * value.
     */
    fun getItem(position: Int): T {
        return wrappers[position].value!!
    }

    fun getItemOrNull(position: Int): T? {
        return if (position >= 0 && position < wrappers.size) {
            wrappers[position].value
        } else null
    }

    /**
     * Returns an adapter position that already includes the header offset, or -1. Header slots
     * never match because their value is null.
     */
    fun indexOfItem(item: T): Int {
        wrappers.forEachIndexed { index, model ->
            if (model.value?.id == item.id) {
                return index
            }
        }
        return -1
    }

    val isLoading: Boolean
        get() = endlessList is EndlessList.Loading

    val isNotReady: Boolean
        get() = endlessList is EndlessList.NotReady

    /**
     * Example in Ready state with 1 header, 3 items and the footer shown: 4 wrappers plus 1 footer
     * gives 5. With no headers and no items it is 1, the empty row. In Loading the same list gives
     * 4 + 1 = 5, and in NotReady it gives 10 placeholders or none.
     */
    override fun getItemCount(): Int {
        val list = endlessList
        var itemCount = if (wrappers.isNotEmpty() && shouldShowFooter) wrappers.size + 1
        else if (wrappers.isNotEmpty()) wrappers.size
        else 1
        return when (list) {
            is EndlessList.NotReady ->
                if (enabled && canShowPlaceholder()) PLACEHOLDER_COUNT
                else 0
            is EndlessList.Loading ->
                wrappers.size + 1 // Wrappers + Loading placeholder
            is EndlessList.Error ->
                1 // Only error placeholder
            is EndlessList.Ready -> itemCount
        }
    }

    /**
     * Header view types are the header layout ids themselves. The empty check comes before the
     * footer, so an empty Ready list shows the empty row in place of the footer. In the 5-row
     * example, position 4 is the footer when Ready and the loading row when Loading.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headerLayouts.size -> headerLayouts[position]
        endlessList.items.isEmpty() && endlessList is EndlessList.Ready -> VIEW_TYPE_EMPTY
        shouldShowFooter && endlessList is EndlessList.Ready && position == itemCount - 1 -> VIEW_TYPE_FOOTER
        else -> when (endlessList) {
            is EndlessList.NotReady -> VIEW_TYPE_LOADING
            is EndlessList.Loading -> if (position < wrappers.size) getItemLayout(position) else VIEW_TYPE_LOADING
            is EndlessList.Error -> VIEW_TYPE_ERROR
            is EndlessList.Ready -> getItemLayout(position)
        }
    }

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<T, VS>, position: Int) {
        // While wrappers is empty, no row is bound, so placeholder rows keep their layout exactly
        // as inflated.
        if (wrappers.isEmpty()) return
        when (val viewType = getItemViewType(position)) {
            in headerLayouts -> {
                holder.bindHeader(getViewState("HEADER"))
            }

            VIEW_TYPE_EMPTY -> holder.bindEmpty()

            VIEW_TYPE_ERROR -> holder.bindError()

            VIEW_TYPE_LOADING -> holder.bindLoading()

            VIEW_TYPE_FOOTER -> holder.bindFooter()

            else -> {
                val item = wrappers[position].value!!
                holder.bind(item, getViewState(item.id))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEndlessListViewHolder2<T, VS> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            in headerLayouts -> {
                // When the same layout id appears twice in headerLayouts, indexOf gives the first
                // index for both.
                createHeaderViewHolder(
                    view = inflater.inflate(viewType, parent, false),
                    headerIndex = headerLayouts.indexOf(viewType)
                )
            }

            VIEW_TYPE_ERROR -> createErrorViewHolder(inflater.inflate(errorLayout, parent, false))

            VIEW_TYPE_LOADING -> createLoadingViewHolder(inflater.inflate(loadingLayout, parent, false))

            VIEW_TYPE_FOOTER -> createFooterViewHolder(inflater.inflate(footerLayout, parent, false))

            VIEW_TYPE_EMPTY -> createEmptyViewHolder(inflater.inflate(emptyLayout, parent, false))

            else -> createCustomViewHolder(
                view = inflateCustomItemLayout(parent.context, viewType, parent),
                viewType = viewType
            )
        }
    }

    /**
     * By default this ignores viewType and always inflates itemLayout. A subclass that varies
     * getItemLayout needs to override this too.
     */
    open fun inflateCustomItemLayout(context: Context, viewType: Int, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(itemLayout, parent, false)

    open fun createHeaderViewHolder(view: View, headerIndex: Int) =
        BaseEndlessListViewHolder2<T, VS>(view)

    open fun createCustomViewHolder(view: View, viewType: Int) =
        BaseEndlessListViewHolder2<T, VS>(view)

    open fun createFooterViewHolder(view: View) =
        BaseEndlessListViewHolder2<T, VS>(view)

    open fun createEmptyViewHolder(view: View) =
        BaseEndlessListViewHolder2<T, VS>(view)

    open fun createLoadingViewHolder(view: View) =
        BaseEndlessListViewHolder2<T, VS>(view)

    open fun createErrorViewHolder(view: View) =
        BaseEndlessListViewHolder2<T, VS>(view)

    companion object {
        const val VIEW_TYPE_EMPTY = 1
        const val VIEW_TYPE_ERROR = 2
        const val VIEW_TYPE_LOADING = 3
        const val VIEW_TYPE_DEFAULT = 1
        const val VIEW_TYPE_SPARE = 4
        const val VIEW_TYPE_FOOTER = 5

        const val PLACEHOLDER_COUNT = 10

        fun noop() {}
    }

    /**
     * A lookup for "HEADER_ID" matches a header slot and returns null.
     */
    fun findItemById(id: String): T? {
        return wrappers.filter { it.id == id }.getOrNull(0)?.value
    }

    fun replaceItem(item: T) {
        // Each edit produces a Ready list whatever the earlier state was. It rebuilds all wrappers
        // and refreshes every row.
        updateList(EndlessList.Ready(endlessList.items.map { if (it.id == item.id) item else it }))
    }

    fun removeItem(item: T) {
        updateList(EndlessList.Ready(endlessList.items.filter { it.id != item.id }))
    }

    fun removeItems(items: List<T>) {
        val ids = items.map { it.id }.toSet()
        updateList(EndlessList.Ready(endlessList.items.filter { it.id !in ids }))
    }
}
