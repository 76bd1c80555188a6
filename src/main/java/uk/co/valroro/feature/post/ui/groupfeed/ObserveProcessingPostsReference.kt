/*
 * Adapts a mutable live data holder into a function that publishes each list of wall items with
 * postValue, so it may be called off the main thread.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.lifecycle.MutableLiveData

import uk.co.valroro.feature.post.ui.adapter.WallItem

internal class ObserveProcessingPostsReference(
    private val liveData: MutableLiveData<List<WallItem>>,
) : (List<WallItem>) -> Unit {

    override fun invoke(wallItems: List<WallItem>) = postItems(wallItems)

    private fun postItems(items: List<WallItem>) = liveData.postValue(items)
}
