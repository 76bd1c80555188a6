/*
 * Wraps a MutableState in a one-argument callback that passes the state, together with the event
 * value, to a helper. The kind number picks which type the argument is cast to and which helper
 * receives it, and every branch returns Unit. Passing an argument of the wrong type for the kind
 * throws ClassCastException.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingDataAdapter;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

public final class StateUpdateFunction1 implements Function1 {
    public final int kind;
    /**
     * Every call receives the same state object, so repeated events all reach one holder.
     */
    public final MutableState state;

    public StateUpdateFunction1(MutableState state, int kind) { this.kind = kind; this.state = state; }

    @Override public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                LayoutCoordinates coordinates = (LayoutCoordinates) p1;
                ShimmerKt.onPlaced(state, coordinates);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                LayoutCoordinates coordinates = (LayoutCoordinates) p1;
                FormFields.recordPositionCallback(state, coordinates);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // Boolean arguments are unboxed here, so a null value throws NullPointerException.
                boolean value = ((Boolean) p1).booleanValue();
                MagicLinkScreenKt.updateOptInFlag(state, value);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                boolean value = ((Boolean) p1).booleanValue();
                MagicLinkScreenKt.updateSubmittedFlag(state, value);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                TextFieldValue it = (TextFieldValue) p1;
                MagicLinkScreenKt.updateFieldValue(state, it);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                CombinedLoadStates combinedLoadStates = (CombinedLoadStates) p1;
                GroupFeedScreenKt.updateLoadState(state, combinedLoadStates);
                return kotlin.Unit.INSTANCE;
            }
            // Kinds above 5, and any negative kind, treat the argument as a PagingDataAdapter.
            default: {
                PagingDataAdapter it = (PagingDataAdapter) p1;
                GroupFeedScreenKt.observeLoadStatesWrapper(state, it);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
