/*
 * Packs four captured values with a kind so that a Compose call site can pass a two-argument
 * lambda, invoked with a Composer and an integer of changed flags, to a composable that needs more
 * arguments. invoke casts the captured fields to the types the kind expects and forwards them
 * together with the composer and flags, returning the composable's result. Four constructors fill
 * the same fields in different orders, and the field called modifier holds a Modifier only for
 * some kinds. The default kind is not a composable call: its two invoke arguments are Lists.
 */
package app.ui.lambdas;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SnackbarVisuals;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.compose.LazyPagingItems;

import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.components.ImageComponent;
import com.skydoves.landscapist.components.ImageComponentExtensionsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.SheetState;
import uk.co.valroro.compose.molecule.SnackbarColorScheme;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.molecule.SnackbarKt;
import uk.co.valroro.compose.molecule.TopAppBarColors;
import uk.co.valroro.compose.runtime.Action1;
import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.compose.runtime.SideEffect;
import uk.co.valroro.feature.account.ui.openid.SSOOpenidScreenKt;
import uk.co.valroro.feature.account.ui.register.SelectCommunityScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkItemKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenNavEvents;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenViewModel;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner;
import uk.co.valroro.feature.livestream.ui.compose.AudienceLandscapeScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.AudiencePortraitScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.AudienceState;
import uk.co.valroro.feature.livestream.ui.compose.Components;
import uk.co.valroro.feature.livestream.ui.compose.HostPortraitScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.KeyboardOverlayPopupKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.MessageSubmitState;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.createchat.ChatsViewModel;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.message.ui.messages.Conversation;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedNavEvents;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.home.HomeScreenEvents;
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegration;
import uk.co.valroro.feature.post.ui.home.HomeScreenKt;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;
import uk.co.valroro.feature.post.ui.scheduledfeed.LegacyScheduledFeedViewKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModelImpl;
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler;
import uk.co.valroro.lib.pagination.domain.Page;

/**
 * Implements the raw Function2. In every branch except the default, the first argument is the
 * Composer and the second is the boxed changed flags.
 */
public final class ScreenContentLambda implements Function2 {

   /**
    * Branch selector: 0 through 20 have their own cases, and every other value runs the wall-page
    * builder in the default branch.
    */
   public final int kind;
   /**
    * Despite its name, kinds 2, 3, 4, 5, 7, 8, 9, 10, 11, 17 and 20, and the default, store other
    * types here, such as SnackbarVisuals, FieldBox, LazyPagingItems or Configuration.
    */
   public final Object modifier;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Used where the Modifier is the leading argument; the kind is the last parameter and is stored
    * as given.
    */
   public ScreenContentLambda(Modifier modifier, Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Image-component form. The branch is taken from the final key argument, not the kind
    * parameter. The component, options and trailing value go to first, second and third, as kinds
    * 0 and 1 expect.
    */
   public ScreenContentLambda(ImageComponent component, Modifier modifier, ImageOptions options, Object third, int kind, int key) {
      this.kind = key;
      this.first = component;
      this.modifier = modifier;
      this.second = options;
      this.third = third;
   }

   /**
    * General form for kinds whose first captured value is not the Modifier; the second argument
    * fills the modifier field whatever its type.
    */
   public ScreenContentLambda(Object first, Object modifier, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.modifier = modifier;
      this.second = second;
      this.third = third;
   }

   /**
    * Fixes kind at 19, so these four arguments always reach the home-screen composable, with the
    * Modifier passed last.
    */
   public ScreenContentLambda(HomeViewModel first, HomeScreenEvents second, HomeScreenIntegration third, Modifier modifier) {
      this.kind = 19;
      this.first = first;
      this.second = second;
      this.third = third;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      switch (kind) {
         case 0:
            {
               ImageComponent component = (ImageComponent) first;
               Modifier modifier = (Modifier) this.modifier;
               ImageOptions options = (ImageOptions) second;
               Throwable throwable = (Throwable) third;
               Composer composer = (Composer) $composer;
               ((Integer) $changed).getClass();
               ImageComponentExtensionsKt.a(component, modifier, options, throwable, composer, RecomposeScopeImplKt.updateChangedFlags(1));
               return Unit.INSTANCE;
            }
         case 1:
            {
               ImageComponent component = (ImageComponent) first;
               Modifier modifier = (Modifier) this.modifier;
               ImageOptions options = (ImageOptions) second;
               ComposableLambdaImpl content = (ComposableLambdaImpl) third;
               Composer composer = (Composer) $composer;
               ((Integer) $changed).getClass();
               // Same pattern as kind 0, but with the constant 3073 as the input to
               // updateChangedFlags, and a composable content lambda as the fourth value instead
               // of a Throwable.
               ImageComponentExtensionsKt.b(component, modifier, options, content, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
               return Unit.INSTANCE;
            }
         case 2:
            // From kind 2 on, the composer and the boxed flags are passed through as received,
            // with only the casts applied.
            return SnackbarKt.messageRowWrapper((SnackbarColorScheme) first, (SnackbarVisuals) modifier, (String) second, (Function3) third, (Composer) $composer, (Integer) $changed);
         case 3:
            return SSOOpenidScreenKt.showSignInButton((ColumnScope) first, (SnackbarHostStateWrapper) modifier, (Function0) second, (String) third, (Composer) $composer, (Integer) $changed);
         case 4:
            return SelectCommunityScreenKt.invokeCommunityUrlField((Function0) first, (FieldBox) modifier, (MutableState) second, (MutableState) third, (Composer) $composer, (Integer) $changed);
         case 5:
            return BookmarkItemKt.runOptionsModal((Function0) first, (SheetState) modifier, (SideEffect.State) second, (Function0) third, (Composer) $composer, (Integer) $changed);
         case 6:
            // Kind 6 passes the modifier field first even though the captured TopAppBarColors sits
            // in first. The helper's parameter order, not the field order, decides the positions.
            return BookmarksScreenKt.showBookmarksScreenBody((Modifier) modifier, (TopAppBarColors) first, (BookmarksScreenViewModel) second, (BookmarksScreenNavEvents) third, (Composer) $composer, (Integer) $changed);
         case 7:
            return LiveStreamBanner.renderStreamItem((LiveStreamBanner) first, (FragmentActivity) modifier, (LiveStreamBanner.Info) second, (Lazy) third, (Composer) $composer, (Integer) $changed);
         case 8:
            // Kinds 8, 9 and 10 all serve livestream screens but hold LivestreamScreenState in
            // different fields (third, modifier and modifier), so swapping constructor arguments
            // changes which cast fails.
            return AudienceLandscapeScreenKt.renderLandscapeAudienceContent((AudienceState) first, (Components) modifier, (LivestreamScreenSideEffects) second, (LivestreamScreenState) third, (Composer) $composer, (Integer) $changed);
         case 9:
            return AudiencePortraitScreenKt.renderAudienceContent((AudienceState) first, (LivestreamScreenState) modifier, (LivestreamScreenSideEffects) second, (MutableState) third, (Composer) $composer, (Integer) $changed);
         case 10:
            return HostPortraitScreenKt.renderHostControls((Components) first, (LivestreamScreenState) modifier, (LivestreamScreenSideEffects) second, (MutableState) third, (Composer) $composer, (Integer) $changed);
         case 11:
            return KeyboardOverlayPopupKt.keyboardInputBar((SoftwareKeyboardController) first, (MutableState) modifier, (MessageSubmitState) second, (Function1) third, (Composer) $composer, (Integer) $changed);
         case 12:
            return LivestreamScreenKt.LivestreamBodyArgs((Modifier) modifier, (LivestreamScreenState) first, (LivestreamScreenSideEffects) second, (SnackbarHostStateWrapper) third, (Composer) $composer, (Integer) $changed);
         case 13:
            return BlockedMembersScreenKt.bottomSheetWithActionsContent((Modifier) modifier, (Function0) first, (String) second, (Function0) third, (Composer) $composer, (Integer) $changed);
         case 14:
            return ChatScreenKt.ChatListContent((Modifier) modifier, (Function0) first, (ImmutableList) second, (Function1) third, (Composer) $composer, (Integer) $changed);
         case 15:
            return CreateChatScreenModalKt.chatModalEntry((Modifier) modifier, (CoroutineContext) first, (ChatsViewModel) second, (Function0) third, (Composer) $composer, (Integer) $changed);
         case 16:
            return MessagesScreenKt.conversationBottomSheetEntry((Modifier) modifier, (Function0) first, (Conversation) second, (Conversation.Snapshot) third, (Composer) $composer, (Integer) $changed);
         case 17:
            // Kind 17 carries two LazyPagingItems, one in modifier and one in second. Both pass
            // the same cast, so swapping them at construction would not fail but would feed the
            // lists to the wrong parameters.
            return AccountFeedScreenKt.accountFeedBody((AccountFeedScreenState) first, (LazyPagingItems) modifier, (LazyPagingItems) second, (AccountFeedNavEvents) third, (Composer) $composer, (Integer) $changed);
         case 18:
            return FriendFeedScreenKt.reportDialogEntry((Modifier) modifier, (String) first, (Action1) second, (Function0) third, (Composer) $composer, (Integer) $changed);
         case 19:
            // Kind 19 matches the dedicated HomeViewModel constructor, and the Modifier is passed
            // last to the helper.
            return HomeScreenKt.showHomeScreenContent((HomeViewModel) first, (HomeScreenEvents) second, (HomeScreenIntegration) third, (Modifier) modifier, (Composer) $composer, (Integer) $changed);
         case 20:
            return LegacyScheduledFeedViewKt.renderFeedContent((WallWidgetEventHandler) first, (LifecycleOwner) modifier, (FeedLoadStateFactories) second, (ScheduledFeedViewModel) third, (Composer) $composer, (Integer) $changed);
         default:
            // The default treats both invoke arguments as Lists rather than a Composer and flags.
            // An instance built for this branch must only be called with two lists; a Composer
            // here would raise a ClassCastException.
            return WallFeedViewModelImpl.buildWallPageAlt((Page) first, (Configuration) modifier, (WallFeedViewModelImpl) second, (MutableLiveData) third, (List) $composer, (List) $changed);
      }
   }
}
