/*
 * Single Function1 covering two callbacks, told apart by classId. target is typed as Object so it
 * can hold either a Saver or a RegisterViewModel.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.runtime.saveable.Saver;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;

// Picks the callback to run by classId.
public final class AccountResultHandler implements Function1 {
    public final int classId;
    public final Object target;

    public AccountResultHandler(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // classId 0 casts target to Saver and restores a FormState from the Map argument. Any
        // other value casts target to RegisterViewModel, so a mismatched pairing throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                return FormState.restoreState((Saver) this.target, (Map) obj);
            default:
                ((RegisterViewModel) this.target).onAccountRegistered((Account) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
