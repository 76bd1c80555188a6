/*
 * Adapts one stored composable lambda to a Function2 taking a Composer and an Integer, and
 * forwards both, with the lambda, to one of fourteen wrappers chosen by variant. Cases 0–10 and 12
 * return whatever the wrapper returns, while case 11 returns Unit itself after the call. Any
 * variant outside 0–12 goes to the PostList content wrapper.
 */
package uk.co.valroro.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.ChipKt;
import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.SnackbarKt;
import uk.co.valroro.compose.molecule.TextFieldKt;
import uk.co.valroro.compose.runtime.CompositionLocalsKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt$PostList$2$2$1$1;

public final class ComposableDispatch implements Function2 {
    /**
     * Fixed at construction, so an instance always routes to the same wrapper.
     */
    public final int variant;
    public final Function2 content;

    public ComposableDispatch(int variant, Function2 content) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts assume a (Composer, Integer) argument pair; other types throw
        // ClassCastException, and a null second argument throws NullPointerException when unboxed
        // to int.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        Function2 function2 = this.content;
        switch (this.variant) {
            case 0:
                return AppThemeKt.MaterialAppThemeWrapper(function2, composer, intValue);
            case 1:
                return ChipKt.leadingSlot(function2, composer, intValue);
            case 2:
                return ChipKt.trailingSlot(function2, composer, intValue);
            case 3:
                return FieldBox.labelSlot(function2, composer, intValue);
            case 4:
                return FieldBox.placeholderSlot(function2, composer, intValue);
            case 5:
                return FieldBox.leadingSlot(function2, composer, intValue);
            case 6:
                return FieldBox.trailingSlot(function2, composer, intValue);
            case 7:
                return SnackbarKt.invokeContentWrapper(function2, composer, intValue);
            case 8:
                return SnackbarKt.invokeContentDelegate(function2, composer, intValue);
            case 9:
                return TextFieldKt.slotContent(function2, composer, intValue);
            case 10:
                return TextFieldKt.fieldContent(function2, composer, intValue);
            case 11:
                CompositionLocalsKt.runContent(function2, composer, intValue);
                // runContent's result is not returned, so Unit is supplied to satisfy invoke's
                // Object return type.
                return kotlin.Unit.INSTANCE;
            case 12:
                return GroupFeedScreenKt.invokeLambdaWrapper(function2, composer, intValue);
            // For example, variant 13 or -1 lands here.
            default:
                return GroupFeedScreenKt$PostList$2$2$1$1.contentWrapper(function2, composer, intValue);
        }
    }
}
