/*
 * Base type for vertical post items, with a DiffUtil callback. Items match when both the concrete
 * class and postId are equal; contents match by data-class equality.
 */
package uk.co.valroro.feature.post.ui.immersive

import androidx.recyclerview.widget.DiffUtil

sealed class VerticalPost(open val postId: String) {
    object ItemCallback : DiffUtil.ItemCallback<VerticalPost>() {
        override fun areItemsTheSame(oldItem: VerticalPost, newItem: VerticalPost): Boolean {
            return oldItem::class.java == newItem::class.java && oldItem.postId == newItem.postId
        }

        override fun areContentsTheSame(oldItem: VerticalPost, newItem: VerticalPost): Boolean {
            return oldItem == newItem
        }
    }
}
