/*
 * Shows one item per course type, each item being a vertical list of that type's courses. The
 * outer ListAdapter holds CourseType items and uses the type's ordinal as its view type, so each
 * ViewHolder is created for a single type and wires itself once in init. It observes that type's
 * paged data and refresh events from the CourseTypeDataHolder and feeds them to its own
 * CourseListAdapter. That adapter is wrapped with loading, error and empty state adapters built in
 * the companion.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.lms.databinding.ListCoursesBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.lib.resources.R

internal class CourseTabListAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val courseTypeDataHolder: CourseTypeDataHolder,
    private val layoutFactories: LayoutFactories,
    private val onCourseClick: (Course) -> Unit
) : ListAdapter<CourseType, CourseTabListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<CourseType>() {

    /**
     * Plain equality is used for both checks, so the same CourseType counts as the same item with
     * unchanged content.
     */
    override fun areItemsTheSame(oldItem: CourseType, newItem: CourseType): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: CourseType, newItem: CourseType): Boolean =
        oldItem == newItem
}) {

    // The ordinal as view type ties each holder to one course type, because RecyclerView only
    // reuses a holder for the same view type.
    override fun getItemViewType(position: Int): Int = getItem(position).ordinal

    // Nothing to bind here: the holder sets up all of its bindings in init, and its type never
    // changes after creation.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Reverses getItemViewType: view type 1 maps back to values()[1].
        val courseType = CourseType.values()[viewType]
        val item = ListCoursesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            viewLifecycleOwner,
            courseTypeDataHolder,
            layoutFactories,
            item,
            courseType,
            onCourseClick
        )
    }

    internal class ViewHolder(
        private val viewLifecycleOwner: LifecycleOwner,
        courseTypeDataHolder: CourseTypeDataHolder,
        private val layoutFactories: LayoutFactories,
        binding: ListCoursesBinding,
        courseType: CourseType,
        onCourseClick: (Course) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // One inner paging adapter per holder; the observers below are bound to
            // viewLifecycleOwner, so they are removed only when that lifecycle is destroyed, not
            // when the holder is recycled.
            val adapter = CourseListAdapter(onCourseClick)

            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerView.addItemDecoration(
                binding.root.context.dividerItemDecoration(
                    RecyclerView.VERTICAL,
                ) { decorateDivider(this@ViewHolder, this) }
            )
            binding.recyclerView.adapter = createAdapter(adapter)
            // Passing the view lifecycle to submitData ties the collection of each submitted
            // PagingData to that lifecycle.
            courseTypeDataHolder.pagesFor(courseType).observe(viewLifecycleOwner) { data ->
                adapter.submitData(viewLifecycleOwner.lifecycle, data)
            }
            // Each refresh event reloads this list from its first page.
            courseTypeDataHolder.refreshEvents(courseType).observeEvent(viewLifecycleOwner) { adapter.refresh() }
        }

        // Wraps the course list with loading, error and empty state adapters
        private fun createAdapter(adapter: CourseListAdapter) = adapter.buildOnTop { buildLoadStateAdapter(this@ViewHolder, this) }

        companion object {
            // The Java dispatcher CourseTabHolderFunction reaches the two lambdas' bodies here.
            @JvmStatic
            fun decorateDivider(holder: ViewHolder, specs: DividerSpecs) = with(specs) {
                color = ThemeColor.POST_BACKGROUND.colorInt(holder.itemView.context)
                size = 16
            }

            @JvmStatic
            fun buildLoadStateAdapter(holder: ViewHolder, factory: LoadStateAdapterFactory): ConcatAdapter = with(factory) {
            val layoutFactories = holder.layoutFactories
            val refreshLoadingAdapter = refreshLoading(layoutFactories.loading(ViewGroup.LayoutParams.MATCH_PARENT))
            val appendLoadingAdapter = appendLoading(layoutFactories.loading(ViewGroup.LayoutParams.WRAP_CONTENT))
            val emptyAdapter = empty(
                layoutFactories.empty(R.string.courses_empty) { binding ->
                    binding.root.updateLayoutParams {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            )
            // Both error layouts get the adapter from pagingAdapter(), the same one that is placed
            // in the middle of the ConcatAdapter.
            val refreshErrorAdapter = refreshError(layoutFactories.error(pagingAdapter(), ViewGroup.LayoutParams.MATCH_PARENT))
            val appendErrorAdapter = appendError(layoutFactories.error(pagingAdapter(), ViewGroup.LayoutParams.WRAP_CONTENT))
            ConcatAdapter(
                refreshLoadingAdapter,
                refreshErrorAdapter,
                emptyAdapter,
                pagingAdapter(),
                appendErrorAdapter,
                appendLoadingAdapter
            )
        }
        }
    }
}
