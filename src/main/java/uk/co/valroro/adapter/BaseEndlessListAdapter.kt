/*
 * A RecyclerView adapter that shows an EndlessList and adds placeholder rows for its loading,
 * error and empty states. submitList stores the unfiltered source list, and applyFilter derives
 * displayedList from it and redraws everything. getItemCount and getItemViewType read the state of
 * displayedList to choose how many rows there are and which kind each one is. onCreateViewHolder
 * maps each type to a layout and builds the holder by reflection. getItem, findById and
 * replaceItem read sourceList rather than the filtered list.
 */
package uk.co.valroro.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import kotlin.reflect.KClass

/**
 * Each custom view type is an index into customLayouts plus CUSTOM_TYPE_OFFSET. For example, a
 * customItemType result of 1 becomes view type 5, which onCreateViewHolder resolves to
 * customLayouts[1].
 */
open class BaseEndlessListAdapter<T : WithEntityId>(
        private val emptyLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> = R.layout.item_empty to EmptyEndlessListViewHolder::class,
        private val errorLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> = R.layout.item_error to ErrorEndlessListViewHolder::class,
        private val loaderLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> = R.layout.item_loading to LoaderEndlessListViewHolder::class,
        val customLayouts: List<Pair<Int, KClass<out BaseEndlessListViewHolder<*>>>>,
        val customItemType: (position: Int, item: T) -> Int = Companion::defaultItemType,
        private val listener: (item: T, position: Int) -> Unit = Companion::ignoreItemClick
) : RecyclerView.Adapter<BaseEndlessListViewHolder<*>>() {

    private companion object {
        /**
         * The number of loader rows appended after the real items while more are loading.
         */
        const val LOADING_EXTRA_COUNT = 3
        const val TYPE_EMPTY = 1
        const val TYPE_ERROR = 2
        const val TYPE_LOADER = 3
        /**
         * This offset keeps custom types clear of the built-in types 1 to 3, so a custom type of 0
         * becomes 4.
         */
        const val CUSTOM_TYPE_OFFSET = 4

        /**
         * The number of placeholder loader rows shown before any items have arrived.
         */
        const val DEFAULT_ITEM_COUNT = 10

        private fun ignoreItemClick(ignoredItem: WithEntityId, ignoredPosition: Int) = Unit
        private fun defaultItemType(ignoredPosition: Int, ignoredItem: WithEntityId) = 0
        private fun acceptAllItems(item: WithEntityId) = true
    }

    open var hasMore = true
    var displayedList: EndlessList<T> = EndlessList.NotReady(emptyList())
    private var sourceList: EndlessList<T> = EndlessList.NotReady(emptyList())
    private var filter: (T) -> Boolean = Companion::acceptAllItems

    @SuppressLint("NotifyDataSetChanged")
    private fun applyFilter() {
        // Every state keeps its kind, and Error keeps its error, so only the items are filtered.
        displayedList = when (val oldList = sourceList) {
            is EndlessList.NotReady -> EndlessList.NotReady(oldList.items.filter(filter))
            is EndlessList.Error -> EndlessList.Error(oldList.items.filter(filter), oldList.error)
            is EndlessList.Ready -> EndlessList.Ready(oldList.items.filter(filter))
            is EndlessList.Loading -> EndlessList.Loading(oldList.items.filter(filter))
        }
        notifyDataSetChanged()
    }

    private fun createViewHolder(group: ViewGroup, layout: Int, kclass: KClass<out BaseEndlessListViewHolder<*>>): BaseEndlessListViewHolder<T> {
        val inflater = LayoutInflater.from(group.context)
        // Each holder class needs a public constructor taking (View, Function2), or getConstructor
        // throws NoSuchMethodException.
        val constructor = kclass.java.getConstructor(View::class.java, Function2::class.java)
        @Suppress("UNCHECKED_CAST")
        return decorateViewHolder(
                constructor.newInstance(inflater.inflate(layout, group, false), listener) as BaseEndlessListViewHolder<T>
        )
    }

    override fun getItemCount(): Int {
        // For example, Loading with 5 items gives 8 rows, and Ready with no items gives the single
        // empty row. Error always gives 1 row whatever items it holds, and NotReady gives 0 rows
        // once hasMore is false.
        return when (val oldList = displayedList) {
            is EndlessList.NotReady -> if (hasMore) DEFAULT_ITEM_COUNT else 0
            is EndlessList.Loading -> if (oldList.items.isEmpty()) DEFAULT_ITEM_COUNT else displayedList.items.size + LOADING_EXTRA_COUNT
            is EndlessList.Error -> 1
            is EndlessList.Ready -> if (oldList.items.isEmpty()) 1 else displayedList.items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // While loading, positions at or past the item count fall on the appended loader rows.
        return when (val oldList = displayedList) {
            is EndlessList.NotReady -> TYPE_LOADER
            is EndlessList.Loading -> if (position >= oldList.items.size) TYPE_LOADER else customItemType(position, displayedList.items[position]) + CUSTOM_TYPE_OFFSET
            is EndlessList.Error -> TYPE_ERROR
            is EndlessList.Ready -> if (oldList.items.isEmpty()) TYPE_EMPTY else customItemType(position, displayedList.items[position]) + CUSTOM_TYPE_OFFSET
        }
    }

    /**
     * The position indexes the unfiltered sourceList, not the rows on screen.
     */
    fun getItem(position: Int): T {
        return sourceList.items[position]
    }

    fun replaceItem(item: T) {
        // The result is always submitted as Ready, so a Loading or Error list becomes Ready. Every
        // item with a matching id is replaced.
        submitList(EndlessList.Ready(sourceList.items.map { if (it.id == item.id) item else it }))
    }

    fun findById(id: String): T? {
        // Returns the first item in sourceList with that id, or null if there is none.
        return sourceList.items.filter { it.id == id }.getOrNull(0)
    }

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        // Error rows never bind items, even when the Error list carries some.
        if (displayedList !is EndlessList.Error && position < displayedList.items.size) {
            @Suppress("UNCHECKED_CAST")
            (holder as BaseEndlessListViewHolder<T>).bind(displayedList.items[position])
            return
        }
        when (val oldList = displayedList) {
            is EndlessList.Loading -> Unit // Do nothing
            is EndlessList.NotReady -> Unit // Do nothing
            is EndlessList.Error -> (holder as? ErrorEndlessListViewHolder)?.bindError(oldList.error)
            is EndlessList.Ready -> Unit // Do nothing
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEndlessListViewHolder<T> {
        return when (viewType) {
            TYPE_EMPTY -> createViewHolder(parent, emptyLayout.first, emptyLayout.second)
            TYPE_ERROR -> createViewHolder(parent, errorLayout.first, errorLayout.second)
            TYPE_LOADER -> createViewHolder(parent, loaderLayout.first, loaderLayout.second)
            else -> customLayouts[viewType - CUSTOM_TYPE_OFFSET].let {
                createViewHolder(parent, it.first, it.second)
            }
        }
    }

    // Hook for subclasses to adjust freshly created view holders
    open fun decorateViewHolder(newViewHolder: BaseEndlessListViewHolder<T>): BaseEndlessListViewHolder<T> {
        return newViewHolder
    }

    open fun submitList(newList: EndlessList<T>) {
        // sourceList must be set before applyFilter, because the displayed list is derived from
        // it.
        sourceList = newList
        applyFilter()
    }
}
