/*
 * Adapts PubNubContext.Factory creation to a Kotlin one-argument function so it can be passed
 * where a Function1 is expected, with variant choosing the creation path.
 */
package uk.co.valroro.lib.pubnub;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;

public final class PubNubFactoryCallback implements Function1<Object, Object> {
  // Selects whether the input is a publish key or a configuration.
  public final int variant;

  public final PubNubContext.Factory factory;

  public PubNubFactoryCallback(PubNubContext.Factory factory, int variant) {
    this.variant = variant;this.factory = factory;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (variant) {
      // Only variant 0 takes this branch; any other value, such as 1 or 7, falls to the
      // configuration branch, and a mismatched input type throws ClassCastException.
      case 0: return PubNubContext.Factory.createFromPublishKey(factory, (String) p1);
      default: return PubNubContext.Factory.createFromConfiguration(factory, (Configuration) p1);
    }
  }
}
