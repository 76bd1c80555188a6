/*
 * Shows each sticker pack as its own page of the pager, each page a four-column grid of stickers.
 * Pages are built in instantiateItem as plain RecyclerViews and removed in destroyItem. Setting
 * packs notifies the pager, and getItemPosition makes it drop every existing page so each one is
 * rebuilt from the new list.
 */
package uk.co.valroro.feature.comment.ui.sticker

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.sticker.domain.StickerPack

/** One page a sticker pack, titled by the pack: its stickers in a grid; a tapped sticker goes to onSelected. */
class StickerPageAdapter(
    private val onSelected: (Sticker) -> Unit,
) : PagerAdapter() {

    /**
     * The setter notifies the pager, so assigning a new list is enough to refresh every page.
     */
    var packs: List<StickerPack> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = packs.size

    override fun getPageTitle(position: Int): CharSequence = packs[position].title

    /**
     * The page object is the RecyclerView itself, so identity is the whole check.
     */
    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    /**
     * Each page gets its own grid and adapter over that pack's stickers, and is added to the
     * container before it is returned.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = RecyclerView(container.context)
        page.layoutManager = GridLayoutManager(container.context, SPAN_COUNT)
        page.adapter = StickersAdapter(packs[position].stickers, onSelected)
        container.addView(page)
        return page
    }

    /**
     * The page handed back is the RecyclerView that instantiateItem returned, so the cast holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)

    // Pages are rebuilt when the packs change.
    override fun getItemPosition(page: Any): Int = POSITION_NONE

    /**
     * Rows are bare ImageViews, so there is one view type and no holder state.
     */
    private class StickersAdapter(
        private val stickers: List<Sticker>,
        private val onSelected: (Sticker) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = stickers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 64dp at density 3 gives 192px square cells.
            val size = (STICKER_SIZE_DP * parent.resources.displayMetrics.density).toInt()
            return object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
            }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val sticker = stickers[position]
            val view = holder.itemView as ImageView
            // The preferred image's tallest version is loaded; a sticker without one loads a null
            // url.
            Glide.with(view).load(sticker.preferredImage?.findTallestVersion()?.url).into(view)
            // The listener is set anew on each bind, so a recycled cell reports the sticker it now
            // shows.
            view.setOnClickListener { onSelected(sticker) }
        }
    }

    private companion object {
        /**
         * Four columns per page; the cell size comes from STICKER_SIZE_DP.
         */
        const val SPAN_COUNT = 4
        const val STICKER_SIZE_DP = 64
    }
}
