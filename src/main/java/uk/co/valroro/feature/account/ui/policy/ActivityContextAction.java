/*
 * Wraps a FragmentActivity and one of two calls behind a single Function1, chosen by the classId
 * given at construction. With classId 0 the argument is treated as a Context and passed to
 * TermsPolicyScreenKt.handleActivityContext; any other value treats it as a Function1 and
 * registers it through SamlAuthenticator.Companion.
 */
package uk.co.valroro.feature.account.ui.policy;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.saml.SamlAuthenticator;

// Picks the callback to run by classId.
public final class ActivityContextAction implements Function1 {
    public final int classId;
    public final FragmentActivity activity;

    public ActivityContextAction(FragmentActivity fragmentActivity, int classId) {
        this.classId = classId;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return TermsPolicyScreenKt.handleActivityContext(this.activity, (Context) obj);
            default:
                return SamlAuthenticator.Companion.registerForActivity(this.activity, (Function1) obj);
        }
    }
}
