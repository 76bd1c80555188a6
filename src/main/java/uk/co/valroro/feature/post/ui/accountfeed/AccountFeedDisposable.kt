package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class AccountFeedDisposable(private val owner: LifecycleOwner, private val observer: AccountFeedLifecycleObserver) : DisposableEffectResult {

    override fun dispose() {
        // Undoes addObserver in observeLifecycleEffect so no refresh runs after disposal.
        owner.lifecycle.removeObserver(observer)
    }
}
