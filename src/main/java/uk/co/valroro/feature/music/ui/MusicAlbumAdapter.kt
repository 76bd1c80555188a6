/*
 * Adapter for an endless list of albums. It gives the base adapter the layouts for the empty,
 * error, loader and album item states, and passes each item click to onClick while ignoring the
 * listener's second argument. Every newly created album view holder gets a fixed item size.
 */
package uk.co.valroro.feature.music.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.EmptyEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.music.data.MusicAlbum

class MusicAlbumAdapter(
    onClick: (MusicAlbum) -> Unit,
) : BaseEndlessListAdapter<MusicAlbum>(
    R.layout.content_empty to EmptyEndlessListViewHolder::class,
    R.layout.content_empty_error to EmptyEndlessListViewHolder::class,
    R.layout.item_loader to LoaderEndlessListViewHolder::class,
    listOf(R.layout.item_content to MusicAlbumListViewHolder::class),
    listener = { item, _ -> onClick.invoke(item) },
) {
    override fun decorateViewHolder(
        newViewHolder: BaseEndlessListViewHolder<MusicAlbum>
    ): BaseEndlessListViewHolder<MusicAlbum> {
        // Empty, error and loader holders are returned unchanged.
        if (newViewHolder is MusicAlbumListViewHolder) {
            val density = Density(newViewHolder.itemView.context)
            // 80 dp is converted to whole pixels, so a density of 3.0 gives 240 px.
            val itemSize = with(density) { 80.dp.roundToPx() }
            newViewHolder.setItemSize(itemSize)
        }
        return newViewHolder
    }
}
