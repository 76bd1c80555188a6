/*
 * Dispatches values arriving from RxJava streams to helpers spread over the webview, billing,
 * token refresh and PubNub code. Each instance pairs one Function1 with a fixed id, and accept()
 * casts the function to the type that id expects before passing both to the matching static
 * helper. The id and the function's real type must agree when the object is built, or accept()
 * throws ClassCastException.
 */
package uk.co.valroro.feature.webview;

import billing.BillingFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import pubnub.PubNubFunction;

import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunction;
import uk.co.valroro.feature.search.data.SearchResultMapper;
import uk.co.valroro.lib.billingclient.BillingClientActionFunction;
import uk.co.valroro.lib.billingclient.BillingClientRxFactory;
import uk.co.valroro.lib.billingclient.BillingClientRxImpl;
import uk.co.valroro.lib.billingclient.ResultMapperFunction;
import uk.co.valroro.lib.network.NetworkResponse;
import uk.co.valroro.lib.network.RefreshToken;
import uk.co.valroro.lib.network.RefreshTokenListener;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubGetChannelPresence;

// One consumer type that passes values to several callbacks; id selects the target.
public final class WebViewCallbackConsumer implements Consumer {
  public final int id;

  public final Function1 function;

  public WebViewCallbackConsumer(Function1 function, int id) {
    this.id = id;
    this.function = function;
  }

  @Override
  public final void accept(Object o) {
    // Reads both fields into locals once, so every branch uses the same values.
    int id = this.id;
    Function1 function = this.function;
    switch (id) {
      case 0:
        WebViewContainer.acceptContainerResult((WebViewContainerCallback) function, o);
        return;
      case 1:
        WebViewContainer.acceptWallFeedResult((WallFeedFunction) function, o);
        return;
      case 2:
        BillingClientRxFactory.acceptActionResult((BillingClientActionFunction) function, o);
        return;
      case 3:
        BillingClientRxFactory.acceptSearchResult((SearchResultMapper) function, o);
        return;
      case 4:
        BillingClientRxImpl.acceptBillingResult((BillingFunction) function, o);
        return;
      case 5:
        BillingClientRxImpl.acceptBillingUpdate((BillingFunction) function, o);
        return;
      case 6:
        BillingClientRxImpl.acceptActionResult((BillingClientActionFunction) function, o);
        return;
      // Cases 7 to 12 alternate between a RefreshTokenListener and a NetworkResponse function,
      // once for each of result, update and completion.
      case 7:
        RefreshToken.acceptListenerResult((RefreshTokenListener) function, o);
        return;
      case 8:
        RefreshToken.acceptNetworkResponse((NetworkResponse) function, o);
        return;
      case 9:
        RefreshToken.acceptListenerUpdate((RefreshTokenListener) function, o);
        return;
      case 10:
        RefreshToken.acceptNetworkUpdate((NetworkResponse) function, o);
        return;
      case 11:
        RefreshToken.acceptListenerCompletion((RefreshTokenListener) function, o);
        return;
      case 12:
        RefreshToken.acceptNetworkCompletion((NetworkResponse) function, o);
        return;
      case 13:
        PubNubClientImpl.acceptPubNubResult((PubNubFunction) function, o);
        return;
      case 14:
        PubNubClientImpl.acceptWallFeedResult((WallFeedFunction) function, o);
        return;
      // Every id outside 0 to 14, including negative ones, ends up here with a
      // ResultMapperFunction cast.
      default:
        PubNubGetChannelPresence.acceptPresenceResult((ResultMapperFunction) function, o);
        return;
    }
  }
}
