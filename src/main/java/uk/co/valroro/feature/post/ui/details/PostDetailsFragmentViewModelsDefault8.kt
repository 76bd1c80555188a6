/*
 * Gives the view model store of the lazily resolved owner, and the first call triggers that
 * resolution.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PostDetailsFragmentViewModelsDefault8(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
