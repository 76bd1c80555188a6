/*
 * Binds a LoginViewModel and a string fixed at construction into a Function1. Given an
 * AuthenticationToken, it passes both to handleLoginResult and returns Unit.
 */
package uk.co.valroro.feature.account.ui.login;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;

public final class LoginTokenHandler implements Function1 {
    public final LoginViewModel viewModel;
    public final String value;

    public LoginTokenHandler(LoginViewModel loginViewModel, String value) {
        this.viewModel = loginViewModel;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an AuthenticationToken fails this cast.
        this.viewModel.handleLoginResult(this.value, (AuthenticationToken) obj);
        return kotlin.Unit.INSTANCE;
    }
}
