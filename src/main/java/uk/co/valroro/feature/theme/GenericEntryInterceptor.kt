/*
 * Works as a ViewPump interceptor. It lets inflation finish first, then passes the new view and
 * the request's attrs to every GenericEntry whose viewClass fits the view.
 */
package uk.co.valroro.feature.theme

import android.view.View
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class GenericEntryInterceptor(private val entries: List<GenericEntry<View>>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult =
        chain.request().let { request ->
            (chain.proceed(request) to request.attrs).let { (result, attrs) ->

                result.view?.let { view ->
                    entries.filter { it.viewClass.isAssignableFrom(view::class.java) }
                        .forEach { it.action.invoke(view, attrs) }
                }

                // The inflate result is returned unchanged; only the view's state is changed.
                result
            }
        }
}
