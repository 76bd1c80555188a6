/*
 * Picks the view model factory. It uses the lazily resolved store owner's default factory when
 * that owner provides one, and otherwise the fragment's own default factory.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PostDetailsFragmentViewModelsDefault10(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy resolves the owner on the first call, and later calls reuse that owner.
        val owner = lazy.value
        val factoryPromise = owner
            .let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null }
        if (factoryPromise != null) {
            return factoryPromise
        }
        return fragment.defaultViewModelProviderFactory
    }
}
