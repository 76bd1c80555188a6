package uk.co.valroro.feature.account.ui.saml;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;

/**
 * Routes a callback to SamlWebViewAuthModel by kind: 0 request URL, 1 request failure, 2 redirect
 * URL, 3 redirect error, 4 token error, anything else the auth token.
 */
public final class AuthModelCallbackFunction implements Function1 {
    public final int kind;
    public final SamlWebViewAuthModel this$0;

    public AuthModelCallbackFunction(SamlWebViewAuthModel samlWebViewAuthModel, int i) {
        this.kind = i;
        this.this$0 = samlWebViewAuthModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SamlWebViewAuthModel samlWebViewAuthModel = this.this$0;
        switch (i) {
            case 0:
                // Each branch casts obj to the type its handler takes. A mismatch between kind and
                // argument throws ClassCastException.
                return SamlWebViewAuthModel.handleRequestUrl(samlWebViewAuthModel, (String) obj);
            case 1:
                return SamlWebViewAuthModel.handleRequestFailure(samlWebViewAuthModel, (Throwable) obj);
            case 2:
                return SamlWebViewAuthModel.handleRedirectUrl(samlWebViewAuthModel, (String) obj);
            case 3:
                return SamlWebViewAuthModel.handleRedirectError(samlWebViewAuthModel, (String) obj);
            case 4:
                return SamlWebViewAuthModel.handleTokenError(samlWebViewAuthModel, (Throwable) obj);
            default:
                return SamlWebViewAuthModel.handleAuthToken(samlWebViewAuthModel, (AuthenticationToken) obj);
        }
    }
}
