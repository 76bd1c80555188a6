/*
 * Captures six values for one of six composable bodies. When invoked with a scope, a Composer and
 * an int, it forwards them all to that body and returns the body's result unchanged. Each
 * constructor fixes variant and writes its arguments into the six generic slots in its own order.
 * Invoke reads them back in that same per-variant order, so the slot a constructor uses for a
 * value and the cast in the matching case must stay in step. The scope argument p1 differs by
 * body: FieldBox, PaddingValues, ColumnScope or BoxScope.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.atom.DateInputFormat;
import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.register.SelectCommunityScreenKt;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.chat.ChatViewModel;
import uk.co.valroro.feature.message.ui.chat.PlainMessage;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesViewModel;

/**
 * Composable content lambda; {@code variant} selects which screen body the captured values are passed to.
 */
public final class ComposeScreenLambda implements Function3 {
    /**
     * Only the constructors set this: 0 dateFieldContent, 1 editProfileContent, 2
     * selectCommunityContent, 3 remoteOtherMessageContent, 4 chatScreenContent, 5
     * messageListContent. Invoke sends every value other than 0 to 4 to messageListContent.
     */
    public final int variant;
    /**
     * The six slots hold different types for each variant, so check the matching constructor for
     * which argument lands in which slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public ComposeScreenLambda(MutableState state, ChatViewModel viewModel, SnackbarHostStateWrapper snackbarHostState,
            CoroutineContext context, Function1 onEvent, Modifier modifier) {
        // Variant 4 is the only one that stores its arguments in the slots in plain argument
        // order.
        variant = 4;
        this.first = state;
        this.second = viewModel;
        this.third = snackbarHostState;
        this.fourth = context;
        this.fifth = onEvent;
        this.sixth = modifier;
    }

    /**
     * Slots are assigned out of order here: items goes to third, onScroll to fourth and the state
     * to second. The default case of invoke reads them back in exactly this layout.
     */
    public ComposeScreenLambda(Modifier modifier, LazyPagingItems items, Function1 onEvent, Function1 onScroll,
            MessagesViewModel viewModel, MutableState state) {
        variant = 5;
        this.first = modifier;
        this.third = items;
        this.fifth = onEvent;
        this.fourth = onScroll;
        this.sixth = viewModel;
        this.second = state;
    }

    /**
     * The MutableState stored in sixth is later cast to State, which MutableState extends, so the
     * cast in case 2 succeeds. The other two states go to second and third.
     */
    public ComposeScreenLambda(Boolean isLoading, SnackbarHostStateWrapper snackbarHostState, Function0 onClick,
            MutableState checkedState, MutableState errorState, MutableState agreedState) {
        variant = 2;
        this.first = isLoading;
        this.fourth = snackbarHostState;
        this.fifth = onClick;
        this.sixth = checkedState;
        this.second = errorState;
        this.third = agreedState;
    }

    /**
     * Slot layout for this variant: onClick is first, modifier fourth, viewModel fifth, the two
     * states second and third, and dispatcher sixth. Case 1 reads them back the same way.
     */
    public ComposeScreenLambda(Function0 onClick, Modifier modifier, SetupAccountScreenViewModel viewModel,
            MutableState firstState, MutableState secondState, OnBackPressedDispatcher dispatcher) {
        variant = 1;
        this.first = onClick;
        this.fourth = modifier;
        this.fifth = viewModel;
        this.second = firstState;
        this.third = secondState;
        this.sixth = dispatcher;
    }

    /**
     * Here format is kept in sixth, onValueChange in fifth, and the two extra states in third and
     * fourth, in the order case 0 passes them on.
     */
    public ComposeScreenLambda(CustomFieldScope scope, MutableState valueState, Function1 onValueChange,
            DateInputFormat format, MutableState firstState, MutableState secondState) {
        variant = 0;
        this.first = scope;
        this.second = valueState;
        this.fifth = onValueChange;
        this.sixth = format;
        this.third = firstState;
        this.fourth = secondState;
    }

    /**
     * The two strings land in fourth and sixth and onEvent in fifth. Case 3 casts them back using
     * that layout.
     */
    public ComposeScreenLambda(PlainMessage.RemoteOther message, String text, MutableState firstState,
            MutableState secondState, String otherText, Function1 onEvent) {
        variant = 3;
        this.first = message;
        this.fourth = text;
        this.second = firstState;
        this.third = secondState;
        this.sixth = otherText;
        this.fifth = onEvent;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The constructors only ever set variant to 0 through 5, so the default branch serves
        // variant 5 alone.
        switch (variant) {
            case 0:
                return CustomFieldScope.dateFieldContent((CustomFieldScope) first, (MutableState) second,
                        (Function1) fifth, (DateInputFormat) sixth, (MutableState) third, (MutableState) fourth,
                        (FieldBox) p1, (Composer) p2, (Integer) p3);
            case 1:
                return EditProfileScreenKt.editProfileContent((Function0) first, (Modifier) fourth,
                        (SetupAccountScreenViewModel) fifth, (MutableState) second, (MutableState) third,
                        (OnBackPressedDispatcher) sixth, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 2:
                return SelectCommunityScreenKt.selectCommunityContent((Boolean) first,
                        (SnackbarHostStateWrapper) fourth, (Function0) fifth, (State) sixth, (MutableState) second,
                        (MutableState) third, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return ChatScreenKt.remoteOtherMessageContent((PlainMessage.RemoteOther) first, (String) fourth,
                        (MutableState) second, (MutableState) third, (String) sixth, (Function1) fifth,
                        (ColumnScope) p1, (Composer) p2, (Integer) p3);
            // The MutableState captured in first is passed on as its read-only State supertype.
            case 4:
                return ChatScreenKt.chatScreenContent((State) first, (ChatViewModel) second,
                        (SnackbarHostStateWrapper) third, (CoroutineContext) fourth, (Function1) fifth,
                        (Modifier) sixth, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            default:
                return MessagesScreenKt.messageListContent((Modifier) first, (LazyPagingItems) third,
                        (Function1) fifth, (Function1) fourth, (MessagesViewModel) sixth, (MutableState) second,
                        (BoxScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
