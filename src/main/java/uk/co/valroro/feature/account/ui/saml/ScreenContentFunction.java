/*
 * Holds three captured arguments and an int so a composable can be called again with a Composer
 * and an int. Compose passes these two when it restarts a group. The kind picks between the SAML
 * launch wrapper and the close-confirmation prompt, and both get the same captured arguments in
 * the same order.
 */
package uk.co.valroro.feature.account.ui.saml;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.OnCloseScreenKt;

public final class ScreenContentFunction implements Function2 {
    /**
     * Passed unchanged as the fourth argument to both targets.
     */
    public final int $$changedStartOffset;
    public final Function0 $addButtonAction;
    public final Function0 $backButtonAction;
    public final String $onMaterialIcon;
    public final int kind;

    public ScreenContentFunction(String onMaterialIcon, Function0 addButtonAction, Function0 backButtonAction, int changedStartOffset, int kind) {
        this.kind = kind;
        this.$onMaterialIcon = onMaterialIcon;
        this.$addButtonAction = addButtonAction;
        this.$backButtonAction = backButtonAction;
        this.$$changedStartOffset = changedStartOffset;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument must be a Composer and the second a boxed Integer, or the
                // casts throw.
                Composer composer = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                // The captured values come first and the Composer and int from invoke come last.
                SamlScreenKt.LaunchSamlFlowWrapper(this.$onMaterialIcon, this.$addButtonAction, this.$backButtonAction, this.$$changedStartOffset, composer, iIntValue3);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 shows the confirmation prompt.
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                OnCloseScreenKt.showConfirmPrompt(this.$onMaterialIcon, this.$addButtonAction, this.$backButtonAction, this.$$changedStartOffset, composer2, iIntValue4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
