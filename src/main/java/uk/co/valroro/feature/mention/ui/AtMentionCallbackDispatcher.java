/*
 * A single class stands in for many small callbacks: each instance pairs one captured object with
 * an index, and whichever interface method is called uses that index to pick a static mapping or
 * check in the messaging, music, paywall or mention code. One instance can act as an RxJava
 * Function, an RxJava Predicate or a pull-to-refresh listener. Only the entry point its index was
 * built for works, because the target is cast to the type that branch expects. Both fields are
 * final, so an instance never changes after construction.
 */
package uk.co.valroro.feature.mention.ui;

import app.callbacks2.TaggedInvoker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import operations.PaywallMapper;

import uk.co.valroro.feature.folder.ui.main.DispatchingFunction;
import uk.co.valroro.feature.folder.ui.player.PlayerStreamCallback;
import uk.co.valroro.feature.livestream.data.CallbackDispatcher;
import uk.co.valroro.feature.livestream.ui.viewmodel.IntSwitchFunction;
import uk.co.valroro.feature.member.ui.blocked.ActivityRequestCallback;
import uk.co.valroro.feature.message.data.ConversationFunction;
import uk.co.valroro.feature.message.data.ConversationUpdateHandler;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.message.data.ObserveConversationUpdates;
import uk.co.valroro.feature.message.data.ObserveUpdatesChannelImpl;
import uk.co.valroro.feature.message.data.SearchMentionUserImpl;
import uk.co.valroro.feature.message.ui.messages.ErrorConsumer;
import uk.co.valroro.feature.message.ui.messages.MessagesDataSource;
import uk.co.valroro.feature.music.data.AlbumTracksMapper;
import uk.co.valroro.feature.music.data.MusicAlbumTracksManager;
import uk.co.valroro.feature.music.data.MusicRepository;
import uk.co.valroro.feature.music.data.MusicRepositoryMapper;
import uk.co.valroro.feature.music.data.TrackListMapper;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.MulticastOperation;

public final /* synthetic */ class AtMentionCallbackDispatcher implements Function, Predicate ,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Set by the creator and never validated; apply has distinct cases between 0 and 28, test has
     * a distinct case only for 1, and any other value falls to each method's default branch.
     */
    public final int index;
    /**
     * Passed as the first argument to the chosen static method and cast per branch, so a target of
     * the wrong type fails with ClassCastException when the callback runs, not when the instance
     * is built.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ AtMentionCallbackDispatcher(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    // Forwards to the mapping selected by index, casting the captured target.
    @Override
    public Object apply(Object obj) {
        int index = this.index;
        Object target = this.target;
        // Example: built with index 3 and a ConversationFunction, apply(x) returns
        // ConversationsRepository.mapConversation(target, x); built with index 25 and a
        // PaywallMapper, it returns GetPaywallNetwork.mapPaywall(target, x).
        switch (index) {
            case 0:
                return MultiAutoCompleteTextViewExtKt.applyCallback((ActivityRequestCallback) target, obj);
            case 2:
                return ConversationsRepository.mapConversations((ConversationFunction) target, obj);
            case 3:
                return ConversationsRepository.mapConversation((ConversationFunction) target, obj);
            case 4:
                return ConversationsRepository.mapMessages((ConversationFunction) target, obj);
            case 5:
                return ConversationsRepository.mapMessage((ConversationFunction) target, obj);
            case 6:
                return ConversationsRepository.mapSentMessage((ConversationFunction) target, obj);
            case 7:
                return ConversationsRepository.mapParticipants((ConversationFunction) target, obj);
            case 8:
                return ConversationsRepository.mapUpdate((ConversationFunction) target, obj);
            case 9:
                return ConversationsRepository.mapReadStatus((ConversationFunction) target, obj);
            case 10:
                return ConversationsRepository.mapDeletion((ConversationFunction) target, obj);
            case 11:
                return ConversationsRepository.mapUnreadCount((ConversationFunction) target, obj);
            case 13:
                return ObserveConversationUpdates.mapConversationUpdate((ConversationUpdateHandler) target, obj);
            case 14:
                return ObserveUpdatesChannelImpl.mapChannelUpdate((ActivityRequestCallback) target, obj);
            case 15:
                return SearchMentionUserImpl.mapSearchResults((ActivityRequestCallback) target, obj);
            case 16:
                return MessagesDataSource.mapPage((DispatchingFunction) target, obj);
            case 17:
                return MessagesDataSource.mapLoadResult((CallbackDispatcher) target, obj);
            case 18:
                return MusicAlbumTracksManager.mapAlbumTracks((AlbumTracksMapper) target, obj);
            case 19:
                return MusicAlbumTracksManager.mapTracks((TrackListMapper) target, obj);
            case 20:
                return MusicRepository.mapPlayback((PlayerStreamCallback) target, obj);
            case 21:
                return MusicRepository.mapFolder((DispatchingFunction) target, obj);
            case 22:
                return MusicRepository.mapTracks((MusicRepositoryMapper) target, obj);
            case 23:
                return MusicRepository.mapAlbum((MusicRepositoryMapper) target, obj);
            case 25:
                return GetPaywallNetwork.mapPaywall((PaywallMapper) target, obj);
            case 26:
                return GetPaywallNetwork.mapError((ErrorConsumer) target, obj);
            case 27:
                return GetPaywallNetwork.mapPaywallItems((PaywallMapper) target, obj);
            case 28:
                return GetPaywallNetwork.mapPurchase((TrackListMapper) target, obj);
            // Any index not matched above ends up here, so for those indexes the target must be a
            // TaggedInvoker or the cast fails.
            default:
                return MulticastOperation.mapShared((TaggedInvoker) target, obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        int index = this.index;
        Object target = this.target;
        switch (index) {
            case 1:
                return MultiAutoCompleteTextViewExtKt.testSelection((IntSwitchFunction) target, obj);
            // Every index other than 1 is treated as a ConversationUpdateHandler filter, so a
            // predicate built with index 1 must carry an IntSwitchFunction instead.
            default:
                return ObserveConversationUpdates.isRelevantUpdate((ConversationUpdateHandler) target, obj);
        }
    }

    @Override
    public void onRefresh() {
        // The index is ignored here, so any instance used as a refresh listener must hold a
        // NotificationCentreFragment.Presenter as its target.
        NotificationCentreFragment.Presenter.refreshNotifications((NotificationCentreFragment.Presenter) target);
    }
}
