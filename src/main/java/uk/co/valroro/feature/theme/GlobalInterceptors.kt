package uk.co.valroro.feature.theme

import io.github.inflationx.viewpump.Interceptor

/** Interceptors the application adds at start, applied after the injected ones. */
object GlobalInterceptors {
    val interceptors: MutableList<Interceptor> = ArrayList()

    fun interceptors(): List<Interceptor> = interceptors.toList()
}
