/*
 * Holds an IntroComponents instance plus a Modifier, a text and two ints. On invoke it passes
 * them, with the Composer and the changed-flags int, to either invokeTitle or
 * invokeExpandableText. Selector 0 picks the title; any other value picks the expandable text.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Shared composable Function2 over IntroComponents; the selector picks title or expandable text.
public final class IntroComponentsFunction2 implements Function2 {
    public final IntroComponents components;
    public final int selector;
    public final String text;

    /**
     * The two ints are passed to the delegate in the order given here, intArg1 then intArg2, after
     * the text.
     */
    public IntroComponentsFunction2(IntroComponents introComponents, Modifier modifier, String text, int intArg1, int intArg2, int selector) {
        this.selector = selector;
        this.components = introComponents;
        this.modifier = modifier;
        this.text = text;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }
    public final Modifier modifier;
    public final int intArg2;
    public final int intArg1;


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or the cast throws ClassCastException before
        // the delegate runs.
        Object changedObject;
        switch (this.selector) {
            case 0:
                changedObject = p2;
                this.components.invokeTitle(this.modifier, this.text, this.intArg1, this.intArg2, (Composer) p1, (Integer) changedObject);
                return kotlin.Unit.INSTANCE;
            default:
                changedObject = p2;
                this.components.invokeExpandableText(this.modifier, this.text, this.intArg1, this.intArg2, (Composer) p1, (Integer) changedObject);
                return kotlin.Unit.INSTANCE;
        }
    }
}
