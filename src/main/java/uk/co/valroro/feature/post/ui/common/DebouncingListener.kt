package uk.co.valroro.feature.post.ui.common

class DebouncingListener<T>(val listener: (T) -> Unit) {

    /**
     * Stays null until the first update, so that first call never notifies.
     */
    var lastValue: T? = null

    // The first value is only recorded; later values notify only when they differ from the last one
    fun update(value: T) {
        if (lastValue?.let { value != it } == true) {
            listener(value)
        }
        lastValue = value
    }
}
