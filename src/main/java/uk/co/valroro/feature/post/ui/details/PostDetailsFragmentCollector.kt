/*
 * Passes each paging data emission from the fragment's view model into the header adapter, tied to
 * the fragment's view lifecycle.
 */
package uk.co.valroro.feature.post.ui.details

import kotlinx.coroutines.flow.collectLatest
import uk.co.valroro.feature.post.ui.adapter.PostHeaderAdapter

class PostDetailsFragmentCollector(
    private val fragment: PostDetailsFragment,
    private val adapter: PostHeaderAdapter
) {
    suspend fun collect() {
        fragment.postDetailsViewModel.pagingData.collectLatest {
            adapter.submitData(fragment.viewLifecycleOwner.lifecycle, it)
        }
    }
}
