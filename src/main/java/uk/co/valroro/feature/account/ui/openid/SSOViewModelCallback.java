/*
 * Adapts SSOViewModel methods to Kotlin one-argument functions for the sign-in pipeline. The id
 * fixes which handler runs: authorization responses and errors, subscription start, token request
 * and exchange, or token saving. Most handlers return Unit, but ids 5 and 6 return what the view
 * model produces, so they can serve as mapping steps.
 */
package uk.co.valroro.feature.account.ui.openid;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import uk.co.valroro.lib.auth.AuthenticationToken;

/** Routes each id to a one-argument handler of the view model. */
public final class SSOViewModelCallback implements Function1 {
  public final SSOViewModel viewModel;

  public final int id;

  public SSOViewModelCallback(SSOViewModel viewModel, int id) {
    this.viewModel = viewModel;
    this.id = id;
  }

  @Override
  public final Object invoke(Object p0) {
    switch (id) {
      case 0: {
        // Ids 0 and 1 go through static helpers that take the view model as their first argument
        // instead of calling it directly.
        SSOOpenidScreenKt.handleAuthResponse(viewModel, (AuthorizationResponse) p0);
        return kotlin.Unit.INSTANCE;
      }
      case 1: {
        SSOOpenidScreenKt.handleAuthError(viewModel, (Throwable) p0);
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        viewModel.handleRegisterError((Throwable) p0);
        return kotlin.Unit.INSTANCE;
      }
      case 3: {
        viewModel.markLoading((Disposable) p0);
        return kotlin.Unit.INSTANCE;
      }
      case 4: {
        viewModel.handleAuthRequestError((Throwable) p0);
        return kotlin.Unit.INSTANCE;
      }
      case 5: {
        return viewModel.requestTokenSource((TokenRequest) p0);
      }
      case 6: {
        return viewModel.exchangeTokenResponse((TokenResponse) p0);
      }
      // Any id outside 0 to 6 stores the AuthenticationToken.
      default: {
        viewModel.saveToken((AuthenticationToken) p0);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
