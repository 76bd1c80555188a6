/*
 * Compares PagingData snapshots for DiffUtil. areItemsTheSame returns the hasChanged flag, which
 * callers set and read through the accessors. Contents are never reported as equal.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.annotation.SuppressLint
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil

class CarouselDiffItemCallback<T : Any> : DiffUtil.ItemCallback<PagingData<T>>() {

    private var hasChanged = false

    override fun areItemsTheSame(oldItem: PagingData<T>, newItem: PagingData<T>): Boolean {
        return hasChanged
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: PagingData<T>, newItem: PagingData<T>): Boolean {
        // PagingData offers no content comparison here, so a matched pair is always treated as
        // changed.
        return false
    }

    fun setHasChanged(hasChanged: Boolean) {
        this.hasChanged = hasChanged
    }

    fun getHasChanged(): Boolean {
        return hasChanged
    }
}
