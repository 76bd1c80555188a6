package uk.co.valroro.feature.post.ui.common

import androidx.lifecycle.LifecycleOwner

/** A view that shows one view model and subscribes to it while bound. */
interface Widget<VM> {
    var vm: VM?

    /** Remembers [vm] and subscribes to it for [owner]'s lifetime. */
    fun bind(owner: LifecycleOwner, vm: VM) {
        this.vm = vm
        subscribe(owner, vm)
    }

    fun subscribe(lifecycleOwner: LifecycleOwner, vm: VM) {}

    /** Drops the subscriptions of the last bind, before the view is reused. */
    fun unsubscribe()
}
