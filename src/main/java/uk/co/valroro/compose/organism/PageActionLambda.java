/*
 * Stores a modifier, a text, a click callback and two ints, and replays them into one of three
 * page-action composables when invoked with a Composer and an Integer. Every target takes the same
 * parameters in the same order, so one field set serves all variants. Each branch sets the result
 * to Unit and breaks, and that Unit is returned after the switch.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkItemKt;

public final class PageActionLambda implements Function2 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    /**
     * Forwarded unchanged to whichever target the variant selects.
     */
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;
    public final int changed;
    public final int defaultsChanged;

    public PageActionLambda(Modifier modifier, String text, Function0 onClick, int changed, int defaultsChanged, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultsChanged = defaultsChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object object;
        // Variant 0 calls PageErrorRecomposed, 1 calls renderGetStartedButton, and any other
        // value, such as 2 or 9, calls runOptionsButton.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // A wrong first argument or a null second argument fails on the casts above, so no
                // target runs.
                PageErrorPreviewsKt.PageErrorRecomposed(this.modifier, this.text, this.onClick, this.changed, this.defaultsChanged, composer, iIntValue);
                object = kotlin.Unit.INSTANCE;
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                TermsPolicyScreenKt.renderGetStartedButton(this.modifier, this.text, this.onClick, this.changed, this.defaultsChanged, composer2, iIntValue2);
                object = kotlin.Unit.INSTANCE;
                break;
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                BookmarkItemKt.runOptionsButton(this.modifier, this.text, this.onClick, this.changed, this.defaultsChanged, composer3, iIntValue3);
                object = kotlin.Unit.INSTANCE;
                break;
        }
        // Always Unit.INSTANCE, because every branch assigns it before breaking.
        return object;
    }
}
