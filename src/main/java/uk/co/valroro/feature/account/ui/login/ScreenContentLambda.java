/*
 * Acts as a Function2 taking a Composer and an Integer for fifteen composable targets across the
 * login, registration, bookmark, livestream, chat, message and feed screens. Each call's arguments
 * are kept in five untyped slots plus two int flags. The constructors differ in which parameter
 * they put into which slot, and several fix the variant themselves. invoke casts the slots back to
 * the types the chosen target needs, then adds the flags, the Composer and the unboxed Integer. A
 * slot's meaning depends on the variant, so a constructor and variant that disagree produce a
 * ClassCastException.
 */
package uk.co.valroro.feature.account.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.paging.compose.LazyPagingItems;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.flow.Flow;

import uk.co.valroro.compose.molecule.SheetState;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.account.ui.onboarding.CustomField;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.register.RegisterScreenKt;
import uk.co.valroro.feature.account.ui.register.RegisterViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenNavEvents;
import uk.co.valroro.feature.livestream.ui.compose.AudienceState;
import uk.co.valroro.feature.livestream.ui.compose.Component;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamButtonsKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.OnCloseScreenKt;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;
import uk.co.valroro.feature.message.ui.chat.ChatModals;
import uk.co.valroro.feature.message.ui.chat.ComponentsKt;
import uk.co.valroro.feature.message.ui.chat.EmojiPickerState;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedNavEvents;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.BookmarksRowKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;

public final class ScreenContentLambda implements Function2 {
    /**
     * Usually a Modifier, but variant 7 casts this slot to String, so only the fully untyped
     * constructor can fill it for that case.
     */
    public final Object modifier;
    public final Object state;
    public final Object action;
    public final Object content;
    public final Object handler;
    public final int variant;
    // Recomposition flags passed back to the composable.
    public final int changed;
    /**
     * Passed right after changed in every branch, ahead of the Composer.
     */
    public final int defaults;

    /**
     * Stores the Function in handler and obj3 in content, with the variant chosen by the caller.
     * Variant 0, for example, reads handler back as a Function1 and content as a Function0.
     */
    public ScreenContentLambda(Modifier modifier, Object obj, Object obj2, Object obj3, Function function, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.state = obj;
        this.action = obj2;
        this.content = obj3;
        this.handler = function;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Same as the first constructor except for slot order: the Function1 goes into handler and the
     * trailing Function into content. That matches variant 9, which casts handler to Function1 and
     * content to Function2.
     */
    public ScreenContentLambda(Modifier modifier, Object obj, Object obj2, Function1 function1, Function function, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.state = obj;
        this.action = obj2;
        this.handler = function1;
        this.content = function;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fixes variant 5 for the livestream screen. The Function2 goes into content, the Function0
     * into action and the Function1 into handler, the slots case 5 reads them from.
     */
    public ScreenContentLambda(Modifier modifier, LivestreamViewModel livestreamViewModel, Function2 function2, Function0 function0, Function1 function1, int i, int i2) {
        this.variant = 5;
        this.modifier = modifier;
        this.state = livestreamViewModel;
        this.content = function2;
        this.action = function0;
        this.handler = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fully untyped form that also takes the variant. The third argument lands in handler and the
     * fourth in action, so callers must pass them in that order. The first argument may be a
     * String rather than a Modifier, as variant 7 needs.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = obj;
        this.state = obj2;
        this.handler = obj3;
        this.action = obj4;
        this.content = obj5;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fixes variant 1: the scope goes into state and the CustomField into handler, where case 1
     * looks for them.
     */
    public ScreenContentLambda(CustomFieldScope customFieldScope, CustomField customField, Modifier modifier, Function0 function0, Function2 function2, int i, int i2) {
        this.variant = 1;
        this.state = customFieldScope;
        this.handler = customField;
        this.modifier = modifier;
        this.action = function0;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fixes variant 8. ChatModals goes into state and the SheetState into handler. The first
     * Function0 becomes action and the second content, the order in which case 8 passes them on.
     */
    public ScreenContentLambda(ChatModals chatModals, Modifier modifier, SheetState sheetState, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = 8;
        this.state = chatModals;
        this.modifier = modifier;
        this.handler = sheetState;
        this.action = function0;
        this.content = function02;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each variant re-invokes a different composable with its captured arguments.
        switch (this.variant) {
            case 0:
                // Every branch unboxes the second argument with intValue, so a null Integer throws
                // NullPointerException whatever the variant.
                return LoginScreenKt.recomposeLoginScreen$lambda$8((Modifier) this.modifier, (LoginViewModel) this.state, (Function1) this.handler, (Function0) this.action, (Function0) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CustomFieldScope.renderFieldBoxPublic$lambda$9$lambda$8((CustomFieldScope) this.state, (CustomField) this.handler, (Modifier) this.modifier, (Function0) this.action, (Function2) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return RegisterScreenKt.registerScreen$lambda$14$lambda$8((Modifier) this.modifier, (RegisterViewModel) this.state, (Function0) this.action, (Function0) this.content, (Function0) this.handler, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // Variant 3 expects paging items in state, nav events in action and an
                // ImmutableList in content, leaving handler as its only callback.
                return BookmarksScreenKt.showBookmarksList$lambda$45((Modifier) this.modifier, (LazyPagingItems) this.state, (BookmarksScreenNavEvents) this.action, (ImmutableList) this.content, (Function1) this.handler, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Variant 4 is the only one that reads a Painter, from action, and a Function4,
                // from content.
                return LivestreamButtonsKt.ActionGrid$lambda$7((Modifier) this.modifier, (Component) this.state, (Painter) this.action, (Function4) this.content, (Function1) this.handler, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return LivestreamScreenKt.LivestreamScreen$lambda$4((Modifier) this.modifier, (LivestreamViewModel) this.state, (Function2) this.content, (Function0) this.action, (Function1) this.handler, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                // None of variant 6's slots holds a Kotlin function type; all five carry state or
                // side-effect objects.
                return LivestreamScreenKt.LivestreamScreenContent$lambda$18((Modifier) this.modifier, (SnackbarHostStateWrapper) this.state, (LivestreamScreenState) this.handler, (LivestreamScreenSideEffects) this.action, (AudienceState) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return OnCloseScreenKt.showLivestreamScreen$lambda$14$lambda$13((String) this.modifier, (LivestreamDisplayState) this.state, (Function2) this.handler, (Function0) this.action, (Function0) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ChatModals.showSheetContent$lambda$10((ChatModals) this.state, (Modifier) this.modifier, (SheetState) this.handler, (Function0) this.action, (Function0) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComponentsKt.MessageComposition$lambda$35$lambda$19((Modifier) this.modifier, (TextFieldValue) this.state, (EmojiPickerState) this.action, (Function1) this.handler, (Function2) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // Variant 10 reads two Function3 values, handler before action, and a Function2
                // from content.
                return MessagesScreenKt.MessagesScreen$lambda$4((Modifier) this.modifier, (LazyPagingItems) this.state, (Function3) this.handler, (Function3) this.action, (Function2) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                // Variant 11 expects a Flow in state rather than LazyPagingItems.
                return MessagesScreenKt.PrivateMessagesListContent$lambda$35((Modifier) this.modifier, (Flow) this.state, (Function0) this.action, (Function1) this.handler, (Function1) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                // Variant 12 reads two LazyPagingItems and passes handler before action.
                return AccountFeedScreenKt.Feed$lambda$28((Modifier) this.modifier, (AccountFeedScreenState) this.state, (LazyPagingItems) this.handler, (LazyPagingItems) this.action, (AccountFeedNavEvents) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return BookmarksRowKt.BookmarksRow$lambda$8((Modifier) this.modifier, (LazyPagingItems) this.state, (Function1) this.handler, (Function0) this.action, (Function0) this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Any variant outside 0 to 13 ends up here, so an unknown number is treated as the
                // friend feed and state must hold a FriendFeedScreenState.Ready.
                return FriendFeedScreenKt.Feed$lambda$14((Modifier) this.modifier, (FriendFeedScreenState.Ready) this.state, (Function0) this.action, (Function0) this.content, (Function0) this.handler, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
