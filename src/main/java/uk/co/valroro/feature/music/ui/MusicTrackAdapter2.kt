/*
 * A RecyclerView adapter for an endless list of album tracks, with a loader row at the end and one
 * layout for loaded items. The base adapter binds each element. This subclass then writes the
 * 1-based row number into the subtitle. Each view holder keeps the album it was bound to, so a tap
 * reports that album to the onClick listener.
 */
package uk.co.valroro.feature.music.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.music.data.MusicAlbum
import java.util.Locale

class MusicTrackAdapter2(onClick: (MusicAlbum, Int) -> Unit) : BaseEndlessListAdapter<MusicAlbum>(
    loaderLayout = R.layout.item_music_track_loader to LoaderEndlessListViewHolder::class,
    customLayouts = listOf(R.layout.item_music_track to MusicTrackAdapterViewHolder::class),
    listener = onClick
) {

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)

        // Positions at or past the item count belong to the loader row, which gets no number.
        if (position < displayedList.items.size) {
            (holder as? MusicTrackAdapterViewHolder)?.setPosition(position)
        }
    }

    class MusicTrackAdapterViewHolder(
        val root: View,
        onClick: (MusicAlbum, Int) -> Unit
    ) : BaseEndlessListViewHolder<MusicAlbum>(root, onClick) {

        /**
         * Each view is looked up once per holder, on first use.
         */
        private val titleView by lazy { findTitleView(this) }
        private val durationView by lazy { findDurationView(this) }
        private val subtitleView by lazy { findSubtitleView(this) }

        private var currentAlbum: MusicAlbum? = null

        init {
            root.setOnClickListener {
                // Taps before any bind are ignored, and the Int passed on is always 0, not the row
                // position.
                onClick(currentAlbum ?: return@setOnClickListener, 0)
            }
        }

        override fun bind(element: MusicAlbum) {
            super.bind(element)

            currentAlbum = element

            titleView.text = element.name

            durationView.text = formatDuration(element.durationSeconds)

            // Cleared so a reused holder drops its old number; onBindViewHolder sets it again
            // after the base binding.
            subtitleView.text = ""
        }

        @SuppressLint("SetTextI18n")
        fun setPosition(position: Int) {
            // Converts the 0-based position to a 1-based label, so position 0 shows "1".
            subtitleView.text = (position + 1).toString()
        }

        private fun formatDuration(durationSeconds: Int): String {
            // Hours are shown when present. 3725 s gives "1:02:05", and 2712 s gives "45:12".
            val hours = durationSeconds / 3600
            val minutes = (durationSeconds % 3600) / 60
            val seconds = durationSeconds % 60
            if (hours > 0) {
                return "%d:%02d:%02d".format(Locale.getDefault(), hours, minutes, seconds)
            }
            // Minutes are padded as well, so 65 s gives "01:05".
            return "%02d:%02d".format(Locale.getDefault(), minutes, seconds)
        }

        companion object {
            private fun findTitleView(holder: MusicTrackAdapterViewHolder): TextView {
                return holder.root.findViewById(R.id.music_track_title)
            }

            private fun findDurationView(holder: MusicTrackAdapterViewHolder): TextView {
                return holder.root.findViewById(R.id.music_track_duration)
            }

            private fun findSubtitleView(holder: MusicTrackAdapterViewHolder): TextView {
                return holder.root.findViewById(R.id.music_track_number)
            }
        }
    }
}
