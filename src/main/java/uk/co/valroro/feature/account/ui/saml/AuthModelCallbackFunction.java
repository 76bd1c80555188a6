/*
 * Adapts the auth model's static handlers to one-argument Kotlin callbacks, so one class serves
 * six different callbacks and the kind fixed at construction picks which handler gets the
 * argument. The casts are unchecked, so a caller must pass the type its kind expects (a String, a
 * Throwable or a token), or invoke throws ClassCastException.
 */
package uk.co.valroro.feature.account.ui.saml;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;

public final class AuthModelCallbackFunction implements Function1 {
    public final int kind;
    public final SamlWebViewAuthModel model;

    public AuthModelCallbackFunction(SamlWebViewAuthModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SamlWebViewAuthModel.handleRequestUrl(model, (String) obj); return kotlin.Unit.INSTANCE;
            case 1:
                SamlWebViewAuthModel.handleRequestFailure(model, (Throwable) obj); return kotlin.Unit.INSTANCE;
            case 2:
                // Only kind 2 hands back the handler's own result; every other kind returns Unit.
                return SamlWebViewAuthModel.handleRedirectUrl(model, (String) obj);
            case 3:
                SamlWebViewAuthModel.handleRedirectError(model, (String) obj); return kotlin.Unit.INSTANCE;
            case 4:
                SamlWebViewAuthModel.handleTokenError(model, (Throwable) obj); return kotlin.Unit.INSTANCE;
            // Any kind outside 0 to 4 lands here and treats the argument as an authentication
            // token.
            default:
                SamlWebViewAuthModel.handleAuthToken(model, (AuthenticationToken) obj); return kotlin.Unit.INSTANCE;
        }
    }
}
