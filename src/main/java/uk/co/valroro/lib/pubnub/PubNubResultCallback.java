/*
 * Turns PubNub call results into a java.util.function.Consumer, bundling up to three captured
 * values and forwarding each received Result to a static handler in PubNubClientImpl chosen by
 * variant.
 */
package uk.co.valroro.lib.pubnub;

import com.pubnub.api.v2.callbacks.Result;

import io.reactivex.CompletableEmitter;
import io.reactivex.SingleEmitter;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class PubNubResultCallback implements Consumer {
  // Selects which handler the result is forwarded to.
  public final int variant;

  public final Object first;

  public final Object second;

  public final Object third;

  public PubNubResultCallback(Object first, Object second, Object third, int variant) {
    this.variant = variant;this.first = first;this.second = second;this.third = third;
  }

  @Override
  public final void accept(Object p1) {
    switch (variant) {
      // For variant 0 the SingleEmitter sits in the second slot, while the other branch expects
      // the CompletableEmitter in the third slot, so the constructor arguments must be ordered to
      // suit the variant.
      case 0: PubNubClientImpl.onHereNowOutcomeFor((List) first, (SingleEmitter) second, (Map) third, (Result) p1); break;
      default: PubNubClientImpl.onPublishResultFor((String) first, second, (CompletableEmitter) third, (Result) p1); break;
    }
  }
}
