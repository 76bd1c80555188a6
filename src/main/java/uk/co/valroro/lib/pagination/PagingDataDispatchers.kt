package uk.co.valroro.lib.pagination

import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The getters call dispatcherFactory on every read, so replacing it, for example in tests, changes
 * what each later access returns.
 */
object PagingDataDispatchers {

    /**
     * Resolves every dispatcher handed out by this object; by default it simply invokes the supplier.
     */
    @JvmStatic
    var dispatcherFactory: (() -> CoroutineDispatcher) -> CoroutineDispatcher =
        { it.invoke() }

    /**
     * Returns [Dispatchers.Default] as resolved through [dispatcherFactory].
     */
    @JvmStatic
    val ioDispatcher: CoroutineDispatcher
        get() = dispatcherFactory.invoke { Dispatchers.Default }

    /**
     * Returns [Dispatchers.Main] as resolved through [dispatcherFactory].
     */
    @JvmStatic
    val computationDispatcher: CoroutineDispatcher
        get() = dispatcherFactory.invoke { Dispatchers.Main }
}
