/*
 * Function object that posts each received list of wall items to a MutableLiveData; postValue may
 * be called from background threads.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.post.ui.adapter.WallItem

internal class ProcessingPostsObserver(private val liveData: MutableLiveData<List<WallItem>>) : (List<WallItem>) -> Unit {

    override fun invoke(list: List<WallItem>) {
        postList(list)
    }

    fun postList(list: List<WallItem>) {
        liveData.postValue(list)
    }
}
