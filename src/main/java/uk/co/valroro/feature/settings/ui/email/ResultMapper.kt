package uk.co.valroro.feature.settings.ui.email

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import uk.co.valroro.feature.account.data.SettingsChangeResponse

/** Adapts a Kotlin function to an Rx [Function]; the mode tells which result type it yields. */
class ResultMapper(private val f: (Any?) -> Any?, private val mode: Int) : Function<Any, Any> {

    /**
     * The mode must match what f returns, or the cast throws ClassCastException; the change flow
     * uses mode 2.
     */
    override fun apply(t: Any): Any = when (mode) {
        0 -> f(t) as Boolean
        1 -> f(t) as SingleSource<*>
        else -> f(t) as SettingsChangeResponse
    }

}
