/*
 * Forwards each call to the wrapped owner producer and returns whatever owner it gives.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.lifecycle.ViewModelStoreOwner

class PostDetailsFragmentViewModelsDefault2(
    private val function: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return function()
    }
}
