/*
 * Runs one composable call chosen by a numeric kind, with arguments fixed when the object is
 * built. The object stores a kind, two arguments (value and argument) and two int flag words. When
 * the caller invokes it with a Composer and a boxed int, the switch on kind casts the stored
 * arguments to the types that kind expects. It then passes them, the flags, the Composer and the
 * unboxed int to one composable function. Each instance holds only final fields, so a given kind
 * always calls the same function with the same stored arguments.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.organism.BadgeData;
import uk.co.valroro.compose.organism.BadgeKt;
import uk.co.valroro.feature.account.ui.onboarding.DisplayNameField;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenKt;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenKt;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel;
import uk.co.valroro.feature.bookmark.ui.FolderImageProviderKt;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.AssetCellKt;
import uk.co.valroro.feature.folder.ui.main.FolderCellKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel;
import uk.co.valroro.feature.folder.ui.main.UiAsset;
import uk.co.valroro.feature.folder.ui.main.UiFolder;
import uk.co.valroro.feature.link.domain.ExternalLink;
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme;
import uk.co.valroro.feature.livestream.ui.compose.ChatKt;
import uk.co.valroro.feature.livestream.ui.compose.ChatScreenState;
import uk.co.valroro.feature.livestream.ui.compose.HostLivestreamBannerKt;
import uk.co.valroro.feature.message.ui.chat.Chat;
import uk.co.valroro.feature.message.ui.chat.ChatMember;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.chat.ComponentsKt;
import uk.co.valroro.feature.message.ui.chat.OneOnOneChat;
import uk.co.valroro.feature.poll.domain.Poll;
import uk.co.valroro.feature.poll.domain.Question;
import uk.co.valroro.feature.post.domain.PostMedia;
import uk.co.valroro.feature.post.ui.accountfeed.MemberFieldsRowKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardExternalLinkKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardHeaderKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardMediaKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardPollKt;
import uk.co.valroro.feature.post.ui.feed.FeedItem;
import uk.co.valroro.feature.post.ui.wallfeed.DigestEmailStatus;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 24 each name a case, and any other value, such as 25 or
     * -1, runs the default branch.
     */
    public final int kind;
    /**
     * Holds the kind-specific payload, such as a SnackbarData for kind 4, a Folder for kind 10 or
     * a raw List for kind 19; its type must match what that kind casts it to.
     */
    public final Object value;
    /**
     * Usually the Modifier for the call, but kind 3 stores a Function2 here and kind 8 stores a
     * Function0, so this field is typed Object.
     */
    public final Object argument;
    /**
     * Passed unchanged as the flags argument of every branch; this class never reads or alters the
     * bits itself.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Lets any kind be built, including kinds 3 and 8 whose second argument is not a Modifier;
     * note the order is flags first, then kind, then value, then argument.
     */
    public ComposeLambdaDispatcher(int changedFlags, int defaultFlags, int kind, Object value, Object argument) {
        this.kind = kind;
        this.value = value;
        this.argument = argument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Stores the Modifier into the argument field, so it suits only kinds whose branch casts
     * argument to Modifier; building kind 3 or 8 this way would fail with a ClassCastException at
     * invoke time.
     */
    public ComposeLambdaDispatcher(Modifier modifier, Object value, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.argument = modifier;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                DynamicLogo.Companion companion = (DynamicLogo.Companion) this.value;
                Modifier modifier = (Modifier) this.argument;
                Composer composer = (Composer) obj;
                // For example, with kind 0, flags 0 and 1 and an incoming 5, this calls
                // contentBridge(companion, modifier, 0, 1, composer, 5).
                DynamicLogo.Companion.contentBridge(companion, modifier, this.changedFlags, this.defaultFlags, composer, ((Integer) obj2).intValue());
                // Kinds 0 to 6 ignore any result from their callee and always return Unit.
                return kotlin.Unit.INSTANCE;
            case 1:
                // Here the stored value is a layout scope object, not a data model, and it is
                // passed as the callee's first argument.
                BoxWithConstraintsScope LogoExtImage = (BoxWithConstraintsScope) this.value;
                Modifier it = (Modifier) this.argument;
                Composer composer2 = (Composer) obj;
                DynamicLogoKt.LogoExtImage(LogoExtImage, it, this.changedFlags, this.defaultFlags, composer2, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                SnackbarHostStateWrapper snackbarHostState = (SnackbarHostStateWrapper) this.value;
                Modifier modifier2 = (Modifier) this.argument;
                Composer composer3 = (Composer) obj;
                SnackbarKt.snackbarHostWrapper(snackbarHostState, modifier2, this.changedFlags, this.defaultFlags, composer3, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 3:
                SnackbarColorSchemes defaultSnackbarColorSchemes = (SnackbarColorSchemes) this.value;
                // The argument field holds the snackbar host lambda here, and it is passed
                // straight through to the colour scheme wrapper.
                Function2 snackbarHost = (Function2) this.argument;
                Composer composer4 = (Composer) obj;
                SnackbarKt.colorSchemesProviderWrapper(defaultSnackbarColorSchemes, snackbarHost, this.changedFlags, this.defaultFlags, composer4, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 4:
                SnackbarData snackbarData = (SnackbarData) this.value;
                Modifier modifier3 = (Modifier) this.argument;
                Composer composer5 = (Composer) obj;
                SnackbarKt.snackbarItem(snackbarData, modifier3, this.changedFlags, this.defaultFlags, composer5, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 5:
                TopAppBarActions invoke = (TopAppBarActions) this.value;
                Modifier modifier4 = (Modifier) this.argument;
                Composer composer6 = (Composer) obj;
                TopAppBarActions.invoke(invoke, modifier4, this.changedFlags, this.defaultFlags, composer6, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 6:
                Modifier modifier5 = (Modifier) this.argument;
                // From kind 6 onward the callee takes the Modifier first and the payload second,
                // the reverse of kinds 0 to 5.
                BadgeData value = (BadgeData) this.value;
                Composer composer7 = (Composer) obj;
                BadgeKt.badgeData(modifier5, value, this.changedFlags, this.defaultFlags, composer7, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 7:
                Modifier modifier6 = (Modifier) this.argument;
                DisplayNameField displayNameField = (DisplayNameField) this.value;
                Composer composer8 = (Composer) obj;
                // From kind 7 onward the branch returns whatever the callee returns instead of
                // forcing Unit.
                return SetupAccountScreenKt.renderDisplayNameFieldWrapper(modifier6, displayNameField, this.changedFlags, this.defaultFlags, composer8, ((Integer) obj2).intValue());
            case 8:
                WelcomeScreenViewModel viewModel = (WelcomeScreenViewModel) this.value;
                // The argument field carries a no-argument callback here rather than a Modifier.
                Function0 waitingCallBack = (Function0) this.argument;
                Composer composer9 = (Composer) obj;
                return WelcomeScreenKt.welcomeScreenEntry(viewModel, waitingCallBack, this.changedFlags, this.defaultFlags, composer9, ((Integer) obj2).intValue());
            case 9:
                Modifier modifier7 = (Modifier) this.argument;
                Shape shape = (Shape) this.value;
                Composer composer10 = (Composer) obj;
                return FolderImageProviderKt.placeholderBoxWithDefaults(modifier7, shape, this.changedFlags, this.defaultFlags, composer10, ((Integer) obj2).intValue());
            case 10:
                Modifier modifier8 = (Modifier) this.argument;
                Folder folder = (Folder) this.value;
                Composer composer11 = (Composer) obj;
                return FolderImageProviderKt.premiumFolderBadgeWithDefaults(modifier8, folder, this.changedFlags, this.defaultFlags, composer11, ((Integer) obj2).intValue());
            case 11:
                Modifier assetCell = (Modifier) this.argument;
                UiAsset uiAsset = (UiAsset) this.value;
                Composer composer12 = (Composer) obj;
                return AssetCellKt.renderAssetCell(assetCell, uiAsset, this.changedFlags, this.defaultFlags, composer12, ((Integer) obj2).intValue());
            case 12:
                Modifier folderCell = (Modifier) this.argument;
                UiFolder folder2 = (UiFolder) this.value;
                Composer composer13 = (Composer) obj;
                return FolderCellKt.folderCellWrapper(folderCell, folder2, this.changedFlags, this.defaultFlags, composer13, ((Integer) obj2).intValue());
            case 13:
                Modifier modifier9 = (Modifier) this.argument;
                FoldersScreenViewModel.BookmarkState bookmarkState = (FoldersScreenViewModel.BookmarkState) this.value;
                Composer composer14 = (Composer) obj;
                return FoldersScreenKt.bookmarkButtonEntry(modifier9, bookmarkState, this.changedFlags, this.defaultFlags, composer14, ((Integer) obj2).intValue());
            case 14:
                Modifier modifier10 = (Modifier) this.argument;
                ChatScreenState chatScreenState = (ChatScreenState) this.value;
                Composer composer15 = (Composer) obj;
                return ChatKt.chatEntry(modifier10, chatScreenState, this.changedFlags, this.defaultFlags, composer15, ((Integer) obj2).intValue());
            case 15:
                Modifier modifier11 = (Modifier) this.argument;
                LivestreamColorScheme livestreamColorScheme = (LivestreamColorScheme) this.value;
                Composer composer16 = (Composer) obj;
                return HostLivestreamBannerKt.LivestreamHeaderRowEntry(modifier11, livestreamColorScheme, this.changedFlags, this.defaultFlags, composer16, ((Integer) obj2).intValue());
            case 16:
                Modifier modifier12 = (Modifier) this.argument;
                Chat chat = (Chat) this.value;
                Composer composer17 = (Composer) obj;
                return ChatScreenKt.ChatRow(modifier12, chat, this.changedFlags, this.defaultFlags, composer17, ((Integer) obj2).intValue());
            case 17:
                Modifier modifier13 = (Modifier) this.argument;
                OneOnOneChat oneOnOneChat = (OneOnOneChat) this.value;
                Composer composer18 = (Composer) obj;
                return ChatScreenKt.OneOnOneChatScreen(modifier13, oneOnOneChat, this.changedFlags, this.defaultFlags, composer18, ((Integer) obj2).intValue());
            case 18:
                Modifier modifier14 = (Modifier) this.argument;
                ChatMember chatMember = (ChatMember) this.value;
                Composer composer19 = (Composer) obj;
                return ComponentsKt.chatMemberAvatarEntry(modifier14, chatMember, this.changedFlags, this.defaultFlags, composer19, ((Integer) obj2).intValue());
            case 19:
                Modifier modifier15 = (Modifier) this.argument;
                // The list is cast raw, so its element types are not checked here; a wrong element
                // type would only surface inside the callee.
                List list = (List) this.value;
                Composer composer20 = (Composer) obj;
                return MemberFieldsRowKt.filterListRecompose(modifier15, list, this.changedFlags, this.defaultFlags, composer20, ((Integer) obj2).intValue());
            case 20:
                Modifier modifier16 = (Modifier) this.argument;
                ExternalLink externalLink = (ExternalLink) this.value;
                Composer composer21 = (Composer) obj;
                return FeedCardExternalLinkKt.externalLinkEntry(modifier16, externalLink, this.changedFlags, this.defaultFlags, composer21, ((Integer) obj2).intValue());
            case 21:
                Modifier modifier17 = (Modifier) this.argument;
                FeedItem.Author author = (FeedItem.Author) this.value;
                Composer composer22 = (Composer) obj;
                return FeedCardHeaderKt.feedCardAvatar(modifier17, author, this.changedFlags, this.defaultFlags, composer22, ((Integer) obj2).intValue());
            case 22:
                Modifier modifier18 = (Modifier) this.argument;
                PostMedia postMedia = (PostMedia) this.value;
                Composer composer23 = (Composer) obj;
                return FeedCardMediaKt.showMediaImage(modifier18, postMedia, this.changedFlags, this.defaultFlags, composer23, ((Integer) obj2).intValue());
            case 23:
                Modifier modifier19 = (Modifier) this.argument;
                Poll poll = (Poll) this.value;
                Composer composer24 = (Composer) obj;
                return FeedCardPollKt.showPollResults(modifier19, poll, this.changedFlags, this.defaultFlags, composer24, ((Integer) obj2).intValue());
            case 24:
                Modifier modifier20 = (Modifier) this.argument;
                Question question = (Question) this.value;
                Composer composer25 = (Composer) obj;
                return FeedCardPollKt.showPollOptionItem(modifier20, question, this.changedFlags, this.defaultFlags, composer25, ((Integer) obj2).intValue());
            // Covers kind 25 and every kind outside 0 to 24, so an unexpected kind still casts
            // value to DigestEmailStatus and may throw ClassCastException.
            default:
                Modifier modifier21 = (Modifier) this.argument;
                DigestEmailStatus digestEmailStatus = (DigestEmailStatus) this.value;
                Composer composer26 = (Composer) obj;
                return WallFeedScreenKt.showDigestEmailSection(modifier21, digestEmailStatus, this.changedFlags, this.defaultFlags, composer26, ((Integer) obj2).intValue());
        }
    }
}
