/*
 * Shows a field's chosen options as chips in a left-aligned flowing list, and lets the user pick
 * more from a popup list anchored under the view. The host supplies every option with setOptions
 * and the current choice with setSelectedOptions, and hears changes through
 * onOptionSelectionChanged. Clicking the view (or, in single-select mode, its chip) opens the
 * popup. A row click goes through selectOption to addSelection, which updates selectedItems and
 * the chips and closes the popup. In multi-select mode a chip click first removes the chip from
 * the adapter, then deselectOption drops it from selectedItems.
 */
package uk.co.valroro.feature.member.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.feature.account.data.FieldOptionDto
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R as AppResources
import uk.co.valroro.lib.view.ViewExt

@SuppressLint("ViewConstructor")
class MultiSelectOptionView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    // All offered options. Clicked labels are mapped back to a FieldOptionDto through this list,
    // and the popup is rebuilt from it each time it opens.
    private val optionItems = ArrayList<FieldOptionDto>()
    // The current choice. It is passed as-is to onOptionSelectionChanged, so listeners receive
    // this live list rather than a snapshot.
    private val selectedItems = ArrayList<FieldOptionDto>()
    // The chip adapter. It is replaced whenever multiselectable changes, so always reach it
    // through this field.
    private var adapter: ListAdapter<String, RecyclerView.ViewHolder>
    private val colorFamily = ColorFamily.Post.getInstance(context)
    private val recyclerView: RecyclerView

    // The initializer writes the backing field without running this setter, which matters because
    // recyclerView is only assigned in init. The replacement adapter starts empty, so chips shown
    // before a switch disappear until setSelectedOptions runs again.
    var multiselectable: Boolean = true
        set(value) {
            field = value
            val newAdapter = createAdapter(value)
            recyclerView.adapter = newAdapter
            adapter = newAdapter
        }

    var onOptionSelectionChanged: (List<FieldOptionDto>) -> Unit = {}

    // Only stores the list and redraws nothing; the new options appear the next time the popup
    // opens.
    fun setOptions(options: List<FieldOptionDto>) {
        optionItems.clear()
        optionItems.addAll(options)
    }

    // Replaces the choice and shows one chip per label, without firing onOptionSelectionChanged.
    fun setSelectedOptions(options: List<FieldOptionDto>) {
        selectedItems.clear()
        selectedItems.addAll(options)
        adapter.submitList(selectedItems.map { it.label })
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_multiselector, this, true)
        // Converts 40dp to pixels, e.g. 110 px at a density of 2.75.
        minHeight = with(Density(context)) { 40.dp.roundToPx() }
        backgroundTintList =
            ColorStateList.valueOf(
                colorFamily.detailColor.withAlpha(0.2f),
            )
        background = context.getDrawable(AppResources.drawable.background_rounded_fill_disabled)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager =
            FlowLayoutManager().apply {
                isAutoMeasureEnabled = true
                setAlignment(Alignment.LEFT)
            }
        // The property still holds its default true here, so a new view starts with removable
        // chips.
        val newAdapter = createAdapter(multiselectable)
        recyclerView.adapter = newAdapter
        adapter = newAdapter
        isClickable = true
        isFocusable = true
        setOnClickListener { onViewClicked(this, it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createAdapter(multiselectable: Boolean): ListAdapter<String, RecyclerView.ViewHolder> =
        if (multiselectable) {
            // Multi-select chips remove themselves when clicked; a single-select chip reopens the
            // popup instead.
            MultiSelectAdapter { label -> deselectOption(this, label) } as ListAdapter<String, RecyclerView.ViewHolder>
        } else {
            StringItemAdapter(R.layout.item_interest) { showDropdownForItem(this, it) } as ListAdapter<String, RecyclerView.ViewHolder>
        }

    // Looks the label up in optionItems, not selectedItems. A label with no matching option
    // changes nothing and fires no callback. The chip is already gone by now, removed by
    // MultiSelectAdapter.
    private fun removeSelection(label: String) {
        optionItems.find { it.label == label }?.let {
            selectedItems.remove(it)
            onOptionSelectionChanged.invoke(selectedItems)
        }
    }

    // currentList is read-only, so a copy with the item appended is submitted, and DiffUtil sees
    // one insertion.
    private fun ListAdapter<String, RecyclerView.ViewHolder>.appendItem(item: String) {
        val currentList = this.currentList.toMutableList()
        currentList.add(item)
        this.submitList(currentList)
    }

    fun showDropdown() {
        // With no options there is nothing to list, so no empty popup opens.
        if(optionItems.isEmpty()){
            return
        }
        ViewExt.hideKeyboard(this)
        val dropdown = RecyclerView(context, null)
        val popup = PopupWindow(context)
        val density = Density(context)
        // The corner radius is 5dp worked out by hand, e.g. 5 × 2.75 = 13.75, rounded to 14 px.
        popup.setBackgroundDrawable(
            DrawableBuilder()
                .rectangle()
                .cornerRadius((density.density * 5).roundToInt())
                .solidColor(colorFamily.backgroundColor)
                .strokeColor(colorFamily.detailColor.withAlpha(0.2f))
                .strokeWidth(with(density) { 1.dp.roundToPx() })
                .build(),
        )
        popup.isOutsideTouchable = true
        // Focusable together with outside-touchable lets a tap elsewhere dismiss the popup.
        popup.isFocusable = true
        // The popup matches this view's current width. Its height is fixed at 200dp, so longer
        // lists scroll.
        popup.width = width
        popup.height = with(Density(context)) { 200.dp.roundToPx() }
        popup.contentView = dropdown
        dropdown.layoutManager = LinearLayoutManager(context)
        dropdown.itemAnimator = null
        val itemAdapter =
            StringItemAdapter(R.layout.item_interest_dropdown) { label -> selectOption(this, popup, label) }
        itemAdapter.submitList(optionItems.map { it.label })
        dropdown.adapter = itemAdapter
        popup.showAsDropDown(this)
    }

    private fun addSelection(
        itemLabel: String,
        popupWindow: PopupWindow,
    ) {

        // Picking a label that is already selected does nothing, and the popup stays open.
        if (selectedItems.none { it.label == itemLabel }) {
            // Single-select keeps one option, so the old choice is dropped before the new one is
            // added.
            if (!multiselectable) selectedItems.clear()
            optionItems.find { it.label == itemLabel }?.let {
                selectedItems.add(it)
                onOptionSelectionChanged.invoke(selectedItems)
            }
            // Multi-select appends one chip; single-select replaces the list with just this label.
            if (multiselectable) {
                adapter.appendItem(itemLabel)
            } else {
                adapter.submitList(listOf(itemLabel))
            }
            popupWindow.dismiss()
        }
    }

    // Empties both the list and the chips but, unlike a chip removal, does not call
    // onOptionSelectionChanged.
    fun clearSelection() {
        selectedItems.clear()
        adapter.submitList(emptyList())
    }

    // Plain text rows, used for the single-select chip and for the popup rows. With a null
    // onItemClick the rows ignore clicks.
    class StringItemAdapter(
        @LayoutRes private val layoutId: Int,
        private val onItemClick: ((String) -> Unit)? = null,
    ) : ListAdapter<String, StringItemAdapter.ViewHolder>(StringItemCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return ViewHolder(view, onItemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * ViewHolder for the RecyclerView items.
         */
        class ViewHolder(view: View, onItemClick: ((String) -> Unit)? = null) : RecyclerView.ViewHolder(view) {
            private val textView: TextView = view.findViewById(R.id.label)
            /**
             * Holds the bound text so a click reports this row's current label. Before the first
             * bind, a click does nothing.
             */
            private var item: String? = null

            init {
                if (onItemClick == null) {
                    view.setOnClickListener(null)
                } else {
                    view.setOnClickListener { onItemViewClick(this, onItemClick, it) }
                }
            }

            companion object {
                // The row's click, named for MultiSelectClickListener.
                @JvmStatic
                fun onItemViewClick(holder: ViewHolder, onItemClick: (String) -> Unit, view: View) {
                    holder.item?.let { onItemClick(it) }
                }
            }

            fun bind(text: String) {
                this.item = text
                textView.text = text
            }
        }
    }

    // Removable chips. A click takes the chip out of this adapter's list and only then reports its
    // label to onItemClick.
    class MultiSelectAdapter(private val onItemClick: (String) -> Unit) :
        ListAdapter<String, MultiSelectAdapter.ViewHolder>(StringItemCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_interest_multiselectable, parent, false)
            return ViewHolder(view, onItemClick = { position -> removeItemAt(this, position) })
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        companion object {
            // The chip's removal, named for FiltersFunctionDispatcher.
            @JvmStatic
            fun removeItemAt(adapter: MultiSelectAdapter, position: Int) {
                // The label is read before removal, because afterwards the position no longer
                // points to it. The callback runs once the new list is committed, so the chips are
                // already updated when selectedItems changes.
                val item = adapter.getItem(position)
                val items = adapter.currentList.toMutableList()
                items.removeAt(position)
                adapter.submitList(items) {
                    adapter.onItemClick(item)
                }
            }
        }

        /**
         * ViewHolder for the RecyclerView items.
         */
        class ViewHolder(itemView: View, onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
            private val textView = itemView.findViewById<TextView>(R.id.label)

            init {
                itemView.setOnClickListener { onItemViewClick(onItemClick, this, it) }
            }

            companion object {
                // The chip's click, named for MultiSelectClickListener.
                @JvmStatic
                fun onItemViewClick(onItemClick: (Int) -> Unit, holder: ViewHolder, view: View) {
                    // The position is NO_POSITION while the chip is being removed or the list is
                    // mid-update, and such clicks are dropped.
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onItemClick(position) // Pass the position of the clicked item
                }
            }

            fun bind(label: String) {
                textView.text = label
            }
        }
    }

    // The chips', the dropdown rows' and the view's own clicks, named for MultiSelectTextHandler,
    // FilterDropdownHandler and FilterClickListener.
    companion object {
        @JvmStatic
        fun deselectOption(view: MultiSelectOptionView, label: String) {
            view.removeSelection(label)
        }

        @JvmStatic
        fun showDropdownForItem(view: MultiSelectOptionView, label: String) {
            view.showDropdown()
        }

        @JvmStatic
        fun selectOption(view: MultiSelectOptionView, popup: PopupWindow, label: String) {
            view.addSelection(label, popup)
        }

        @JvmStatic
        fun onViewClicked(view: MultiSelectOptionView, clicked: View) {
            view.showDropdown()
        }
    }

    // Strings compare by value for both identity and contents, so a changed label counts as one
    // removal plus one insertion, not an update.
    object StringItemCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
