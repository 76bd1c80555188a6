/*
 * Chooses creation extras for a view model. It uses the caller-supplied producer's result when a
 * producer was given, else the store owner's default extras, or empty extras when the owner has no
 * default factory.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PostDetailsFragmentViewModelsDefault4(
    private val function: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer: (() -> CreationExtras)? = function
        if (extrasProducer != null) {
            val factoryPromise = extrasProducer.invoke()
            if (factoryPromise != null) return factoryPromise
        }
        // The owner is resolved only when no producer was passed.
        val owner = lazy.value
        return if (owner as? HasDefaultViewModelProviderFactory != null) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
