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
    // Each id fixes the type of p0. Id 0 takes an AuthorizationResponse; ids 1, 2 and 4 a
    // Throwable; 3 a Disposable; 5 a TokenRequest; 6 a TokenResponse. A wrong type throws
    // ClassCastException.
    switch (id) {
      case 0: {
        return SSOOpenidScreenKt.onAuthResponse(viewModel, (AuthorizationResponse) p0);
      }
      case 1: {
        return SSOOpenidScreenKt.onAuthError(viewModel, (Throwable) p0);
      }
      case 2: {
        return SSOViewModel.handleRegisterError(viewModel, (Throwable) p0);
      }
      case 3: {
        return SSOViewModel.markLoading(viewModel, (Disposable) p0);
      }
      case 4: {
        return SSOViewModel.handleAuthRequestError(viewModel, (Throwable) p0);
      }
      case 5: {
        return SSOViewModel.requestTokenSource(viewModel, (TokenRequest) p0);
      }
      case 6: {
        return SSOViewModel.exchangeTokenResponse(viewModel, (TokenResponse) p0);
      }
      // Every id above 6 saves the token, so p0 must be an AuthenticationToken.
      default: {
        return SSOViewModel.saveToken(viewModel, (AuthenticationToken) p0);
      }
    }
  }
}
