/*
 * Delegates every call to the wrapped producer and returns the store owner it yields.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.lifecycle.ViewModelStoreOwner

class PostDetailsFragmentViewModelsDefault7(
    private val function: () -> ViewModelStoreOwner
    ) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return function()
    }
}
