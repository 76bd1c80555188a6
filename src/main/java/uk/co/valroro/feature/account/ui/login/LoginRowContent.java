/*
 * Exposes one of three shared row-content lambdas from ComposableSingletonsLoginScreen as a
 * Function3. The RowScope, Composer and Integer it receives are passed on unchanged. Variant 0
 * picks the button content, 1 the alternate button content, and any other value the outlined
 * button content.
 */
package uk.co.valroro.feature.account.ui.login;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class LoginRowContent implements Function3 {
    public final int variant;

    public LoginRowContent(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Each variant renders a different row content lambda.
        switch (this.variant) {
            case 0:
                // These casts only check the argument types, and the selected lambda's result is
                // returned as is rather than replaced with Unit.
                RowScope scope = (RowScope) p0;
                Composer composer = (Composer) p1;
                Integer num = (Integer) p2;
                return ComposableSingletonsLoginScreen.buttonContent.invoke(scope, composer, num);
            case 1:
                RowScope scope2 = (RowScope) p0;
                Composer composer2 = (Composer) p1;
                Integer num2 = (Integer) p2;
                return ComposableSingletonsLoginScreen.alternateButtonContent.invoke(scope2, composer2, num2);
            default:
                RowScope scope3 = (RowScope) p0;
                Composer composer3 = (Composer) p1;
                Integer num3 = (Integer) p2;
                return ComposableSingletonsLoginScreen.outlinedButtonContent.invoke(scope3, composer3, num3);
        }
    }
}
