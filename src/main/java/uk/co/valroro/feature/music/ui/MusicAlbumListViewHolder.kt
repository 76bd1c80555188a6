/*
 * Binds MusicAlbum items into album rows of an endless list, loading covers with Glide.
 */
package uk.co.valroro.feature.music.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.lib.resources.R

/** An album row: its cover (a square of the item size), name and release date; a tap opens it. */
class MusicAlbumListViewHolder(
    view: View,
    private val onClick: (MusicAlbum, Int) -> Unit,
) : BaseEndlessListViewHolder<MusicAlbum>(view, onClick) {

    private val cover: ImageView = view.findViewById(R.id.music_album_cover)
    private val name: TextView = view.findViewById(R.id.music_album_name)
    private val releaseDate: TextView = view.findViewById(R.id.music_album_release_date)

    /**
     * The size is in pixels. The existing layout params are changed and assigned back, so the
     * cover view lays out again at the new square size.
     */
    fun setItemSize(size: Int) {
        cover.layoutParams = cover.layoutParams.apply {
            width = size
            height = size
        }
    }

    override fun bind(element: MusicAlbum) {
        name.text = element.name
        releaseDate.text = element.formattedReleaseDate
        // Only the tallest available cover version is requested.
        Glide.with(cover).load(element.coverImage?.findTallestVersion()?.url).into(cover)
        // The position is read when the row is tapped, not when it is bound, so it follows any
        // later moves of the row.
        itemView.setOnClickListener { onClick(element, bindingAdapterPosition) }
    }
}
