/*
 * Holds the arguments of one of four screen-level composables: the slot-based alert dialog, the
 * livestream highlight image button, the messages screen wrapper and the group feed body. It
 * replays them when Compose invokes it as a (Composer, Int) lambda. Each constructor sets
 * caseIndex and spreads its arguments over the same Object fields in its own layout. invoke
 * restores each field's type by cast, then forwards the two captured ints, the Composer and the
 * per-call mask. Because the field mapping differs per case, a constructor and its invoke branch
 * must change together.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.DialogProperties;
import androidx.paging.compose.LazyPagingItems;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.Component;
import uk.co.valroro.feature.livestream.ui.compose.HighlightButtonColors;
import uk.co.valroro.feature.livestream.ui.compose.HighlightImageTintColors;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamButtonsKt;
import uk.co.valroro.feature.message.ui.createchat.ChatsViewModel;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;

/**
 * Composable lambda that re-invokes one of several screen composables with its
 * captured arguments; the constructor used decides which one.
 */
public final class DispatchingScreenComposable implements Function2 {
    /**
     * Set only by the constructors, to 0 through 3. invoke matches 0 to 2 explicitly and sends 3
     * to the default branch.
     */
    public final int caseIndex;
    public final Modifier modifier;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    /**
     * Plays a different role in each case: the Function0 in case 0, the Component in case 1,
     * onMessageSelected in case 2 and the GroupFeedNavEvents in case 3. Its position in the
     * forwarded call also varies; for example, it comes first in cases 0 and 3 but last in case 2.
     */
    public final Object leadingArg;
    /**
     * Both ints are captured at construction and passed through untouched as the target's own int
     * parameters, ahead of the Composer.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * Dialog layout puts the five Function2 slots in firstArg, then secondArg through fifthArg,
     * and the DialogProperties in sixthArg.
     */
    public DispatchingScreenComposable(Function0 composable, Function2 slot1, Modifier modifier, Function2 slot2, Function2 slot3, Function2 slot4, Function2 slot5, DialogProperties properties, int changedBits, int defaultBits) {
        caseIndex = 0;
        this.leadingArg = composable;
        this.firstArg = slot1;
        this.modifier = modifier;
        this.secondArg = slot2;
        this.thirdArg = slot3;
        this.fourthArg = slot4;
        this.fifthArg = slot5;
        this.sixthArg = properties;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public DispatchingScreenComposable(Modifier modifier, Component component, Painter firstPainter, Painter secondPainter, HighlightButtonColors colors, HighlightImageTintColors tintColors, String text, Function1 callback, int changedBits, int defaultBits) {
        caseIndex = 1;
        this.modifier = modifier;
        this.leadingArg = component;
        this.firstArg = firstPainter;
        this.secondArg = secondPainter;
        this.thirdArg = colors;
        this.fourthArg = tintColors;
        this.fifthArg = text;
        this.sixthArg = callback;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Messages layout stores onMessageSelected in leadingArg, and invoke passes it after the two
     * Function1 callbacks.
     */
    public DispatchingScreenComposable(Modifier modifier, SnackbarHostStateWrapper snackbarHostState, MessagesViewModel viewModel, ChatsViewModel chatsViewModel, CoroutineContext coroutineContext, Function1 onNavigateBack, Function1 onNavigate, Function0 onMessageSelected, int changedBits, int defaultBits) {
        caseIndex = 2;
        this.modifier = modifier;
        this.firstArg = snackbarHostState;
        this.secondArg = viewModel;
        this.thirdArg = chatsViewModel;
        this.fourthArg = coroutineContext;
        this.fifthArg = onNavigateBack;
        this.sixthArg = onNavigate;
        this.leadingArg = onMessageSelected;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Group feed layout puts the three Function2 callbacks in firstArg through thirdArg, and the
     * view model, paging items and click handler in fourthArg through sixthArg. Its invoke branch
     * therefore reads fourthArg before firstArg.
     */
    public DispatchingScreenComposable(GroupFeedNavEvents action, Modifier modifier, GroupFeedViewModel viewModel, LazyPagingItems pagingItems, Function1 onClick, Function2 callback1, Function2 callback2, Function2 callback3, int changedBits, int defaultBits) {
        caseIndex = 3;
        this.leadingArg = action;
        this.modifier = modifier;
        this.fourthArg = viewModel;
        this.fifthArg = pagingItems;
        this.sixthArg = onClick;
        this.firstArg = callback1;
        this.secondArg = callback2;
        this.thirdArg = callback3;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object argument1, Object argument2) {
        // Any index other than 0, 1 or 2 lands in the default branch, whose casts succeed only for
        // the group feed layout. Fields filled by another constructor would throw
        // ClassCastException there.
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) argument1;
                int changedBits = (Integer) argument2;
                return AlertDialogKt.AlertDialogSlots(
                        (Function0) this.leadingArg, (Function2) this.firstArg, this.modifier,
                        (Function2) this.secondArg, (Function2) this.thirdArg, (Function2) this.fourthArg,
                        (Function2) this.fifthArg, (DialogProperties) this.sixthArg,
                        this.changedBits, this.defaultBits, composer, changedBits);
            }
            case 1: {
                Composer composer = (Composer) argument1;
                int changedBits = (Integer) argument2;
                // The Component sits between the modifier and the two painters, and the String and
                // Function1 come from fifthArg and sixthArg.
                return LivestreamButtonsKt.showHighlightImageButton(
                        this.modifier, (Component) this.leadingArg,
                        (Painter) this.firstArg, (Painter) this.secondArg,
                        (HighlightButtonColors) this.thirdArg, (HighlightImageTintColors) this.fourthArg,
                        (String) this.fifthArg, (Function1) this.sixthArg,
                        this.changedBits, this.defaultBits, composer, changedBits);
            }
            case 2: {
                Composer composer = (Composer) argument1;
                int changedBits = (Integer) argument2;
                return MessagesScreenKt.messagesScreenWrapper(
                        this.modifier, (SnackbarHostStateWrapper) this.firstArg, (MessagesViewModel) this.secondArg,
                        (ChatsViewModel) this.thirdArg, (CoroutineContext) this.fourthArg,
                        (Function1) this.fifthArg, (Function1) this.sixthArg, (Function0) this.leadingArg,
                        this.changedBits, this.defaultBits, composer, changedBits);
            }
            default: {
                Composer composer = (Composer) argument1;
                int changedBits = (Integer) argument2;
                return GroupFeedScreenKt.groupFeedBodyAlt(
                        (GroupFeedNavEvents) this.leadingArg, this.modifier, (GroupFeedViewModel) this.fourthArg,
                        (LazyPagingItems) this.fifthArg, (Function1) this.sixthArg, (Function2) this.firstArg,
                        (Function2) this.secondArg, (Function2) this.thirdArg,
                        this.changedBits, this.defaultBits, composer, changedBits);
            }
        }
    }
}
