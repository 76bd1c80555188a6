/*
 * Routes icon preview list items to their composables through one Function3 class. The index
 * chosen at construction selects which numbered icon preview item invoke calls, after the three
 * untyped arguments are cast to a LazyItemScope receiver, a Composer and an Integer. Indexes 0 to
 * 28 call the item with the same number, and any other index calls item 29; ComposableItemContent
 * continues the sequence from item 30. Each call passes the arguments straight through and returns
 * the item's result.
 */
package ui.compose.lambdas;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.atom.ComposableSingletons$IconsKt;

/**
 * Implementing Function3 lets callers treat this as a three-argument lambda with the list item
 * scope first.
 */
public final class IconItemContent implements Function3 {
    /**
     * Dispatch key read once per invoke; values 0 to 28 pick the matching item, and anything else
     * picks item 29.
     */
    public final int index;
    
    public IconItemContent(final int index) {
        this.index = index;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // The casts below run before the switch, so an argument of the wrong type fails with
        // ClassCastException even for an index that would fall to the default.
        final int index = this.index;
        final LazyItemScope lazyItemScope = (LazyItemScope)o;
        final Composer composer = (Composer)o2;
        // The third argument is only cast to Integer here, not unboxed, so a null passes this
        // line.
        final Integer n = (Integer)o3;
        switch (index) {
            default: {
                // Item 29 is handled by the default rather than a case 29, so index 29 reaches it,
                // and so do 40, -1 or any other value outside 0 to 28.
                return ComposableSingletons$IconsKt.iconPreviewItem29(lazyItemScope, composer, n);
            }
            case 0: {
                // Each case calls the item whose number equals the index; for example, index 12
                // calls iconPreviewItem12.
                return ComposableSingletons$IconsKt.iconPreviewItem0(lazyItemScope, composer, n);
            }
            case 1: {
                return ComposableSingletons$IconsKt.iconPreviewItem1(lazyItemScope, composer, n);
            }
            case 2: {
                return ComposableSingletons$IconsKt.iconPreviewItem2(lazyItemScope, composer, n);
            }
            case 3: {
                return ComposableSingletons$IconsKt.iconPreviewItem3(lazyItemScope, composer, n);
            }
            case 4: {
                return ComposableSingletons$IconsKt.iconPreviewItem4(lazyItemScope, composer, n);
            }
            case 5: {
                return ComposableSingletons$IconsKt.iconPreviewItem5(lazyItemScope, composer, n);
            }
            case 6: {
                return ComposableSingletons$IconsKt.iconPreviewItem6(lazyItemScope, composer, n);
            }
            case 7: {
                return ComposableSingletons$IconsKt.iconPreviewItem7(lazyItemScope, composer, n);
            }
            case 8: {
                return ComposableSingletons$IconsKt.iconPreviewItem8(lazyItemScope, composer, n);
            }
            case 9: {
                return ComposableSingletons$IconsKt.iconPreviewItem9(lazyItemScope, composer, n);
            }
            case 10: {
                return ComposableSingletons$IconsKt.iconPreviewItem10(lazyItemScope, composer, n);
            }
            case 11: {
                return ComposableSingletons$IconsKt.iconPreviewItem11(lazyItemScope, composer, n);
            }
            case 12: {
                return ComposableSingletons$IconsKt.iconPreviewItem12(lazyItemScope, composer, n);
            }
            case 13: {
                return ComposableSingletons$IconsKt.iconPreviewItem13(lazyItemScope, composer, n);
            }
            case 14: {
                return ComposableSingletons$IconsKt.iconPreviewItem14(lazyItemScope, composer, n);
            }
            case 15: {
                return ComposableSingletons$IconsKt.iconPreviewItem15(lazyItemScope, composer, n);
            }
            case 16: {
                return ComposableSingletons$IconsKt.iconPreviewItem16(lazyItemScope, composer, n);
            }
            case 17: {
                return ComposableSingletons$IconsKt.iconPreviewItem17(lazyItemScope, composer, n);
            }
            case 18: {
                return ComposableSingletons$IconsKt.iconPreviewItem18(lazyItemScope, composer, n);
            }
            case 19: {
                return ComposableSingletons$IconsKt.iconPreviewItem19(lazyItemScope, composer, n);
            }
            case 20: {
                return ComposableSingletons$IconsKt.iconPreviewItem20(lazyItemScope, composer, n);
            }
            case 21: {
                return ComposableSingletons$IconsKt.iconPreviewItem21(lazyItemScope, composer, n);
            }
            case 22: {
                return ComposableSingletons$IconsKt.iconPreviewItem22(lazyItemScope, composer, n);
            }
            case 23: {
                return ComposableSingletons$IconsKt.iconPreviewItem23(lazyItemScope, composer, n);
            }
            case 24: {
                return ComposableSingletons$IconsKt.iconPreviewItem24(lazyItemScope, composer, n);
            }
            case 25: {
                return ComposableSingletons$IconsKt.iconPreviewItem25(lazyItemScope, composer, n);
            }
            case 26: {
                return ComposableSingletons$IconsKt.iconPreviewItem26(lazyItemScope, composer, n);
            }
            case 27: {
                return ComposableSingletons$IconsKt.iconPreviewItem27(lazyItemScope, composer, n);
            }
            case 28: {
                return ComposableSingletons$IconsKt.iconPreviewItem28(lazyItemScope, composer, n);
            }
        }
    }
}
