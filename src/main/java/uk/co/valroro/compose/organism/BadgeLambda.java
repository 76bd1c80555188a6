/*
 * Binds a modifier, two strings and two ints so that invoking with a Composer and an Integer
 * renders badge text. Variant 0 calls badgeText and any other value calls badgeTextAlt. Unlike
 * most of these wrappers, invoke returns the target's own result rather than Unit.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class BadgeLambda implements Function2 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final int badgeCount;
    public final int badgeSize;

    public BadgeLambda(Modifier modifier, String title, String subtitle, int badgeCount, int badgeSize, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.badgeCount = badgeCount;
        this.badgeSize = badgeSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0, for example 1, reaches badgeTextAlt.
        switch (this.variant) {
            case 0:
                // Fields are copied into locals before the arguments are cast. A
                // ClassCastException from a bad Composer is therefore raised after these reads,
                // but still before the target runs.
                Modifier modifier = this.modifier;
                String str = this.title;
                String str2 = this.subtitle;
                int i = this.badgeCount;
                int i2 = this.badgeSize;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The value returned by badgeText goes straight back to the caller of invoke.
                return BadgeKt.badgeText(modifier, str, str2, i, i2, composer, iIntValue);
            default:
                Modifier modifier2 = this.modifier;
                String str3 = this.title;
                String str4 = this.subtitle;
                int i3 = this.badgeCount;
                int i4 = this.badgeSize;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return BadgeKt.badgeTextAlt(modifier2, str3, str4, i3, i4, composer2, iIntValue2);
        }
    }
}
