/*
 * Packs nine composable lambdas, each taking six captured values plus the Composer and an int,
 * into one Function2 whose six Object slots are filled by one of four constructors. The selector
 * decides both which static screen function invoke calls and how the slots are cast back. A slot's
 * type therefore depends on the selector: fifth is a Function1 for selector 0 but a
 * FoldersScreenViewModel for selector 1. Three constructors fix their selector at 2, 0 and 4. The
 * seven-argument one takes the selector from the caller and is the only way to reach 1, 3, 5, 6, 7
 * and the default.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.paging.compose.LazyPagingItems;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.molecule.TopAppBarColors;
import uk.co.valroro.compose.molecule.TopAppBarScrollBehavior;
import uk.co.valroro.feature.folder.ui.main.FolderNavigation;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenNavEvents;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel;
import uk.co.valroro.feature.message.ui.chat.Chat;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.chat.ChatViewModel;
import uk.co.valroro.feature.message.ui.chat.EmojiPickerState;
import uk.co.valroro.feature.message.ui.chat.GroupChat;
import uk.co.valroro.feature.message.ui.chat.OneOnOneChat;
import uk.co.valroro.feature.message.ui.createchat.ChatsViewModel;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedNavEvents;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenState;
import uk.co.valroro.feature.post.ui.home.HomeScreenEvents;
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegration;
import uk.co.valroro.feature.post.ui.home.HomeScreenKt;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;

// Shared composable Function2 with six captured arguments; the selector picks the screen lambda.
public final class MultiScreenFunction2 implements Function2 {
    /**
     * Which type each slot holds is decided by the selector; the casts in invoke show the layout
     * for each case.
     */
    public final Object first;
    public final Object fifth;
    public final Object fourth;
    public final Object second;
    public final int selector;
    public final Object sixth;
    public final Object third;

    /**
     * Selector 2 stores the values straight into first through sixth, and case 2 reads them in
     * that same order.
     */
    public MultiScreenFunction2(State state, ChatViewModel chatViewModel, SnackbarHostStateWrapper snackbarHostStateWrapper, CoroutineContext coroutineContext, Function1 callback, Modifier modifier) {
        this.selector = 2;
        this.first = state;
        this.second = chatViewModel;
        this.third = snackbarHostStateWrapper;
        this.fourth = coroutineContext;
        this.fifth = callback;
        this.sixth = modifier;
    }

    /**
     * Parameters arrive as fifth, first, second, third, fourth, sixth, so the leading argument
     * lands in the fifth slot. The general cases in invoke also read fifth first, so argument
     * order and call order stay aligned.
     */
    public MultiScreenFunction2(Object fifth, Object first, Object second, Object third, Object fourth, Object sixth, int selector) {
        this.selector = selector;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
    }

    /**
     * For selector 0 the first callback goes to fifth and the second to first; case 0 reads fifth
     * then first, so the two Function1 values keep their positions.
     */
    public MultiScreenFunction2(Function1 firstCallback, FieldBox fieldBox, TextFieldValue textFieldValue, Function1 secondCallback, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions) {
        this.selector = 0;
        this.fifth = firstCallback;
        this.second = fieldBox;
        this.third = textFieldValue;
        this.first = secondCallback;
        this.fourth = keyboardOptions;
        this.sixth = keyboardActions;
    }

    /**
     * Selector 4 uses its own mapping. The callback sits in fifth but is passed third, after the
     * chat and the state, and the emoji picker state in third is passed fourth.
     */
    public MultiScreenFunction2(Chat chat, MutableState mutableState, Function1 callback, EmojiPickerState emojiPickerState, Function0 firstAction, Function0 secondAction) {
        this.selector = 4;
        this.first = chat;
        this.second = mutableState;
        this.fifth = callback;
        this.third = emojiPickerState;
        this.fourth = firstAction;
        this.sixth = secondAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The Composer and the int are unpacked before the switch, so every branch receives them
        // as its last two arguments; a null p2 fails on unboxing before any branch runs.
        int intValue = (Integer) p2;
        switch (this.selector) {
            case 0:
                return FormFields.emailFieldCallback((Function1) this.fifth, (FieldBox) this.second, (TextFieldValue) this.third, (Function1) this.first, (KeyboardOptions) this.fourth, (KeyboardActions) this.sixth, composer, intValue);
            case 1:
                return FoldersScreenKt.foldersScreenLayout((FoldersScreenViewModel) this.fifth, (FoldersScreenNavEvents) this.first, (TopAppBarColors) this.second, (Modifier) this.third, (FoldersScreenNavEvents) this.fourth, (FolderNavigation) this.sixth, composer, intValue);
            case 2:
                return ChatScreenKt.renderChatScreenBody((State) this.first, (ChatViewModel) this.second, (SnackbarHostStateWrapper) this.third, (CoroutineContext) this.fourth, (Function1) this.fifth, (Modifier) this.sixth, composer, intValue);
            case 3:
                // Cases 3 and 5 share one slot layout (chat, loaded state, flow and three
                // MutableStates) and differ only in the chat type cast and the function called.
                return ChatScreenKt.ChatContent((GroupChat) this.fifth, (ChatViewModel.Loaded) this.first, (Flow) this.second, (MutableState) this.third, (MutableState) this.fourth, (MutableState) this.sixth, composer, intValue);
            case 4:
                return ChatScreenKt.renderChat((Chat) this.first, (MutableState) this.second, (Function1) this.fifth, (EmojiPickerState) this.third, (Function0) this.fourth, (Function0) this.sixth, composer, intValue);
            case 5:
                return ChatScreenKt.renderOneOnOneChatScreen((OneOnOneChat) this.fifth, (ChatViewModel.Loaded) this.first, (Flow) this.second, (MutableState) this.third, (MutableState) this.fourth, (MutableState) this.sixth, composer, intValue);
            case 6:
                return CreateChatScreenModalKt.topAppBarEntryPoint((MutableState) this.fifth, (Function0) this.first, (ChatsViewModel) this.second, (MutableState) this.third, (MutableState) this.fourth, (MutableState) this.sixth, composer, intValue);
            case 7:
                return AccountFeedScreenKt.renderFeedCards((LazyPagingItems) this.fifth, (AccountFeedScreenState.Ready) this.first, (MutableState) this.second, (AccountFeedScreenState) this.third, (LazyPagingItems) this.fourth, (AccountFeedNavEvents) this.sixth, composer, intValue);
            // Any value other than 0 through 7, such as 8, reaches homeScaffoldWrapper.
            default:
                return HomeScreenKt.homeScaffoldWrapper((TopAppBarScrollBehavior) this.fifth, (TopAppBarColors) this.first, (HomeViewModel) this.second, (HomeScreenEvents) this.third, (HomeScreenIntegration) this.fourth, (Modifier) this.sixth, composer, intValue);
        }
    }
}
