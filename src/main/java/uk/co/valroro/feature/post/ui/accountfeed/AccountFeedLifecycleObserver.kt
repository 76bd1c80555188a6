package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AccountFeedLifecycleObserver(private val state: State<() -> Unit>) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // Reads state.value on each resume, so the latest refresh lambda runs.
        state.value.invoke()
    }
}
