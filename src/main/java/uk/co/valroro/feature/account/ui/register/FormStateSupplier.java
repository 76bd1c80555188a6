/*
 * Function0 for two no-argument actions, chosen by classId and both returning Unit.
 */
package uk.co.valroro.feature.account.ui.register;

import kotlin.jvm.functions.Function0;

// Picks the callback to run by classId.
public final class FormStateSupplier implements Function0 {
    public final int classId;
    public final Object target;

    public FormStateSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 treats target as a FormState and clears its error flags. Any other value treats target
        // as a Function0 and hands it to RegisterScreenKt.runCallback.
        switch (this.classId) {
            case 0:
                ((FormState) this.target).resetErrorFlags();
                return kotlin.Unit.INSTANCE;
            default:
                RegisterScreenKt.runCallback((Function0) this.target);
                return kotlin.Unit.INSTANCE;
        }
    }
}
