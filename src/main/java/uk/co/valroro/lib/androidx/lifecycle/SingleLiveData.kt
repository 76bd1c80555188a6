package uk.co.valroro.lib.androidx.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData that delivers each value once: after one observer has received a value, it
 * is not redelivered (for example after a configuration change).
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value -> onValueChanged(this, observer, value) }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        @JvmStatic
        fun <T> onValueChanged(liveData: SingleLiveData<T>, observer: Observer<in T>, value: T) {
            if (liveData.pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
