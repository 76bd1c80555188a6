/*
 * Holds up to four captured arguments, two int flags and a kind selector, and on invoke(composer,
 * flags) forwards them to one composable entry point per kind. The targets sit in the chat,
 * blocked-members, livestream, folders, bookmarks, startup, walkthrough, setup-account,
 * custom-field, magic-link, forgot-password, list-item, bottom-sheet, theme and image-cell code.
 * Each constructor fills the arg slots in the layout that its kinds read back, so construction and
 * dispatch must agree on which slot holds which type. invoke casts the slots for the chosen kind,
 * then appends the stored flags, the Composer and the caller's unboxed int. Kinds 0 to 28 have
 * explicit cases, and every other value falls to the chat top app bar.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.AppThemeKt;
import uk.co.valroro.compose.molecule.ModalBottomSheetKt;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.molecule.TopAppBarColors;
import uk.co.valroro.compose.organism.ListItemsKt;
import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel;
import uk.co.valroro.feature.account.ui.onboarding.CustomField;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.onboarding.MultiSelectField;
import uk.co.valroro.feature.account.ui.onboarding.SelectField;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenViewModel;
import uk.co.valroro.feature.account.ui.onboarding.TextFieldHolder;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragmentKt;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughSideEffects;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughStepUI;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel;
import uk.co.valroro.feature.account.ui.startup.PageNavigation;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.account.ui.startup.StartupViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenNavEvents;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenViewModel;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.folder.ui.main.FolderNavigation;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenNavEvents;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel;
import uk.co.valroro.feature.folder.ui.main.UiFolderEntity;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.ui.compose.Component;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamButtonsKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamIndicator;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamToolbarKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamToolbarState;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModel;
import uk.co.valroro.feature.message.ui.chat.ChatMessage;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.chat.PlainMessage;
import uk.co.valroro.feature.theme.ColorFamily;

/**
 * Re-invokes one of several composables, chosen by {@code kind}, with the captured
 * arguments and the two recorded change/default flags.
 */
public final class ComposeLambdaDispatcher2 implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 pick a named target, and any other value,
     * negatives included, reaches the default chat top app bar branch. The two constructors
     * without a kind parameter fix it to 10 or 3.
     */
    public final int kind;
    /**
     * Cast to Modifier in every branch except kind 16, where it holds the StartupViewModel and no
     * modifier is passed at all.
     */
    public final Object arg1;
    /**
     * Its type varies by kind. It holds a Function3 slot block for kinds 0, 1, 2, 3, 12, 27 and
     * the default branch, and the CustomFieldScope for kinds 7 to 10.
     */
    public final Object arg2;
    /**
     * The type stored here and in arg4 depends only on kind. Nothing is checked when the object is
     * built, so a slot that does not match its kind shows up as a ClassCastException only when
     * invoke runs.
     */
    public final Object arg3;
    public final Object arg4;
    /**
     * This and changed1 are passed through untouched as the fifth and sixth arguments to every
     * target, ahead of the Composer and the caller's int. invoke never reads or alters them.
     */
    public final int changed;
    public final int changed1;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 28: {
                Modifier modifier = (Modifier) this.arg1;
                ImmutableList items = (ImmutableList) this.arg2;
                Function0 action = (Function0) this.arg3;
                Function1 callback = (Function1) this.arg4;
                // All four slots go to the target in their stored order, arg1 to arg4, as in most
                // of the branches below.
                return ChatScreenKt.recomposeChatMessageList(modifier, items, action, callback, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 27: {
                Modifier modifier = (Modifier) this.arg1;
                String text = (String) this.arg3;
                String secondText = (String) this.arg4;
                // The Function3 is read from arg2 but passed fourth, after the two strings from
                // arg3 and arg4. The slot order therefore differs from the call order: the
                // constructor that stores a Function3 in arg2 fits this layout.
                Function3 content = (Function3) this.arg2;
                return ChatScreenKt.recomposeChatTitle(modifier, text, secondText, content, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 26: {
                Modifier modifier = (Modifier) this.arg1;
                PlainMessage.RemoteOther remoteOther = (PlainMessage.RemoteOther) this.arg2;
                ChatMessage chatMessage = (ChatMessage) this.arg3;
                Function1 callback = (Function1) this.arg4;
                return ChatScreenKt.recomposeRemoteOtherMessage(modifier, remoteOther, chatMessage, callback, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 25: {
                Modifier modifier = (Modifier) this.arg1;
                String text = (String) this.arg2;
                Function0 action = (Function0) this.arg3;
                Function0 secondAction = (Function0) this.arg4;
                return BlockedMembersScreenKt.recomposeBlockedMembersLabel(modifier, text, action, secondAction, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 24: {
                Modifier modifier = (Modifier) this.arg1;
                BlockedMembersViewModel blockedMembersViewModel = (BlockedMembersViewModel) this.arg2;
                Function1 callback = (Function1) this.arg3;
                Function0 action = (Function0) this.arg4;
                return BlockedMembersScreenKt.recomposeBlockedMembersScreen(modifier, blockedMembersViewModel, callback, action, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 23: {
                Modifier modifier = (Modifier) this.arg1;
                LivestreamIndicator livestreamIndicator = (LivestreamIndicator) this.arg2;
                LivestreamToolbarState livestreamToolbarState = (LivestreamToolbarState) this.arg3;
                Function0 action = (Function0) this.arg4;
                return LivestreamToolbarKt.recomposeLivestreamToolbar(modifier, livestreamIndicator, livestreamToolbarState, action, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 22: {
                Modifier modifier = (Modifier) this.arg1;
                LivestreamScreenState livestreamScreenState = (LivestreamScreenState) this.arg2;
                LivestreamScreenSideEffects livestreamScreenSideEffects = (LivestreamScreenSideEffects) this.arg3;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.arg4;
                return LivestreamScreenKt.recomposeLivestreamScreen(modifier, livestreamScreenState, livestreamScreenSideEffects, snackbarHostStateWrapper, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 21: {
                Modifier modifier = (Modifier) this.arg1;
                Component component = (Component) this.arg2;
                String text = (String) this.arg3;
                Function1 callback = (Function1) this.arg4;
                return LivestreamButtonsKt.recomposeComponentButton(modifier, component, text, callback, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 20: {
                Modifier modifier = (Modifier) this.arg1;
                FoldersScreenViewModel foldersScreenViewModel = (FoldersScreenViewModel) this.arg2;
                FoldersScreenNavEvents foldersScreenNavEvents = (FoldersScreenNavEvents) this.arg3;
                FolderNavigation folderNavigation = (FolderNavigation) this.arg4;
                return FoldersScreenKt.recomposeFoldersScreen(modifier, foldersScreenViewModel, foldersScreenNavEvents, folderNavigation, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 19: {
                Modifier modifier = (Modifier) this.arg1;
                UiFolderEntity uiFolderEntity = (UiFolderEntity) this.arg2;
                Function1 callback = (Function1) this.arg3;
                Function1 secondCallback = (Function1) this.arg4;
                return FoldersScreenKt.recomposeFolderItem(modifier, uiFolderEntity, callback, secondCallback, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 18: {
                Modifier modifier = (Modifier) this.arg1;
                PaddingValues paddingValues = (PaddingValues) this.arg2;
                Function1 callback = (Function1) this.arg3;
                Function2 content = (Function2) this.arg4;
                return FoldersScreenKt.recomposeFoldersList(modifier, paddingValues, callback, content, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 17: {
                Modifier modifier = (Modifier) this.arg1;
                TopAppBarColors topAppBarColors = (TopAppBarColors) this.arg2;
                BookmarksScreenViewModel bookmarksScreenViewModel = (BookmarksScreenViewModel) this.arg3;
                BookmarksScreenNavEvents bookmarksScreenNavEvents = (BookmarksScreenNavEvents) this.arg4;
                return BookmarksScreenKt.recomposeBookmarksScreen(modifier, topAppBarColors, bookmarksScreenViewModel, bookmarksScreenNavEvents, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 16: {
                // This kind takes no Modifier. The view model occupies arg1, so a caller that puts
                // a Modifier first here fails the cast.
                StartupViewModel startupViewModel = (StartupViewModel) this.arg1;
                NavHostController navHostController = (NavHostController) this.arg2;
                PageNavigation pageNavigation = (PageNavigation) this.arg3;
                Function1 callback = (Function1) this.arg4;
                return StartupScreenKt.recomposeStartupScreen(startupViewModel, navHostController, pageNavigation, callback, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 15: {
                Modifier modifier = (Modifier) this.arg1;
                // The State is cast without a type argument, so its value type is not checked here
                // and is left to the walkthrough target.
                State state = (State) this.arg2;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.arg3;
                WalkthroughSideEffects walkthroughSideEffects = (WalkthroughSideEffects) this.arg4;
                return WalkthroughFragmentKt.recomposeWalkthroughScreen(modifier, state, snackbarHostStateWrapper, walkthroughSideEffects, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 14: {
                Modifier modifier = (Modifier) this.arg1;
                WalkthroughStepUI walkthroughStepUI = (WalkthroughStepUI) this.arg2;
                String text = (String) this.arg3;
                Function2 content = (Function2) this.arg4;
                return WalkthroughFragmentKt.recomposeWalkthroughStep(modifier, walkthroughStepUI, text, content, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 13: {
                Modifier modifier = (Modifier) this.arg1;
                // arg2 must be the Loaded subtype of the walkthrough view state, not just any
                // ViewState; any other state object throws ClassCastException at this cast.
                WalkthroughViewModel.ViewState.Loaded loadedState = (WalkthroughViewModel.ViewState.Loaded) this.arg2;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.arg3;
                WalkthroughSideEffects walkthroughSideEffects = (WalkthroughSideEffects) this.arg4;
                return WalkthroughFragmentKt.recomposeWalkthroughLoaded(modifier, loadedState, snackbarHostStateWrapper, walkthroughSideEffects, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 12: {
                Modifier modifier = (Modifier) this.arg1;
                Function1 callback = (Function1) this.arg3;
                // The call order swaps the two middle slots: the Function1 from arg3 goes second
                // and the Function3 from arg2 goes third, followed by the Function0 from arg4.
                Function3 content = (Function3) this.arg2;
                Function0 action = (Function0) this.arg4;
                return SetupAccountScreenKt.recomposeSetupAccountContent(modifier, callback, content, action, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 11: {
                Modifier modifier = (Modifier) this.arg1;
                SetupAccountScreenViewModel setupAccountScreenViewModel = (SetupAccountScreenViewModel) this.arg2;
                Function2 content = (Function2) this.arg3;
                Function0 action = (Function0) this.arg4;
                return SetupAccountScreenKt.recomposeSetupAccountScreen(modifier, setupAccountScreenViewModel, content, action, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 10:
                // Kind 10 passes the scope from arg2 first and the modifier from arg1 second,
                // matching the constructor that fixes kind 10 and stores its values in those
                // slots.
                return CustomFieldScope.recomposeFieldLayout((CustomFieldScope) this.arg2, (Modifier) this.arg1, (Function2) this.arg3, (Function2) this.arg4, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            case 9:
                // Kinds 9, 8 and 7 share one layout: scope from arg2 first, then the field from
                // arg3 narrowed to the subtype for that kind, then the modifier from arg1 and the
                // Function1 from arg4. They differ only in the target and in the cast on arg3.
                return CustomFieldScope.recomposeMultiSelectField((CustomFieldScope) this.arg2, (MultiSelectField) this.arg3, (Modifier) this.arg1, (Function1) this.arg4, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            case 8:
                return CustomFieldScope.recomposeTextField((CustomFieldScope) this.arg2, (TextFieldHolder) this.arg3, (Modifier) this.arg1, (Function1) this.arg4, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            case 7:
                return CustomFieldScope.recomposeSelectField((CustomFieldScope) this.arg2, (SelectField) this.arg3, (Modifier) this.arg1, (Function1) this.arg4, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            case 6:
                // The casts happen inline during the call rather than into locals, but the slot
                // order is the same straight arg1 to arg4 layout.
                return MagicLinkScreenKt.recomposeMagicLinkContent((Modifier) this.arg1, (OnboardingSnippets) this.arg2, (SnackbarHostStateWrapper) this.arg3, (Function1) this.arg4, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            case 5: {
                Modifier modifier = (Modifier) this.arg1;
                MagicLinkViewModel magicLinkViewModel = (MagicLinkViewModel) this.arg2;
                Function0 action = (Function0) this.arg3;
                Function0 secondAction = (Function0) this.arg4;
                return MagicLinkScreenKt.recomposeMagicLinkScreen(modifier, magicLinkViewModel, action, secondAction, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 4: {
                Modifier modifier = (Modifier) this.arg1;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.arg2;
                String text = (String) this.arg3;
                Function0 action = (Function0) this.arg4;
                return ForgotPasswordScreenKt.recomposeForgotPasswordContent(modifier, snackbarHostStateWrapper, text, action, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            case 3: {
                Modifier modifier = (Modifier) this.arg1;
                // The text lives in arg4 and is passed second, with the two Function3 slots from
                // arg2 and arg3 after it. This matches the kind-3 constructor, which stores text
                // in arg4.
                String text = (String) this.arg4;
                Function3 content = (Function3) this.arg2;
                Function3 secondContent = (Function3) this.arg3;
                ListItemsKt.recomposeListItem(modifier, text, content, secondContent, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
                // The target's result is not returned; this branch always yields Unit.INSTANCE, as
                // do kinds 2 and 1 below.
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) this.arg1;
                String text = (String) this.arg3;
                Function3 content = (Function3) this.arg2;
                Function0 action = (Function0) this.arg4;
                ModalBottomSheetKt.recomposeModalBottomSheet(modifier, text, content, action, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.arg1;
                ColorFamily colorFamily = (ColorFamily) this.arg3;
                WindowInsets windowInsets = (WindowInsets) this.arg4;
                Function3 content = (Function3) this.arg2;
                AppThemeKt.recomposeAppTheme(modifier, colorFamily, windowInsets, content, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                // The slots are read in reverse but passed as modifier, arg2, arg3, then the Image
                // from arg4. For example, an object built with Image in the fourth slot delivers
                // it as the target's last value argument.
                Image image = (Image) this.arg4;
                Function3 secondContent = (Function3) this.arg3;
                Function3 content = (Function3) this.arg2;
                Modifier modifier = (Modifier) this.arg1;
                return CellComponentsKt.recomposeImageCell(modifier, content, secondContent, image, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            // Reached by any kind outside 0 to 28, such as 29 or -1. The Function3 from arg2 goes
            // last, after the TopAppBarColors from arg3 and the Function2 from arg4.
            default: {
                Modifier modifier = (Modifier) this.arg1;
                TopAppBarColors topAppBarColors = (TopAppBarColors) this.arg3;
                Function2 content = (Function2) this.arg4;
                Function3 actions = (Function3) this.arg2;
                return ChatScreenKt.recomposeChatTopAppBar(modifier, topAppBarColors, content, actions, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            }
        }
    }

    /**
     * Stores the four values in slot order arg1 to arg4, for kinds whose branch reads them in that
     * order. Kind 20, for example, reads Modifier, FoldersScreenViewModel, FoldersScreenNavEvents
     * and FolderNavigation.
     */
    public ComposeLambdaDispatcher2(Object first, Object second, Object third, Object fourth, int changed, int changed1, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.arg4 = fourth;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Places the Function3 in arg2 while third and fourth go to arg3 and arg4. This matches kinds
     * that read a Function3 from arg2 alongside two other values, such as 0, 1, 27 and the default
     * branch.
     */
    public ComposeLambdaDispatcher2(Modifier modifier, Object third, Object fourth, Function3 content, int changed, int changed1, int kind) {
        this.kind = kind;
        this.arg1 = modifier;
        this.arg3 = third;
        this.arg4 = fourth;
        this.arg2 = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Uses the same arg2 placement for the Function3, but types the fourth slot as Function0. This
     * matches kinds 2 and 12, both of which read a Function0 from arg4.
     */
    public ComposeLambdaDispatcher2(Modifier modifier, Object third, Function3 content, Function0 action, int changed, int changed1, int kind) {
        this.kind = kind;
        this.arg1 = modifier;
        this.arg3 = third;
        this.arg2 = content;
        this.arg4 = action;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes kind to 10, the field-layout branch. The scope is stored in arg2 and the modifier in
     * arg1, so invoke can pass the scope first.
     */
    public ComposeLambdaDispatcher2(CustomFieldScope customFieldScope, Modifier modifier, Function2 content, Function2 secondContent, int changed, int changed1) {
        this.kind = 10;
        this.arg2 = customFieldScope;
        this.arg1 = modifier;
        this.arg3 = content;
        this.arg4 = secondContent;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Serves kinds 7, 8 and 9, whose branches narrow arg3 to SelectField, TextFieldHolder and
     * MultiSelectField respectively. Passing kind 9 with a field that is not a MultiSelectField
     * builds fine but throws ClassCastException on invoke.
     */
    public ComposeLambdaDispatcher2(CustomFieldScope customFieldScope, CustomField customField, Modifier modifier, Function1 callback, int changed, int changed1, int kind) {
        this.kind = kind;
        this.arg2 = customFieldScope;
        this.arg3 = customField;
        this.arg1 = modifier;
        this.arg4 = callback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes kind to 3. The text is stored in arg4 and the two Function3 blocks in arg2 and arg3,
     * which is the layout case 3 reads back before passing the text second.
     */
    public ComposeLambdaDispatcher2(Modifier modifier, String text, Function3 content, Function3 secondContent, int changed, int changed1) {
        this.kind = 3;
        this.arg1 = modifier;
        this.arg4 = text;
        this.arg2 = content;
        this.arg3 = secondContent;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
