/*
 * Calls one of two screen composables again with the modifier, view model, click handler and flag
 * values it was built with. This lets a Composer re-run the screen later using only a Composer and
 * an int. Variant 0 restarts editProfileScreen and any other value restarts SetupAccountScreen. In
 * both cases the int argument is unboxed, but the stored changed and defaults values are what get
 * forwarded.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final SetupAccountScreenViewModel model;
    public final Function0 onClick;
    /**
     * Bitmask from the original call. OR-ing in 1 sets the low force bit of Compose's changed-flag
     * convention before updateChangedFlags adjusts the mask, so the restarted call recomposes
     * instead of being skipped.
     */
    public final int changed;
    /**
     * Passed through unchanged, so parameters that took their defaults in the first call take them
     * again on restart.
     */
    public final int defaults;

    public ModifierComposable(Modifier modifier, SetupAccountScreenViewModel model, Function0 onClick, int changed,
            int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.model = model;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // The restart of editProfileScreen: its own flags, as recorded, and defaults.
                    EditProfileScreenKt.editProfileScreen(modifier, model, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    SetupAccountScreenKt.SetupAccountScreen(modifier, model, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
