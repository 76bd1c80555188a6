/*
 * Implements three listener interfaces on one object that holds a SingleEmitter, so whichever
 * callback fires resolves the same Single. Configuration fetches and token requests go to static
 * handlers that receive the emitter, and in-app message results go straight to onSuccess.
 */
package uk.co.valroro.feature.account.ui.openid;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;

import io.reactivex.SingleEmitter;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

/** Forwards AppAuth callback results to the given single emitter. */
public final class EmitterCallbacks implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback,
    AuthorizationService.TokenResponseCallback, InAppMessageResponseListener {

  public final SingleEmitter emitter;

  public EmitterCallbacks(SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfiguration,
      AuthorizationException ex) {
    // Hands the configuration and the exception to the static handler together with the emitter;
    // in AppAuth one of the two is normally null.
    FetchAuthServiceConfiguration.onFetchResult(emitter, serviceConfiguration, ex);
  }

  @Override
  public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
    SSOViewModel.emitTokenResult(emitter, response, ex);
  }

  @Override
  public void onInAppMessageResponse(InAppMessageResult result) {
    // Every result is emitted as success; BillingClientRxImpl's caller reads its status.
    emitter.onSuccess(result);
  }
}
