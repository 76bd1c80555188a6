/*
 * Function2 shared by three two-argument callbacks, picked by classId. target holds a Saver, a
 * RegisterViewModel or a FieldBox depending on the case.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.FieldBox;

// Picks the callback to run by classId.
public final class ComposableValueHandler implements Function2 {
    public final int classId;
    public final Object target;

    public ComposableValueHandler(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 saves a FormState through the Saver and returns its result. 1 passes two strings to
        // RegisterScreenKt.submitCredentials. Any other value composes field-box content from a
        // Composer and an Integer. Case 1 and the default return Unit.
        switch (this.classId) {
            case 0:
                return FormState.saveState((Saver) this.target, (SaverScope) obj, (FormState) obj2);
            case 1:
                RegisterScreenKt.submitCredentials((RegisterViewModel) this.target, (String) obj, (String) obj2);
                return kotlin.Unit.INSTANCE;
            default:
                SelectCommunityScreenKt.fieldBoxContent((FieldBox) this.target, (Composer) obj, (Integer) obj2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
