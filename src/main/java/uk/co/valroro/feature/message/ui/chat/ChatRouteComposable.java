/*
 * Packs the arguments of one of nineteen composable calls into a single Function2, so the call can
 * be handed on and run later with a Composer and an int. Each instance holds four Object slots
 * (modifier, value, data, callback) and two ints, and caseIndex picks which target invoke() calls
 * and how each slot is cast back. The four typed constructors fix caseIndex to 2, 14, 8 or 12 and
 * fill the slots the way their case reads them. The generic constructor takes any caseIndex, so
 * its caller must put each object in the slot that case expects. A misplaced object only shows up
 * as a ClassCastException when invoke() runs.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.paging.compose.LazyPagingItems;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.TopAppBarActions;
import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.compose.runtime.SideEffect;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.message.ui.messages.Conversation;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.feature.paywall.ui.PaywallNavigationApiKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.MemberComponentKt;
import uk.co.valroro.feature.post.ui.accountfeed.MemberStats;
import uk.co.valroro.feature.post.ui.accountfeed.MemberStatsKt;
import uk.co.valroro.feature.post.ui.accountfeed.NavEvents;
import uk.co.valroro.feature.post.ui.feed.FeedItem;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenKt;
import uk.co.valroro.feature.post.ui.home.HomeScreenEvents;
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegration;
import uk.co.valroro.feature.post.ui.home.HomeScreenKt;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedNavEvents;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;

/**
 * Any caseIndex above 17, and any negative one, reaches the default branch and renders the wall
 * feed content.
 */
public final class ChatRouteComposable implements Function2 {
    /**
     * The slot names fit most cases but not all: case 5 keeps PaywallNavigation.Args in modifier,
     * case 12 keeps a FeedItem there, and case 15 keeps a HomeScreenIntegration in callback. Only
     * the casts in each case tell what a slot holds.
     */
    public final Object callback;
    public final Object data;
    /**
     * In most cases changed and defaultBits are passed unchanged as the two ints just before the
     * Composer. Case 12 instead places them among the feed item and its lambdas.
     */
    public final int defaultBits;
    public final Object modifier;
    public final int changed;
    public final Object value;
    // Selects which composable invoke() forwards to.
    public final int caseIndex;

    /**
     * Typed constructor for case 2, the group overview entry of the create-chat modal. The
     * ImmutableList goes to data and the Function1 to callback, which matches case 2's casts even
     * though the parameter order differs.
     */
    public ChatRouteComposable(Modifier modifier, TextFieldValue textFieldValue, Function1 function1, ImmutableList immutableList, int i, int i2) {
        this.caseIndex = 2;
        this.modifier = modifier;
        this.value = textFieldValue;
        this.callback = function1;
        this.data = immutableList;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Stores the slots as given, and nothing checks them against the chosen case. For example,
     * caseIndex 3 needs a Function0 in value, a Conversation in data and a Conversation.Snapshot
     * in callback.
     */
    public ChatRouteComposable(Object modifier, Object value, Object data, Object callback, int changed, int defaultBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.value = value;
        this.data = data;
        this.callback = callback;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    /**
     * The TopAppBarActions goes to value and the Modifier to modifier. Case 14 passes them to
     * HashtagFeedScreenKt.actionButton with the actions first, and the String label travels in
     * callback.
     */
    public ChatRouteComposable(TopAppBarActions topAppBarActions, Modifier modifier, Action action, String str, int i, int i2) {
        this.caseIndex = 14;
        this.value = topAppBarActions;
        this.modifier = modifier;
        this.data = action;
        this.callback = str;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * The side-effect state, icon and label fill value, data and callback. Case 8 passes the
     * modifier fourth, after the label, when it calls actionButtonEntry.
     */
    public ChatRouteComposable(SideEffect.State state, ImageVector imageVector, String str, Modifier modifier, int i, int i2) {
        this.caseIndex = 8;
        this.value = state;
        this.data = imageVector;
        this.callback = str;
        this.modifier = modifier;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Both ints are positional arguments of feedItemBlockWrapper, not trailing flags. With i = 3
     * and i2 = 7 the call becomes feedItemBlockWrapper(feedItem, 3, function2, 7, function22,
     * function23, composer, int).
     */
    public ChatRouteComposable(FeedItem feedItem, int i, Function2 function2, int i2, Function2 function22, Function2 function23) {
        this.caseIndex = 12;
        this.modifier = feedItem;
        this.changed = i;
        this.value = function2;
        this.defaultBits = i2;
        this.data = function22;
        this.callback = function23;
    }

    /**
     * Every branch casts obj to Composer and unboxes obj2 as an Integer. Any other argument types
     * throw ClassCastException, and a null obj2 throws NullPointerException. Each branch returns
     * whatever its target returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            // callback is cast to Integer but stays boxed. A null stored there therefore reaches
            // renderServiceMessageItem as null instead of failing on unboxing.
            case 0:
                Modifier modifier = (Modifier) this.modifier;
                ServiceMessage serviceMessage = (ServiceMessage) this.value;
                ImmutableList immutableList = (ImmutableList) this.data;
                Integer num = (Integer) this.callback;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return ChatScreenKt.renderServiceMessageItem(modifier, serviceMessage, immutableList, num, this.changed, this.defaultBits, composer, iIntValue);
            // Whole chat screen: the ChatViewModel is in value, the CoroutineContext in data and a
            // Function1 in callback.
            case 1:
                Modifier modifier2 = (Modifier) this.modifier;
                ChatViewModel chatViewModel = (ChatViewModel) this.value;
                CoroutineContext coroutineContext = (CoroutineContext) this.data;
                Function1 function1 = (Function1) this.callback;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return ChatScreenKt.showChatScreen(modifier2, chatViewModel, coroutineContext, function1, this.changed, this.defaultBits, composer2, iIntValue2);
            // Reads the slots exactly as the first typed constructor filled them, with the
            // Function1 from callback passed before the ImmutableList from data.
            case 2:
                Modifier modifier3 = (Modifier) this.modifier;
                TextFieldValue textFieldValue = (TextFieldValue) this.value;
                Function1 function12 = (Function1) this.callback;
                ImmutableList immutableList2 = (ImmutableList) this.data;
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                return CreateChatScreenModalKt.groupOverviewEntry(modifier3, textFieldValue, function12, immutableList2, this.changed, this.defaultBits, composer3, iIntValue3);
            // Conversation menu: an action in value, the conversation in data and its snapshot in
            // callback.
            case 3:
                Modifier modifier4 = (Modifier) this.modifier;
                Function0 function0 = (Function0) this.value;
                Conversation conversation = (Conversation) this.data;
                Conversation.Snapshot snapshot = (Conversation.Snapshot) this.callback;
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                return MessagesScreenKt.showConversationMenu(modifier4, function0, conversation, snapshot, this.changed, this.defaultBits, composer4, iIntValue4);
            // Conversation row: the conversation is in value here, not in data as in case 3.
            case 4:
                Modifier modifier5 = (Modifier) this.modifier;
                Conversation conversation2 = (Conversation) this.value;
                Function1 function13 = (Function1) this.data;
                Function0 function02 = (Function0) this.callback;
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                return MessagesScreenKt.conversationRowWrapper(modifier5, conversation2, function13, function02, this.changed, this.defaultBits, composer5, iIntValue5);
            // The only case whose first slot holds navigation args instead of a Modifier. Its two
            // Function0 values and the Function1 are passed in slot order.
            case 5:
                PaywallNavigation.Args args = (PaywallNavigation.Args) this.modifier;
                Function0 function03 = (Function0) this.value;
                Function0 function04 = (Function0) this.data;
                Function1 function14 = (Function1) this.callback;
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Integer) obj2).intValue();
                return PaywallNavigationApiKt.paywallScreenEntry(args, function03, function04, function14, this.changed, this.defaultBits, composer6, iIntValue6);
            // The block dialog takes a String from value and an Action from data, then a Function0
            // from callback.
            case 6:
                Modifier modifier6 = (Modifier) this.modifier;
                String str = (String) this.value;
                Action action = (Action) this.data;
                Function0 function05 = (Function0) this.callback;
                Composer composer7 = (Composer) obj;
                int iIntValue7 = ((Integer) obj2).intValue();
                return FriendFeedScreenKt.blockDialogEntry(modifier6, str, action, function05, this.changed, this.defaultBits, composer7, iIntValue7);
            // Friend feed list: the screen state, the paged items and the nav events come from
            // value, data and callback.
            case 7:
                Modifier modifier7 = (Modifier) this.modifier;
                FriendFeedScreenState friendFeedScreenState = (FriendFeedScreenState) this.value;
                LazyPagingItems lazyPagingItems = (LazyPagingItems) this.data;
                NavEvents navEvents = (NavEvents) this.callback;
                Composer composer8 = (Composer) obj;
                int iIntValue8 = ((Integer) obj2).intValue();
                return FriendFeedScreenKt.friendFeedList(modifier7, friendFeedScreenState, lazyPagingItems, navEvents, this.changed, this.defaultBits, composer8, iIntValue8);
            // Casts value, data and callback before modifier because actionButtonEntry takes the
            // modifier fourth.
            case 8:
                SideEffect.State state = (SideEffect.State) this.value;
                ImageVector imageVector = (ImageVector) this.data;
                String str2 = (String) this.callback;
                Modifier modifier8 = (Modifier) this.modifier;
                Composer composer9 = (Composer) obj;
                int iIntValue9 = ((Integer) obj2).intValue();
                return FriendFeedScreenKt.actionButtonEntry(state, imageVector, str2, modifier8, this.changed, this.defaultBits, composer9, iIntValue9);
            // Member section: a String from value, a Function2 from data and a Function3 from
            // callback.
            case 9:
                Modifier modifier9 = (Modifier) this.modifier;
                String str3 = (String) this.value;
                Function2 function2 = (Function2) this.data;
                Function3 function3 = (Function3) this.callback;
                Composer composer10 = (Composer) obj;
                int iIntValue10 = ((Integer) obj2).intValue();
                return MemberComponentKt.invokeMemberSection(modifier9, str3, function2, function3, this.changed, this.defaultBits, composer10, iIntValue10);
            // The two Function0 callbacks come from data and then callback. Both have the same
            // type, so swapping the slots would swap them without any error.
            case 10:
                Modifier modifier10 = (Modifier) this.modifier;
                MemberStats memberStats = (MemberStats) this.value;
                Function0 function06 = (Function0) this.data;
                Function0 function07 = (Function0) this.callback;
                Composer composer11 = (Composer) obj;
                int iIntValue11 = ((Integer) obj2).intValue();
                return MemberStatsKt.memberStatsEntry(modifier10, memberStats, function06, function07, this.changed, this.defaultBits, composer11, iIntValue11);
            // Pull-to-refresh container around the group feed: the presenter, then a Function0 and
            // the content Function2.
            case 11:
                Modifier modifier11 = (Modifier) this.modifier;
                GroupFeedPresenter groupFeedPresenter = (GroupFeedPresenter) this.value;
                Function0 function08 = (Function0) this.data;
                Function2 function22 = (Function2) this.callback;
                Composer composer12 = (Composer) obj;
                int iIntValue12 = ((Integer) obj2).intValue();
                return GroupFeedScreenKt.pullToRefreshContainer(modifier11, groupFeedPresenter, function08, function22, this.changed, this.defaultBits, composer12, iIntValue12);
            // Every slot except modifier holds a Function2 here. A swap between value, data and
            // callback would go unnoticed until the wrong lambda runs.
            case 12:
                FeedItem feedItem = (FeedItem) this.modifier;
                Function2 function23 = (Function2) this.value;
                Function2 function24 = (Function2) this.data;
                Function2 function25 = (Function2) this.callback;
                Composer composer13 = (Composer) obj;
                int iIntValue13 = ((Integer) obj2).intValue();
                return GroupFeedScreenKt.feedItemBlockWrapper(feedItem, this.changed, function23, this.defaultBits, function24, function25, composer13, iIntValue13);
            // Group feed screen: the view model, the nav events and a Function1.
            case 13:
                Modifier modifier12 = (Modifier) this.modifier;
                GroupFeedViewModel groupFeedViewModel = (GroupFeedViewModel) this.value;
                GroupFeedNavEvents groupFeedNavEvents = (GroupFeedNavEvents) this.data;
                Function1 function15 = (Function1) this.callback;
                Composer composer14 = (Composer) obj;
                int iIntValue14 = ((Integer) obj2).intValue();
                return GroupFeedScreenKt.groupFeedScreenAlt(modifier12, groupFeedViewModel, groupFeedNavEvents, function15, this.changed, this.defaultBits, composer14, iIntValue14);
            // Same order as the case-14 constructor set: actions from value, then modifier, action
            // and label.
            case 14:
                TopAppBarActions topAppBarActions = (TopAppBarActions) this.value;
                Modifier modifier13 = (Modifier) this.modifier;
                Action action2 = (Action) this.data;
                String str4 = (String) this.callback;
                Composer composer15 = (Composer) obj;
                int iIntValue15 = ((Integer) obj2).intValue();
                return HashtagFeedScreenKt.actionButton(topAppBarActions, modifier13, action2, str4, this.changed, this.defaultBits, composer15, iIntValue15);
            // Calls the interface's default implementation statically and passes the
            // HomeScreenIntegration from callback as an explicit argument. The Composer cast is
            // done inline in the call.
            case 15:
                Modifier modifier14 = (Modifier) this.modifier;
                Group group = (Group) this.value;
                Function1 function16 = (Function1) this.data;
                HomeScreenIntegration homeScreenIntegration = (HomeScreenIntegration) this.callback;
                int iIntValue16 = ((Integer) obj2).intValue();
                return HomeScreenIntegration.ComposeDefaultImpls.groupContentEntry(modifier14, group, function16, homeScreenIntegration, this.changed, this.defaultBits, (Composer) obj, iIntValue16);
            // Home screen entry: the view model, the integration and the events from value, data
            // and callback.
            case 16:
                Modifier modifier15 = (Modifier) this.modifier;
                HomeViewModel homeViewModel = (HomeViewModel) this.value;
                HomeScreenIntegration homeScreenIntegration2 = (HomeScreenIntegration) this.data;
                HomeScreenEvents homeScreenEvents = (HomeScreenEvents) this.callback;
                Composer composer16 = (Composer) obj;
                int iIntValue17 = ((Integer) obj2).intValue();
                return HomeScreenKt.homeScreenEntry(modifier15, homeViewModel, homeScreenIntegration2, homeScreenEvents, this.changed, this.defaultBits, composer16, iIntValue17);
            // Three Function0 callbacks are read from value, data and callback in that order.
            // Because they share one type, putting them in the wrong slots swaps the dialog's
            // actions without an exception.
            case 17:
                Modifier modifier16 = (Modifier) this.modifier;
                Function0 function09 = (Function0) this.value;
                Function0 function010 = (Function0) this.data;
                Function0 function011 = (Function0) this.callback;
                Composer composer17 = (Composer) obj;
                int iIntValue18 = ((Integer) obj2).intValue();
                return WallFeedScreenKt.showConfirmationDialog(modifier16, function09, function010, function011, this.changed, this.defaultBits, composer17, iIntValue18);
            // Reached by caseIndex 18 and by every value outside 0 to 17.
            default:
                Modifier modifier17 = (Modifier) this.modifier;
                WallFeedViewModel wallFeedViewModel = (WallFeedViewModel) this.value;
                WallFeedNavEvents wallFeedNavEvents = (WallFeedNavEvents) this.data;
                Function1 function17 = (Function1) this.callback;
                Composer composer18 = (Composer) obj;
                int iIntValue19 = ((Integer) obj2).intValue();
                return WallFeedScreenKt.showWallFeedContent(modifier17, wallFeedViewModel, wallFeedNavEvents, function17, this.changed, this.defaultBits, composer18, iIntValue19);
        }
    }
}
