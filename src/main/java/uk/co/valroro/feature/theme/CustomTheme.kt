package uk.co.valroro.feature.theme

import android.content.Context
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import uk.co.valroro.lib.theme.aggregator.ViewInterceptorComponent

// Wraps the context so inflated views pass through the injected and global interceptors.
@JvmOverloads
fun wrapContextWith(
    context: Context,
    init: ViewPump.Builder.() -> Unit = ViewPump.Builder::defaultInit,
): Context {
    val interceptors = ViewInterceptorComponent.getInstance()
    // Builder entries from init are added before the shared interceptors.
    val viewInterceptors = ViewPump
        .builder()
        .apply(init)
        .apply {
            (interceptors.interceptors() + GlobalInterceptors.interceptors()).forEach { addInterceptor(it) }
        }
        .build()
    // Views inflated through the returned context pass through these interceptors.
    ViewPump.init(viewInterceptors)
    return ViewPumpContextWrapper.wrap(context)
}

/** The builder as it comes: no entries ahead of the shared interceptors. */
fun ViewPump.Builder.defaultInit() = Unit

/** Receiver form of wrapContextWith, for attachBaseContext(newBase.wrapContextWith()). */
@JvmName("wrapContextWithReceiver")
fun Context.wrapContextWith(init: ViewPump.Builder.() -> Unit = ViewPump.Builder::defaultInit): Context =
    wrapContextWith(this, init)

fun Context.wrapContext(): Context = wrapContextWith(this)
