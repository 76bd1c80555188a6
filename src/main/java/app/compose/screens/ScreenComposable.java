/*
 * Stores the arguments of one composable call, so the call can later run as a two-argument
 * function that receives only the `Composer` and an `Integer`. `caseIndex` picks the target. The
 * five generic `Object` slots hold different types per case, and `invoke` casts them back
 * accordingly. Most typed constructors fix `caseIndex` themselves, while two take it as a
 * parameter. Argument types are not checked when the object is built: if a slot holds the wrong
 * type for its case, `invoke` fails with `ClassCastException`.
 */
package app.compose.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.FieldBoxKt;
import uk.co.valroro.compose.molecule.FieldScopeAttrs;
import uk.co.valroro.compose.molecule.SheetState;
import uk.co.valroro.compose.molecule.TopAppBarColors;
import uk.co.valroro.feature.folder.ui.main.FolderNavigation;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenNavEvents;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel;
import uk.co.valroro.feature.message.ui.chat.Chat;
import uk.co.valroro.feature.message.ui.chat.ChatModals;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.chat.ChatViewModel;
import uk.co.valroro.feature.message.ui.chat.PlainMessage;
import uk.co.valroro.feature.message.ui.common.Modals;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.message.ui.createchat.UsersChangeList;
import uk.co.valroro.feature.post.ui.home.HomeScreenEvents;
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegration;
import uk.co.valroro.feature.post.ui.home.HomeScreenKt;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;

public final class ScreenComposable implements Function2 {

    /**
     * 0 to 8 name explicit branches of `invoke`; any other value runs the home screen branch.
     */
    public final int caseIndex;
    public final Modifier modifier;
    /**
     * The meaning of each slot depends on `caseIndex`. In case 7, for example, `callback` holds a
     * `TextFieldValue`, and in the default branch it holds `TopAppBarColors`.
     */
    public final Object primary;
    public final Object secondary;
    public final Object callback;
    public final Object tertiary;
    public final Object handler;
    /**
     * Both are passed unchanged to the target, just before the `Composer` and the `Integer` that
     * arrive through `invoke`.
     */
    public final int changed;
    public final int changedDefault;

    /**
     * Sets `caseIndex` 8. Its parameter order matches the order in which `invoke` passes the slots
     * to the participants-list entry.
     */
    public ScreenComposable(Modifier modifier, LazyPagingItems primary, TextFieldValue secondary, Function1 tertiary, Function0 callback, Function1 handler, int changed, int changedDefault) {
        this.caseIndex = 8;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.handler = handler;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * This untyped form serves the branches that have no typed constructor: 3 (folders), 7
     * (participants), and any other value (home). Callers must place the objects in the slots that
     * those branches cast.
     */
    public ScreenComposable(Modifier modifier, Object primary, Object secondary, Object callback, Object tertiary, Object handler, int changed, int changedDefault, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.handler = handler;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Builds case 2, where `handler` holds the first of the four `Function3` arguments that are
     * passed on.
     */
    public ScreenComposable(Modifier modifier, FieldScopeAttrs primary, Function3 handler, Function3 secondary, Function3 callback, Function3 tertiary, int changed, int changedDefault) {
        this.caseIndex = 2;
        this.modifier = modifier;
        this.primary = primary;
        this.handler = handler;
        this.secondary = secondary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Builds case 6. The `Function1` goes to `handler`, the `Function0` to `callback`, and the
     * `Function2` to `tertiary`, matching the order in which case 6 reads them.
     */
    public ScreenComposable(Modifier modifier, Chat primary, PlainMessage secondary, Function1 handler, Function0 callback, Function2 tertiary, int changed, int changedDefault) {
        this.caseIndex = 6;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.handler = handler;
        this.callback = callback;
        this.tertiary = tertiary;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Builds case 1. The slots are passed in the same order as the constructor parameters:
     * `tertiary`, `secondary`, `callback`, `handler`.
     */
    public ScreenComposable(FieldBox primary, Modifier modifier, Function2 tertiary, Function2 secondary, Function2 callback, Function2 handler, int changed, int changedDefault) {
        this.caseIndex = 1;
        this.primary = primary;
        this.modifier = modifier;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.callback = callback;
        this.handler = handler;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Meant for case 4 or 5. With 4, `secondary` must be a `Flow` and `tertiary` a `String`. With
     * 5, `secondary` is a `String` and `tertiary` is a `ReportUserState`.
     */
    public ScreenComposable(ChatModals primary, Modifier modifier, Object secondary, Object tertiary, Function0 callback, Function1 handler, int changed, int changedDefault, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.handler = handler;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Builds case 0, the modal sheet, with a `SheetState`, a dismiss `Function0`, and `Function2`
     * and `Function3` content lambdas.
     */
    public ScreenComposable(Modals primary, Modifier modifier, SheetState secondary, Function0 callback, Function2 tertiary, Function3 handler, int changed, int changedDefault) {
        this.caseIndex = 0;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.handler = handler;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return Modals.invokeModalSheet((Modals) this.primary, this.modifier, (SheetState) this.secondary, (Function0) this.callback, (Function2) this.tertiary, (Function3) this.handler, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // `invokeFieldBoxContent`'s result is not used, so `Unit` is returned. The same
                // holds for case 2 below.
                FieldBox.invokeFieldBoxContent((FieldBox) this.primary, this.modifier, (Function2) this.tertiary, (Function2) this.secondary, (Function2) this.callback, (Function2) this.handler, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                FieldBoxKt.invokeFieldBoxLayout(this.modifier, (FieldScopeAttrs) this.primary, (Function3) this.handler, (Function3) this.secondary, (Function3) this.callback, (Function3) this.tertiary, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 3:
                return FoldersScreenKt.invokeFoldersScreen(this.modifier, (FoldersScreenViewModel) this.primary, (FoldersScreenNavEvents) this.secondary, (FolderNavigation) this.callback, (PaddingValues) this.tertiary, (Function1) this.handler, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ChatModals.showRenameChat((ChatModals) this.primary, this.modifier, (Flow) this.secondary, (String) this.tertiary, (Function0) this.callback, (Function1) this.handler, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ChatModals.reportUserSheet((ChatModals) this.primary, this.modifier, (String) this.secondary, (ChatViewModel.ReportUserState) this.tertiary, (Function0) this.callback, (Function1) this.handler, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ChatScreenKt.ChatMessageItem(this.modifier, (Chat) this.primary, (PlainMessage) this.secondary, (Function1) this.handler, (Function0) this.callback, (Function2) this.tertiary, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return CreateChatScreenModalKt.participantsEntry(this.modifier, (UsersChangeList) this.primary, (LazyPagingItems) this.secondary, (TextFieldValue) this.callback, (Function1) this.tertiary, (Function1) this.handler, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return CreateChatScreenModalKt.participantsListEntry(this.modifier, (LazyPagingItems) this.primary, (TextFieldValue) this.secondary, (Function1) this.tertiary, (Function0) this.callback, (Function1) this.handler, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return HomeScreenKt.invokeHomeScreen(this.modifier, (HomeViewModel) this.primary, (HomeScreenEvents) this.secondary, (TopAppBarColors) this.callback, (HomeViewModel.Navigation) this.tertiary, (HomeScreenIntegration) this.handler, this.changed, this.changedDefault, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
