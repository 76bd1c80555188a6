/*
 * Lets inflation proceed, then passes the resulting view to a callback when it is an instance of
 * the expected type, returning the result unchanged either way; typedInterceptor builds one from a
 * reified type.
 */
package uk.co.valroro.feature.theme

import android.view.View
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class TypedInterceptor<V : View>(
    private val expectedType: Class<V>,
    private val onView: (View) -> Unit
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val response = chain.proceed(chain.request())
        val view = response.view
        // isAssignableFrom matches subclasses too, so a MaterialToolbar passes a Toolbar filter; a
        // null view is skipped.
        if (view != null && expectedType.isAssignableFrom(view.javaClass)) {
            onView(view)
        }
        return response
    }
}

inline fun <reified V : View> typedInterceptor(noinline onView: (V) -> Unit): TypedInterceptor<V> =
    TypedInterceptor(V::class.java) { view: View -> onView(view as V) }
