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

    public AuthModelCallbackFunction(SamlWebViewAuthModel samlWebViewAuthModel, int kind) {
        this.kind = kind;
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
                SamlWebViewAuthModel.handleRequestUrl(samlWebViewAuthModel, (String) obj); return kotlin.Unit.INSTANCE;
            case 1:
                SamlWebViewAuthModel.handleRequestFailure(samlWebViewAuthModel, (Throwable) obj); return kotlin.Unit.INSTANCE;
            case 2:
                return SamlWebViewAuthModel.handleRedirectUrl(samlWebViewAuthModel, (String) obj);
            case 3:
                SamlWebViewAuthModel.handleRedirectError(samlWebViewAuthModel, (String) obj); return kotlin.Unit.INSTANCE;
            case 4:
                SamlWebViewAuthModel.handleTokenError(samlWebViewAuthModel, (Throwable) obj); return kotlin.Unit.INSTANCE;
            default:
                SamlWebViewAuthModel.handleAuthToken(samlWebViewAuthModel, (AuthenticationToken) obj); return kotlin.Unit.INSTANCE;
        }
    }
}
