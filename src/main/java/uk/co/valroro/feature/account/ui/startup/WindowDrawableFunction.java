/*
 * Holds a drawable resource and a changed flag so the window-background composable can be called
 * again with a Composer and an int. Compose passes these two when it restarts a group.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class WindowDrawableFunction implements Function2 {
    public final int $$changed;
    public final int $drawableRes;
    public final int kind;

    public WindowDrawableFunction(int drawableRes, int changed, int kind) {
        this.kind = kind;
        this.$drawableRes = drawableRes;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The captured values are read before the switch because both branches use them.
        int changed = this.$$changed;
        int drawableRes = this.$drawableRes;
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer and the first a Composer, or the casts throw
        // for every kind.
        int iIntValue = ((Integer) obj2).intValue();
        // Both branches make the same call with the same arguments, so kind has no effect on what
        // runs.
        switch (this.kind) {
            case 0:
                WindowDrawableModifierKt.rerunWindowDrawableBackground(drawableRes, changed, composer, iIntValue);
                return kotlin.Unit.INSTANCE;
            default:
                WindowDrawableModifierKt.rerunWindowDrawableBackground(drawableRes, changed, composer, iIntValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
