/*
 * Binds a GifResult into a list row. It loads the display image into the row's ImageView with
 * Glide and keeps the bound item so that a click reports it along with the image view. It also
 * tags the image with a transition name built from its adapter position.
 */
package uk.co.valroro.feature.gif.ui

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide

import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult

class GiphyViewHolder(itemView: View, onClick: (GifResult, View) -> Unit) : BaseEndlessListViewHolder2<GifResult, Void>(itemView) {
    private val imageView: ImageView = itemView.findViewById(R.id.idLoadMore)
    private var gif: GifResult? = null

    init {
        // A click that arrives before the first bind is ignored, because gif is still null then.
        itemView.setOnClickListener { onClick(gif ?: return@setOnClickListener, imageView) }
    }

    override fun bind(element: GifResult, extra: Void?) {
        super.bind(element, extra)
        gif = element

        // A missing display URL becomes an empty string, so Glide still gets a load request for
        // this view.
        val url = element.getDisplayUrl() ?: ""
        Glide.with(imageView.context)
            .load(url)
            .into(imageView)

        imageView.transitionName = "zoomy_$absoluteAdapterPosition"
    }
}
