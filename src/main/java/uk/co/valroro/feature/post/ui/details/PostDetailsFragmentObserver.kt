/*
 * Wraps a plain lambda as a LiveData Observer that passes each value to it. It exposes the lambda
 * through FunctionAdapter, so equality and hashing follow the wrapped function rather than the
 * wrapper instance.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class PostDetailsFragmentObserver<T>(
    private val function: (value: T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
