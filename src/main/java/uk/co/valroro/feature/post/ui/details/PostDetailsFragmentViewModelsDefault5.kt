/*
 * Resolves which view model factory to use. The lazy store owner's default factory wins when that
 * owner implements HasDefaultViewModelProviderFactory, and otherwise the fragment's default
 * factory is used.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PostDetailsFragmentViewModelsDefault5(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy resolves the owner here on the first call, and later calls reuse it.
        val owner = lazy.value
        val factoryPromise = owner
            .let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null }
        if (factoryPromise != null) {
            return factoryPromise
        }
        return fragment.defaultViewModelProviderFactory
    }
}
