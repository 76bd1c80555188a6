/*
 * Turns a fragment into a function that takes a result callback and returns the result of
 * whichever registration helper the kind selects. One class can so register the SAML
 * authenticator, the group-selection launcher or a permission request against the same fragment.
 */
package uk.co.valroro.feature.account.ui.saml;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.ui.SelectGroupNavigationKt;
import uk.co.valroro.lib.permission.PermissionRequestKt;

public final class FragmentRequestFunction implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public FragmentRequestFunction(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so an argument that is not a Function1 fails for every
        // kind.
        Function1 function1 = (Function1) obj;
        switch (this.kind) {
            case 0:
                return SamlAuthenticator.Companion.registerForFragment(fragment, function1);
            case 1:
                return SelectGroupNavigationKt.registerLauncher(fragment, function1);
            // Kinds other than 0 and 1 register a permission request.
            default:
                return PermissionRequestKt.registerPermissionRequest(fragment, function1);
        }
    }
}
