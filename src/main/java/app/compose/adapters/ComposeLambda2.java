/*
 * Holds three argument values and two int flags, fixed at construction, and replays them on each
 * invoke into one of thirty functions that take a Composer. The int kind picks that function
 * inside invoke's switch, so one class serves many call sites. The constructors only store fields.
 * invoke casts the stored Objects to the types the chosen function expects, then passes the two
 * stored ints unchanged, followed by the Composer and the unboxed call-time int.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;
import androidx.paging.LoadState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.AppThemeKt;
import uk.co.valroro.compose.molecule.AppIconViewModel;
import uk.co.valroro.compose.molecule.DatePickerKt;
import uk.co.valroro.compose.molecule.DynamicLogoKt;
import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.SnackbarColorSchemes;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.molecule.SnackbarKt;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragmentKt;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel;
import uk.co.valroro.feature.account.ui.openid.SSOOpenidScreenKt;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.account.ui.register.SelectCommunityScreenKt;
import uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;
import uk.co.valroro.feature.account.ui.saml.SamlViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarkItemKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkUiEntity;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenNavEvents;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenViewModel;
import uk.co.valroro.feature.bookmark.ui.PostImageProviderKt;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.compose.HorizontalCellKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.AudienceState;
import uk.co.valroro.feature.livestream.ui.compose.ChatKt;
import uk.co.valroro.feature.livestream.ui.compose.ChatScreenState;
import uk.co.valroro.feature.livestream.ui.compose.HostLivestreamBannerKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamBannerKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDebugDialogKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.Stream;
import uk.co.valroro.feature.livestream.ui.compose.StreamInfo;
import uk.co.valroro.feature.livestream.ui.compose.StreamsLayoutKt;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel;
import uk.co.valroro.feature.message.ui.chat.EmojiPickerKt;
import uk.co.valroro.feature.message.ui.chat.EmojiPickerState;
import uk.co.valroro.feature.message.ui.chat.PlainMessage;
import uk.co.valroro.feature.message.ui.chat.ReplyMessageKt;
import uk.co.valroro.feature.message.ui.common.Buttons;
import uk.co.valroro.feature.message.ui.createchat.ChatScreenMode;
import uk.co.valroro.feature.post.domain.Post;

/**
 * Two-argument (composer, flags) lambda holding three captured values and two int flags;
 * {@code kind} selects the composable it forwards to.
 */
public final class ComposeLambda2 implements Function2 {
    /**
     * Values 0 to 28 each select their own branch in invoke; every other value, negative ones
     * included, falls to the default branch.
     */
    public final int kind;
    /**
     * Holds the Modifier for most branches, but branches 3, 7 and 9, 24 put a Long, a
     * SnackbarHostStateWrapper, a WalkthroughViewModel and a LivestreamScreenState here instead.
     */
    public final Object second;
    public final Object first;
    public final Object third;
    /**
     * Both flag values go unchanged to every target, changedFlags then defaultFlags, just before
     * the Composer; this class never reads or alters them.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Takes (second, modifier) but stores the Modifier in first, so branches that pass second
     * ahead of first (1, 4, 5, 6 and 20) can receive values in their target's own order. Overload
     * resolution picks this constructor whenever the second argument's static type is Modifier or
     * is a null literal, so such a call meant for the other constructor swaps first and second.
     */
    public ComposeLambda2(Object second, Modifier modifier, Object third, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = modifier;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Stores each argument in the field of the same name without checking it, so a value of the
     * wrong type for the chosen kind fails only later, as a ClassCastException inside invoke.
     */
    public ComposeLambda2(Object first, Object second, Object third, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * p1 must be the Composer and p2 an Integer; every branch unboxes p2, which throws
     * NullPointerException when it is null and ClassCastException when it is another type. The
     * value returned is whatever the selected target returns, except in branch 3.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Every branch passes the captured values first, then changedFlags and
                // defaultFlags, then p1 and the unboxed p2; branches differ only in which target
                // is called and how the three captured values are cast.
                return HorizontalCellKt.iconTextCellEntry((Modifier) this.first, (ImageVector) this.second, (String) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return Buttons.moreButtonStatic((Buttons) this.second, (Modifier) this.first, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return AppThemeKt.ScaffoldWithInsetsOverload((Modifier) this.first, (WindowInsets) this.second, (Function3) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                // The call's result, if any, is not returned; the branch yields Unit.INSTANCE so
                // invoke still hands back a value like the other branches.
                DatePickerKt.datePickerDialogBridge((Long) this.first, (Function1) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            case 4:
                // Kind 4 requires third to be an AppIconViewModel.Loaded, while kind 5 below casts
                // the same slot to AppIconViewModel; the other two slots are used identically.
                return DynamicLogoKt.DynamicLogoLoaded((BoxWithConstraintsScope) this.second, (Modifier) this.first, (AppIconViewModel.Loaded) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return DynamicLogoKt.DynamicLogo((BoxWithConstraintsScope) this.second, (Modifier) this.first, (AppIconViewModel) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return FieldBox.fieldBoxEntry((FieldBox) this.second, (Modifier) this.first, (Function2) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return SnackbarKt.snackbarProviderWrapper((SnackbarHostStateWrapper) this.first, (SnackbarColorSchemes) this.second, (Function2) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return ForgotPasswordScreenKt.showForgotPasswordScreen((Modifier) this.first, (ForgotPasswordViewModel) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return WalkthroughFragmentKt.showScreen((WalkthroughViewModel) this.first, (Function1) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 10:
                return SSOOpenidScreenKt.showSSOOpenidScreen((Modifier) this.first, (SSOViewModel) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 11:
                return SelectCommunityScreenKt.invokeSelectCommunityScreen((Modifier) this.first, (SelectCommunityViewModel) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 12:
                return SamlScreenKt.SamlScreenWithUpdate((Modifier) this.first, (SamlViewModel) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 13:
                return BookmarkItemKt.BookmarkItem((Modifier) this.first, (BookmarkUiEntity) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 14:
                return BookmarkItemKt.FolderBookmarkItem((Modifier) this.first, (Folder) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 15:
                return BookmarkItemKt.runPostSubtitle((Modifier) this.first, (Post) this.second, (AnnotatedString) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 16:
                return BookmarkItemKt.runPostBookmarkItem((Modifier) this.first, (Post) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 17:
                return BookmarksScreenKt.showBookmarksScreen((Modifier) this.first, (BookmarksScreenViewModel) this.second, (BookmarksScreenNavEvents) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 18:
                // second is cast to Modifier here as well, so this branch carries two Modifiers,
                // first then second.
                return PostImageProviderKt.postAvatar((Modifier) this.first, (Modifier) this.second, (Post) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 19:
                return PostImageProviderKt.borderedIcon((Modifier) this.first, (ImageVector) this.second, (Shape) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 20:
                // The error state sits in second and is passed before the Modifier in first; third
                // is the Function0 that follows them.
                return FoldersScreenKt.loadErrorPanelEntry((LoadState.Error) this.second, (Modifier) this.first, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 21:
                return ChatKt.chatEntry((Modifier) this.first, (ChatScreenState) this.second, (Function1) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 22:
                return HostLivestreamBannerKt.LivestreamButtonEntry((Modifier) this.first, (Function0) this.second, (Function3) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 23:
                return LivestreamBannerKt.renderAudienceBanner((Modifier) this.first, (StreamInfo) this.second, (AudienceState) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 24:
                return LivestreamDebugDialogKt.debugDialogRecomposeEntry((LivestreamScreenState) this.first, (LivestreamDebugViewModel) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 25:
                return StreamsLayoutKt.videoCellRestart((Modifier) this.first, (Stream) this.second, (Function4) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 26:
                return EmojiPickerKt.EmojiPickerEntry((Modifier) this.first, (EmojiPickerState) this.second, (Function1) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 27:
                // Branches 27 and 28 share a target class but differ in their casts: kind 27
                // expects a PlainMessage and a Function0, kind 28 a PlainMessage.Reply and a
                // Function2.
                return ReplyMessageKt.recomposeAnimatedReplyMessage((Modifier) this.first, (PlainMessage) this.second, (Function0) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 28:
                return ReplyMessageKt.recomposeReplyMessage((Modifier) this.first, (PlainMessage.Reply) this.second, (Function2) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Reached for kind 29 and above and for any negative kind, so an out-of-range kind
                // does not throw by itself. It fails only if the captured values don't cast to
                // Modifier, Function0 and ChatScreenMode; for example, kind 40 built with those
                // three types runs modeContent.
                return ChatScreenMode.ComposeDefaultImpls.modeContent((Modifier) this.first, (Function0) this.second, (ChatScreenMode) this.third, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
