/*
 * Wraps a Kotlin Function1 as an RxJava Function so it can be used in operators such as map. The
 * variant only chooses which concrete type the function is cast to; in every branch the result is
 * the wrapped function's own invoke result.
 */
package uk.co.valroro.lib.pubnub;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.domain.WallListInvokeFunction;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedCallbackDispatcher;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunction;

public final class PubNubResultMapper implements Function<Object, Object> {
  // Selects the type the wrapped function is cast to before it is applied.
  public final int variant;

  public final Function1 function;

  public PubNubResultMapper(Function1 function, int variant) {
    this.variant = variant;this.function = function;
  }

  @Override
  public final Object apply(Object p1) {
    switch (variant) {
      // Each case performs a checked cast, so a variant that does not match the wrapped object's
      // type throws ClassCastException. For example, variant 6 wrapping a PubNubFactoryCallback of
      // variant 0 with a key string returns that callback's createFromPublishKey result.
      case 0: return ((WallListInvokeFunction) function).invoke(p1);
      case 1: return ((WallFeedCallbackDispatcher) function).invoke(p1);
      case 2: return ((WallFeedCallbackDispatcher) function).invoke(p1);
      case 3: return ((WallListInvokeFunction) function).invoke(p1);
      case 4: return ((WallFeedCallbackDispatcher) function).invoke(p1);
      case 5: return ((WallFeedFunction) function).invoke(p1);
      case 6: return ((PubNubFactoryCallback) function).invoke(p1);
      case 7: return ((PubNubFactoryCallback) function).invoke(p1);
      case 8: return ((PubNubUserCallback) function).invoke(p1);
      case 9: return ((PubNubUserCallback) function).invoke(p1);
      case 10: return ((PubNubUserCallback) function).invoke(p1);
      case 11: return ((PubNubUserCallback) function).invoke(p1);
      // Covers 12 and every other value not listed, negative ones included.
      default: return ((PubNubUserCallback) function).invoke(p1);
    }
  }
}
