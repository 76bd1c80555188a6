/*
 * Implements RxJava's Function so a captured Kotlin Function1 can serve where a stream operator
 * expects a mapper. apply forwards the element and the captured function to a static
 * StartupViewModel method chosen by type and returns its result.
 */
package uk.co.valroro.feature.account.ui.startup;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapper; type selects which bridge is used.
public final class StartupRxFunction implements Function
{
  public final int type;
  /**
   * Declared as Function1 but cast in apply to StartupDispatcher for types 1 and 3 and
   * StartupResultMapper for all others.
   */
  public final Function1 mapper;

  public StartupRxFunction(Function1 mapper, int type) {
    this.type = type;
    this.mapper = mapper;
  }

  @Override
  public final Object apply(Object value) {
    switch (this.type) {
      case 0:
        return StartupViewModel.applyCompletableBridge((StartupResultMapper) this.mapper, value);
      case 1:
        return StartupViewModel.applyStateMapper((StartupDispatcher) this.mapper, value);
      case 2:
        return StartupViewModel.applySingleBridge((StartupResultMapper) this.mapper, value);
      case 3:
        return StartupViewModel.mapToScreenState((StartupDispatcher) this.mapper, value);
      case 4:
        return StartupViewModel.applyMaybeFunctionBridge((StartupResultMapper) this.mapper, value);
      // Every type outside 0 to 4, negatives included, reaches flatMapSingle.
      default:
        return StartupViewModel.flatMapSingle((StartupResultMapper) this.mapper, value);
    }
  }
}
