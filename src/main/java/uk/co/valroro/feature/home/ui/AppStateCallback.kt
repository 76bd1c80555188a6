/*
 * Adapts one callback interface to two steps of the app-state paywall check, chosen by kind. Kind
 * 0 maps the premium flag to a Single, and the other kind posts a Boolean to the model's state.
 * Both cast their argument unchecked, so a non-Boolean input throws.
 */
package uk.co.valroro.feature.home.ui

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.functions.Function1
import uk.co.valroro.feature.folder.ui.main.FunctionDispatcher
import uk.co.valroro.feature.paywall.domain.fetchPaywall
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

// kind 0 turns the premium flag into a paywall check, any other kind publishes the result
class AppStateCallback(
  private val model: AppStateViewModel,
  private val kind: Int
) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any = when (kind) {
    0 -> {
      val isPremiumApp = p1 as Boolean
      if (isPremiumApp) {
        // The paywall fetch runs on the io scheduler, and its result is mapped by
        // FunctionDispatcher(26).
        SingleMap(
          fetchPaywall(model.getPaywall).subscribeOn(Schedulers.io()),
          FunctionDispatcher(26)::invoke
        )
      } else {
        // Non-premium apps skip the fetch entirely.
        Single.just(false)
      }
    }
    else -> {
      val paywallShowRequired = p1 as Boolean
      // postValue lets this run from a background thread. The branch returns the Unit that
      // postValue yields.
      model.mutableState.postValue(SingleUseEvent(paywallShowRequired))
    }
  }

}
