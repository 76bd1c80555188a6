/*
 * Function1 that maps a value to a new one through one of eleven static transforms, chosen by
 * classId.
 */
package uk.co.valroro.feature.account.ui.register;

import kotlin.jvm.functions.Function1;

// Picks the state transform to apply by classId.
public final class RegisterStateTransform implements Function1 {
    public final int classId;

    public RegisterStateTransform(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 0 takes a String and returns FormState.checkEmail's result; cases 1 to 10 take a
        // RegisterScreenState.
        switch (this.classId) {
            case 0:
                return FormState.checkEmail((String) obj);
            // Cases 1 to 9 and the default route the RegisterScreenState through the login,
            // prepareScreen, register and updateSession holders, with register alone supplying six
            // of them. Any classId above 9 or below 0 reaches updateSession's completeState.
            case 1:
                return RegisterViewModel$login$1.startState((RegisterScreenState) obj);
            case 2:
                return RegisterViewModel$prepareScreen$1.startState((RegisterScreenState) obj);
            case 3:
                return RegisterViewModel$register$1.successState((RegisterScreenState) obj);
            case 4:
                return RegisterViewModel$register$1.failureState((RegisterScreenState) obj);
            case 5:
                return RegisterViewModel$register$1.invalidState((RegisterScreenState) obj);
            case 6:
                return RegisterViewModel$register$1.startState((RegisterScreenState) obj);
            case 7:
                return RegisterViewModel$register$1.pendingState((RegisterScreenState) obj);
            case 8:
                return RegisterViewModel$register$1.completeState((RegisterScreenState) obj);
            case 9:
                return RegisterViewModel$updateSession$1.startState((RegisterScreenState) obj);
            default:
                return RegisterViewModel$updateSession$1.completeState((RegisterScreenState) obj);
        }
    }
}
