/*
 * Stores a modifier, a ToolbarIcons instance and two ints, and renders the toolbar icons when
 * invoked with a Composer and an Integer. Variant 0 calls renderIcons and any other value calls
 * renderIconsAlt, both on ToolbarIcons.ComposeDefaultImpls. The target's result is returned to the
 * caller.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ToolbarIconsLambda implements Function2 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    public final Modifier modifier;
    /**
     * Passed as the second argument to either render function; this class does not inspect it.
     */
    public final ToolbarIcons icons;
    public final int changed;
    public final int defaultsChanged;

    public ToolbarIconsLambda(Modifier modifier, ToolbarIcons toolbarIcons, int changed, int defaultsChanged, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.icons = toolbarIcons;
        this.changed = changed;
        this.defaultsChanged = defaultsChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object compDefaultImpls;
        // Only 0 selects renderIcons; 1, -1 or any other value selects renderIconsAlt.
        switch (this.variant) {
            case 0:
                Modifier modifier = this.modifier;
                ToolbarIcons toolbarIcons = this.icons;
                int changed = this.changed;
                int i = this.defaultsChanged;
                // The Composer cast and Integer unboxing come after the field reads but before the
                // call. A bad argument throws here and nothing is rendered.
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                compDefaultImpls = ToolbarIcons.ComposeDefaultImpls.renderIcons(modifier, toolbarIcons, changed, i, composer, iIntValue);
                break;
            default:
                Modifier modifier2 = this.modifier;
                ToolbarIcons toolbarIcons2 = this.icons;
                int changed2 = this.changed;
                int i2 = this.defaultsChanged;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                compDefaultImpls = ToolbarIcons.ComposeDefaultImpls.renderIconsAlt(modifier2, toolbarIcons2, changed2, i2, composer2, iIntValue2);
                break;
        }
        // Whatever the chosen render function returned, unchanged.
        return compDefaultImpls;
    }
}
