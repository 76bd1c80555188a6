package uk.co.valroro.feature.post.ui.image

/** Told when a pager page is clicked, with the page's position. */
interface PageClickListener {
    fun onPageClicked(position: Int)
}
