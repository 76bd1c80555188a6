/*
 * Binds one MutableState into a one-argument callback that hands the state and the incoming value,
 * such as a text layout result, layout coordinates or new text, to a feed-card helper and returns
 * that helper's result.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class MutableStateUpdater implements Function1 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final MutableState state;

    public MutableStateUpdater(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 4 and above expect a TextFieldValue.
        switch (this.variant) {
            case 0:
                return FeedCardContentKt.onTextLayout(this.state, (TextLayoutResult) obj);
            case 1:
                return FeedCardHeaderKt.onHeaderPositioned(this.state, (LayoutCoordinates) obj);
            case 2:
                return FeedCardKt.onTextChange(this.state, (String) obj);
            case 3:
                // Unboxing throws a NullPointerException if the callback receives null, so variant
                // 3 needs a real Boolean.
                boolean booleanValue = (Boolean) obj;
                return FeedCardMenuKt.setBooleanState(this.state, booleanValue);
            default:
                return FeedCardMenuKt.onTextFieldValueChange(this.state, (TextFieldValue) obj);
        }
    }
}
