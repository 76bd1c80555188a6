/*
 * Captures the arguments of a menu that can be shown or hidden and replays them on invoke. Variant
 * 0 routes them to the dropdown form and any other variant to the bottom-sheet form. Both forms
 * take the same six stored values followed by the Composer and int.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedCardToggleComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;

    public final Modifier modifier;
    public final FeedItem.Data data;
    /**
     * Forwarded as is. The menu functions receive the value captured at construction, not a value
     * read at invoke time.
     */
    public final boolean expanded;
    /**
     * Handed unchanged to the menu function as its dismiss callback.
     */
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    public FeedCardToggleComposable(Modifier modifier, FeedItem.Data data, boolean expanded, Function0 function0, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.data = data;
        this.expanded = expanded;
        this.onDismiss = function0;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                int i = this.changed;
                int i2 = this.defaults;
                // Stored changed and defaults go before the Composer and the int from invoke.
                return FeedCardMenuKt.dropdownMenuRestart(this.modifier, this.data, this.expanded, this.onDismiss, i, i2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                int i3 = this.changed;
                int i4 = this.defaults;
                // Same argument list as the dropdown branch; only the target function differs.
                return FeedCardMenuKt.bottomSheetMenuRestart(this.modifier, this.data, this.expanded, this.onDismiss, i3, i4, composer2, intValue2);
        }
    }
}
