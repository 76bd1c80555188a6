/*
 * Holds eleven objects and three change ints for one of two large composable calls, and runs that
 * call when invoked with a Composer. The constructor taking a SnackbarHostStateWrapper sets
 * caseIndex 0, which renders the one-on-one chat content. The constructor taking a ColumnScope
 * sets caseIndex 1, which renders the create-chat modal content, and invoke() also sends any value
 * other than 0 there. Most fields carry different types in each case, so each branch casts them
 * back as its constructor stored them.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.message.ui.createchat.ChatScreenMode;
import uk.co.valroro.feature.message.ui.createchat.ChatsViewModel;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.message.ui.createchat.UsersChangeList;

public final class ChatSwitchComposable implements Function2 {
    /**
     * Only context, modifier and onChange keep one type in both cases. The rest are Object
     * because, for example, textState holds a Flow in case 0 and a TextFieldValue in case 1.
     */
    public final CoroutineContext context;
    public final Object scope;
    public final Modifier modifier;
    public final Object mode;
    public final Function1 onChange;
    public final Object textState;
    public final Object onSend;
    public final Object onCancel;
    public final Object onQueryChange;
    /**
     * The three ints are passed to both targets as the last three arguments, after the Composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final Object viewModel;
    public final Object changes;
    // Selects which composable invoke() forwards to.
    public final int caseIndex;

    /**
     * Sets caseIndex 1. Here onSend, onCancel and onQueryChange hold the callback types their
     * names suggest.
     */
    public ChatSwitchComposable(ColumnScope columnScope, Modifier modifier, ChatsViewModel chatsViewModel, CoroutineContext coroutineContext, ChatScreenMode chatScreenMode, UsersChangeList usersChangeList, TextFieldValue textFieldValue, Function1 onChange, Function1 onSend, Function0 onCancel, Function1 onQueryChange, int changed, int changed1, int changed2) {
        this.caseIndex = 1;
        this.scope = columnScope;
        this.modifier = modifier;
        this.viewModel = chatsViewModel;
        this.context = coroutineContext;
        this.mode = chatScreenMode;
        this.changes = usersChangeList;
        this.textState = textFieldValue;
        this.onChange = onChange;
        this.onSend = onSend;
        this.onCancel = onCancel;
        this.onQueryChange = onQueryChange;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * Sets caseIndex 0. Despite the field names, onSend, onCancel and onQueryChange hold Flows
     * here, viewModel holds a StateFlow and scope holds the snackbar host.
     */
    public ChatSwitchComposable(Modifier modifier, SnackbarHostStateWrapper snackbarHostStateWrapper, CoroutineContext coroutineContext, StateFlow stateFlow, OneOnOneChat oneOnOneChat, ChatViewModel.Loaded loaded, Flow flow, Function1 onChange, Flow flow2, Flow flow3, Flow flow4, int changed, int changed1, int changed2) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.scope = snackbarHostStateWrapper;
        this.context = coroutineContext;
        this.viewModel = stateFlow;
        this.mode = oneOnOneChat;
        this.changes = loaded;
        this.textState = flow;
        this.onChange = onChange;
        this.onSend = flow2;
        this.onCancel = flow3;
        this.onQueryChange = flow4;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * obj2 is unboxed in both branches, but its value is not passed on: each target gets the
     * Composer followed by the three stored ints.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.scope;
                StateFlow stateFlow = (StateFlow) this.viewModel;
                OneOnOneChat oneOnOneChat = (OneOnOneChat) this.mode;
                ChatViewModel.Loaded loaded = (ChatViewModel.Loaded) this.changes;
                Flow flow = (Flow) this.textState;
                Flow flow2 = (Flow) this.onSend;
                Flow flow3 = (Flow) this.onCancel;
                Flow flow4 = (Flow) this.onQueryChange;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                ChatScreenKt.OneOnOneChatContent(this.modifier, snackbarHostStateWrapper, this.context, stateFlow, oneOnOneChat, loaded, flow, this.onChange, flow2, flow3, flow4, composer, this.changed, this.changed1, this.changed2);
                return kotlin.Unit.INSTANCE;
            // caseIndex 1 and any other value except 0 land here. If an instance built with the
            // case-0 constructor had any other index, its Flows would hit these casts and throw.
            default:
                ColumnScope columnScope = (ColumnScope) this.scope;
                ChatsViewModel chatsViewModel = (ChatsViewModel) this.viewModel;
                ChatScreenMode chatScreenMode = (ChatScreenMode) this.mode;
                UsersChangeList usersChangeList = (UsersChangeList) this.changes;
                TextFieldValue textFieldValue = (TextFieldValue) this.textState;
                Function1 function1 = (Function1) this.onSend;
                Function0 function0 = (Function0) this.onCancel;
                Function1 function12 = (Function1) this.onQueryChange;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                CreateChatScreenModalKt.ModalContent(columnScope, this.modifier, chatsViewModel, this.context, chatScreenMode, usersChangeList, textFieldValue, this.onChange, function1, function0, function12, composer2, this.changed, this.changed1, this.changed2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
