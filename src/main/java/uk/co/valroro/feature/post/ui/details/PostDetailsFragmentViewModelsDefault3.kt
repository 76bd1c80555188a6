/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PostDetailsFragmentViewModelsDefault3(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
