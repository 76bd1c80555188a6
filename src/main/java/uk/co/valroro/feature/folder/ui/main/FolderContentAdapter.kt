/*
 * Feeds an outer list in which each row is a nested RecyclerView built in code. Binding a Folder
 * reads its viewType to choose the layout manager, the spacing decoration and the side margins. It
 * then sets the adapter that the constructor lambda builds for that folder. Row diffing goes to
 * FolderItemCallback. Rows are recycled, so each bind must undo what the previous folder set up
 * before applying its own.
 */
package uk.co.valroro.feature.folder.ui.main

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.folder.domain.Folder

class FolderContentAdapter(
    private val prepareNestedAdapter: (Folder) -> RecyclerView.Adapter<*>
) : ListAdapter<Folder, FolderContentAdapter.ViewHolder>(FolderItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // MarginLayoutParams are created here because bind later casts the params to this type to
        // set start and end margins.
        val recyclerView = RecyclerView(parent.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // The inner list does not take part in nested scrolling with the outer list.
            isNestedScrollingEnabled = false
        }
        return ViewHolder(recyclerView, prepareNestedAdapter)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    class ViewHolder(
        private val recyclerView: RecyclerView,
        private val prepareNestedAdapter: (Folder) -> RecyclerView.Adapter<*>
    ) : RecyclerView.ViewHolder(recyclerView) {

        /**
         * Dp is turned into pixels once per holder. For example, 16dp at density 2.0 gives 32 px.
         */
        private val folderSpacing = with(Density(recyclerView.context)) { 16.dp.roundToPx() }
        private val gallerySpacing = with(Density(recyclerView.context)) { 8.dp.roundToPx() }

        /**
         * This keeps the decoration currently attached to this holder's list, so that the next
         * bind can remove exactly that one.
         */
        private var decoration: RecyclerView.ItemDecoration? = null

        fun bind(folder: Folder) {
            val viewType = folder.viewType
            val context = itemView.context

            val newDecoration: GridSpacingItemDecoration? = when (viewType) {
                Folder.ViewType.FOLDER -> {
                    GridSpacingItemDecoration(
                        spanCount = FOLDER_SPAN_COUNT,
                        spacing = folderSpacing
                    )
                }

                Folder.ViewType.GALLERY -> {
                    GridSpacingItemDecoration(
                        spanCount = GALLERY_SPAN_COUNT,
                        spacing = gallerySpacing
                    )
                }

                else -> null
            }
            // The old decoration is removed before the new one is added. Without this, a recycled
            // holder would stack decorations and their offsets would add up.
            decoration?.let(recyclerView::removeItemDecoration)
            decoration = newDecoration
            newDecoration?.let(recyclerView::addItemDecoration)

            // Only galleries get side margins, equal to their item spacing. Every other type is
            // reset to zero, so margins from a previous bind never linger.
            val margin = when (viewType) {
                Folder.ViewType.GALLERY -> gallerySpacing
                else -> 0
            }

            (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = margin
                marginEnd = margin
                // The params are assigned again so the view picks up the changed margins.
                recyclerView.layoutParams = this
            }

            // The layout manager is replaced on every bind. FOLDER gets 2 columns, GALLERY gets 3,
            // and any other type becomes a single vertical list.
            recyclerView.layoutManager = when (viewType) {
                Folder.ViewType.FOLDER -> {
                    GridLayoutManager(context, FOLDER_SPAN_COUNT)
                }

                Folder.ViewType.GALLERY -> {
                    GridLayoutManager(context, GALLERY_SPAN_COUNT)
                }

                else -> {
                    LinearLayoutManager(context)
                }
            }

            val nestedAdapter = prepareNestedAdapter(folder)
            recyclerView.adapter = nestedAdapter
        }

        companion object {
            private const val FOLDER_SPAN_COUNT = 2
            private const val GALLERY_SPAN_COUNT = 3
        }
    }

    /**
     * Gives every item equal gaps. The outer edges get the full spacing, and each inner gap is
     * split between its two neighbours.
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // With spanCount 3 and spacing 24, column 0 gets left 24 and right 8, column 1 gets 16
            // and 16, and column 2 gets 8 and 24. Every inner gap is therefore 8+16=24. Integer
            // division can move a pixel between the two sides of a gap.
            val column = position % spanCount
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets a top offset. Every item gets a bottom offset, so rows sit
            // one spacing apart with spacing above and below the grid.
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        }
    }
}
