/*
 * Wraps an OpenidRequestFactory as a Kotlin one-argument function. The id picks which factory
 * method runs, and the argument is cast to the type that method expects.
 */
package uk.co.valroro.feature.account.ui.openid;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;

/** Routes each id to one of the request factory's static handlers. */
public final class OpenidRequestFunction implements Function1 {
  public final OpenidRequestFactory factory;

  public final int id;

  public OpenidRequestFunction(OpenidRequestFactory factory, int id) {
    this.factory = factory;
    this.id = id;
  }

  @Override
  public final Object invoke(Object p0) {
    switch (id) {
      case 0: {
        return factory.buildAuthorizationRequest((Pair) p0);
      }
      case 1: {
        return factory.fetchAuthServiceConfig((Configuration.OpenIdConnect) p0);
      }
      // Every id other than 0 and 1 reaches openIdConnectSingle; an argument of the wrong type
      // throws ClassCastException at the cast.
      default: {
        return factory.openIdConnectSingle((Configuration) p0);
      }
    }
  }
}
