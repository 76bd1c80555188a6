/*
 * Produces creation extras. A non-null producer takes priority; otherwise the lazily resolved
 * owner's default extras are used when it has a default factory, and empty extras are used when it
 * does not.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PostDetailsFragmentViewModelsDefault9(
    private val function: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer: (() -> CreationExtras)? = function
        if (extrasProducer != null) {
            val factoryPromise = extrasProducer.invoke()
            if (factoryPromise != null) return factoryPromise
        }
        // The lazy owner is only read when no producer was supplied.
        val owner = lazy.value
        return if (owner as? HasDefaultViewModelProviderFactory != null) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
