/*
 * Runs the setup of one of two disposable effects when Compose calls it with a
 * DisposableEffectScope, and returns the helper's result. Variant 0 installs an insets listener on
 * a view with a callback and a mutable state. Any other variant observes a permission through a
 * lifecycle owner, a permission string and a permission state.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.view.View;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class DisposableEffectLambda implements Function1 {
    // Selects which effect this instance sets up.
    public final int variant;
    /**
     * The three captured objects are cast in invoke in constructor order, so passing them in a
     * different order breaks the matching helper with a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DisposableEffectLambda(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                return KeyboardOverlayPopupKt.installInsetsListener((View) this.first, (Function1) this.second, (MutableState) this.third, (DisposableEffectScope) p1);
            default:
                return PermissionsWallKt.observePermissionState((LifecycleOwner) this.first, (String) this.second, (PermissionState) this.third, (DisposableEffectScope) p1);
        }
    }
}
