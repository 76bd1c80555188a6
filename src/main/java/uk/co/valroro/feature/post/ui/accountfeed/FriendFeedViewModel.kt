/*
 * A Hilt ViewModel for one friend's profile and wall. It reads the user id and an optional badge
 * key from the saved state, and loads the friend account, badges and custom fields once at
 * construction. Each loaded friend is pushed into friendRelay and friendLive. The relay drives two
 * subscriptions: the header with its popup menu, and the custom-field data. Wall posts are paged
 * from a Pager. Menu actions report through the messages and event subjects, or through
 * messagePipe on error. Follow and unblock then reload the friend, which refreshes the header and
 * fields through the relay.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.BadgesResponse
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendAccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R as AppResources

@HiltViewModel
class FriendFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val friendAccountRepository: FriendAccountRepository,
    private val conversationsRepository: ConversationsRepository,
    private val friendRequestRepository: FriendRequestsRepository,
    private val getConfiguration: GetConfiguration,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory
) : ViewModel(),
    MessagePipe.Holder {

    /**
     * Errors from conversation and menu actions go to this pipe, and its message stream is passed
     * to every wall paging source that createPager builds.
     */
    override val messagePipe: MessagePipe = MessagePipe.create()

    /**
     * Property initializers run in declaration order, so messagePipe already exists here. cachedIn
     * keeps the paged data in viewModelScope, so observers that resubscribe reuse the loaded
     * pages.
     */
    private val wallPosts: LiveData<PagingData<WallItem>> =
        createPager().liveData.cachedIn(this)

    private val badges = MutableLiveData<List<Badge>>()
    private val badgeEvent = MutableLiveData<OnShowBadge>()
    private val messages = PublishSubject.create<String>()
    private val conversationCreated = PublishSubject.create<Conversation>()
    private val notificationErrors = PublishSubject.create<String>()
    private val friendNameEvents = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()
    private val userFieldsDisposables = CompositeDisposable()
    /**
     * A BehaviorRelay replays the latest friend to each new subscriber and never terminates. A
     * subscription created after a friend has loaded still gets that friend straight away.
     */
    private val friendRelay = BehaviorRelay.create<Friend>()
    private val friendLive = MutableLiveData<Friend>()
    private val headerLive = MutableLiveData<Header>()
    private val userFieldsLive = MutableLiveData<WidgetCustomField.Data>()

    /**
     * Read from the saved state on every access. The init block reads it through loadBadges, so a
     * missing argument throws IllegalArgumentException while the ViewModel is being built.
     */
    val userId: String
        get() = savedStateHandle.get<String>(FriendFeedFragment.USER_ID_ARG)
            ?: throw IllegalArgumentException("User ID must be provided")

    /**
     * observeHeader subscribes to the relay first. loadInitialData then starts the requests that
     * feed it.
     */
    init {
        observeHeader()
        loadInitialData()
    }

    /**
     * Clears both composites, which disposes every subscription still running in them.
     */
    override fun onCleared() {
        disposables.clear()
        userFieldsDisposables.clear()
    }

    /**
     * Refreshes the friend and replaces the fields subscription. Badges are not reloaded.
     */
    fun reload() {
        loadFriend()
        loadUserFields()
    }

    /**
     * Each load runs only while its LiveData holds no value.
     */
    private fun loadInitialData() {
        if (badges.value == null) loadBadges(userId)
        if (friendLive.value == null) loadFriend()
        if (userFieldsLive.value == null) loadUserFields()
    }

    /**
     * userId is read once, when this is called. On success the same friend goes to the relay,
     * which feeds the header and fields, and to friendLive. Errors are only logged.
     */
    private fun loadFriend() {
        val idLocal = userId
        disposables.add(
            friendAccountRepository.fetchFriendAccount(idLocal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { friend ->
                        friendRelay.accept(friend)
                        friendLive.postValue(friend)
                    },
                    onError = {
                        Timber.e(it, "loadFriend")
                    }
                )
        )
    }

    /**
     * Every friend emitted causes a new fields request paired with the first configuration only.
     * An empty configuration stream makes firstOrError fail. Any error ends this subscription, so
     * later friends are ignored until this is subscribed again, which replaces the earlier
     * subscription.
     */
    private fun loadUserFields() {
        // Clearing first stops a second relay subscription from piling up. Without it, each friend
        // after a reload would fetch fields twice. The new subscription receives the relay's
        // current friend at once, if one has loaded.
        userFieldsDisposables.clear()
        userFieldsDisposables.add(
            friendRelay
                .flatMapSingle { friend ->
                    val fieldsSingle = accountRepository.getCustomUserFields()
                    // Only the first configuration is used, so later configuration changes do not
                    // rebuild the fields for this friend.
                    val configSingle = getConfiguration()
                        .take(1)
                        .firstOrError()
                        .map { it.customFieldsMap }

                    // The zip emits only once both requests succeed. If either one fails, the
                    // whole subscription ends.
                    Singles.zip(
                        fieldsSingle,
                        configSingle
                    ) { fields, map ->
                        widgetCustomFieldFactory.buildData(fields, friend.fieldsMap(), map)
                    }
                }
                .subscribeBy(
                    onNext = { data ->
                        userFieldsLive.postValue(data)
                    },
                    onError = {
                        Timber.e(it, "Failed to load user fields")
                    }
                )
        )
    }

    /**
     * switchMap drops the configuration stream of the previous friend whenever a new friend
     * arrives. Each configuration emission rebuilds the header. After an error the subscription
     * ends, so later friends no longer update the header until the ViewModel is recreated.
     */
    private fun observeHeader() {
        disposables.add(
            friendRelay
                .switchMap { friend ->
                    getConfiguration().map { config ->
                        buildHeader(config, friend)
                    }
                }
                .subscribeBy(
                    onNext = { header ->
                        headerLive.postValue(header)
                    },
                    onError = {
                        Timber.e(it, "Error loading menu items")
                        val placeholder = Friend(UUID.randomUUID().toString(), "")
                        headerLive.postValue(Header(placeholder, emptyList(), false))
                    }
                )
        )
    }

    /**
     * Example: for a friend with isFriend false, the menu holds only the report item. For a friend
     * with isFriend true, it holds remove and then report.
     */
    private fun buildHeader(configuration: Configuration, friend: Friend): Header {
        val messagingEnabled = configuration.canDetermineFriendsMessaging()
        val items = mutableListOf<ThemedPopupMenu.Item>().apply {
            if (friend.isFriend) add(
                ThemedPopupMenu.Item(
                    R.id.remove_friend,
                    application.getString(AppResources.string.remove_friend)
                )
            )
            add(
                ThemedPopupMenu.Item(
                    R.id.report_friend,
                    application.getString(AppResources.string.report)
                )
            )
        }
        return Header(friend, items, messagingEnabled)
    }

    /**
     * The factory lambda runs for each new paging source, for example on refresh. Each source gets
     * an Account wall for userId, with pages of 10 and no placeholders.
     */
    private fun createPager(): Pager<String, WallItem> {
        return Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
            WallPostPagingSource(
                getPosts,
                WallType.Account(userId),
                wallItemFactory,
                messagePipe.message
            )
        }
    }

    /**
     * userId must parse as a Long. toLong throws NumberFormatException here, before anything is
     * subscribed.
     */
    fun createConversation() {
        disposables.add(
            conversationsRepository.createConversation(
                listOf(userId.toLong())
            ).subscribeBy(
                onSuccess = { onConversationCreated(it) },
                onError = { onConversationError(it) }
            )
        )
    }

    /**
     * On success it emits the removed message, then the loaded friend's name, or "" if none has
     * loaded. The friend is not reloaded.
     */
    fun removeFriend() {
        disposables.add(
            friendRequestRepository.unfollowUser(userId)
                .subscribeBy(
                    onComplete = {
                        messages.onNext(application.getString(AppResources.string.friend_removed))
                        friendNameEvents.onNext(friendLive.value?.fullname ?: "")
                    },
                    onError = { onRequestError(it) }
                )
        )
    }

    /**
     * Does nothing until the friend has loaded. It reports by friend.id, not by userId, and takes
     * the name from before the request. With block, the friend is ignored once the report is sent.
     */
    fun reportFriend(reason: String, block: Boolean) {
        // The name is captured here, so the confirmation shows the name from before the request.
        val friend = friendLive.value ?: return
        val name = friend.fullname
        disposables.add(
            friendRequestRepository.reportUser(friend.id, reason)
                .andThen(if (block) friendRequestRepository.ignoreUser(friend.id) else Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onComplete = {
                        messages.onNext(application.getString(AppResources.string.user_reported, name))
                    },
                    onError = { onMenuError(it) }
                )
        )
    }

    /**
     * The name is taken before the request and can be null if the friend has not loaded yet.
     */
    fun followFriend() {
        val name = friendLive.value?.fullname
        disposables.add(
            friendRequestRepository.followUser(userId)
                .subscribeBy(
                    onComplete = { announceNotificationsOff(name) },
                    onError = { onFollowError(it) }
                )
        )
    }

    /**
     * The manager is created before the request. The notification check runs only after the
     * unignore completes.
     */
    fun unblockFriend() {
        val manager = NotificationManagerCompat.from(application)
        disposables.add(
            friendRequestRepository.unIgnoreUser(userId)
                .subscribeBy(
                    onComplete = { onNotificationsChecked(manager) },
                    onError = { onMenuError(it) }
                )
        )
    }

    /**
     * Failures are only logged, so badges stay null and no badge event is posted.
     */
    private fun loadBadges(user: String) {
        disposables.add(
            accountRepository.getBadges(user)
                .subscribeBy(
                    onSuccess = { handleBadges(it) },
                    onError = ::logError
                )
        )
    }

    private fun handleBadges(response: BadgesResponse) {
        val list = response.badges
        badges.postValue(list)
        postBadgeToShow(list)
    }

    /**
     * The first badge whose key matches the saved-state key, ignoring case, is shown. For example,
     * "gold" matches "GOLD". A null saved key or a null badge key matches nothing.
     */
    private fun postBadgeToShow(badges: List<Badge>) {
        val key = getBadgeKey()
        val badge = badges.find { it.key?.equals(key, ignoreCase = true) == true }
        if (badge != null) {
            // Once shown, the badge event is reset to an empty one
            badgeEvent.postValue(OnShowBadge(badge) { badgeEvent.postValue(OnShowBadge()) })
        }
    }

    private fun onConversationCreated(conversation: Conversation) {
        conversationCreated.onNext(conversation)
    }

    private fun onConversationError(ex: Throwable) {
        Timber.e(ex, "#createConversation")
        messagePipe.onError(ex)
    }

    private fun onMenuError(ex: Throwable) {
        messagePipe.onError(ex)
    }

    private fun onRequestError(ex: Throwable) {
        messagePipe.onError(ex)
    }

    /**
     * Formats notifications_toggled with "off" and the name, then reloads the friend so that the
     * header and fields reflect the follow.
     */
    private fun announceNotificationsOff(name: String?) {
        messages.onNext(application.getString(AppResources.string.notifications_toggled, "off", name))
        loadFriend()
    }

    private fun onFollowError(ex: Throwable) {
        messagePipe.onError(ex)
    }

    /**
     * If notifications are enabled, it posts the "on" message. Otherwise it emits the friend's
     * name, or "", on notificationErrors. In both cases the friend is reloaded afterwards.
     */
    private fun onNotificationsChecked(manager: NotificationManagerCompat) {
        val friend = friendLive.value
        if (manager.areNotificationsEnabled()) {
            messages.onNext(application.getString(AppResources.string.notifications_toggled, "on", friend?.fullname))
        } else {
            notificationErrors.onNext(friend?.fullname ?: "")
        }
        loadFriend()
    }

    private fun getBadgeKey(): String? = savedStateHandle[FriendFeedFragment.BADGE_KEY_ARG]

    private fun logError(ex: Throwable) {
        Timber.e(ex)
    }

    // LiveData accessors and properties
    fun getBadges(): MutableLiveData<List<Badge>> = badges
    /**
     * Callers receive the mutable holders and subjects themselves, not read-only views.
     * PublishSubjects deliver only the events emitted after a subscriber attaches.
     */
    fun getConversationSubject(): PublishSubject<Conversation> = conversationCreated
    fun getUserFieldsLive(): MutableLiveData<WidgetCustomField.Data> = userFieldsLive
    fun getFriendLive(): MutableLiveData<Friend> = friendLive
    fun getHeaderLive(): MutableLiveData<Header> = headerLive
    fun getBadgeEvent(): MutableLiveData<OnShowBadge> = badgeEvent
    fun getFriendNameMessages(): PublishSubject<String> = friendNameEvents
    fun getNotificationErrors(): PublishSubject<String> = notificationErrors
    fun getMessages(): PublishSubject<String> = messages
    fun getWallPosts(): LiveData<PagingData<WallItem>> = wallPosts

    /**
     * The default is no badge and a no-op callback. The reset event built in postBadgeToShow uses
     * these defaults.
     */
    data class OnShowBadge(
        val badge: Badge? = null,
        val onBadgeShown: (() -> Unit)? = {}
    )

    data class Header(
        val friend: Friend,
        val menuItems: List<ThemedPopupMenu.Item>,
        private val friendsMessagingEnabled: Boolean
    ) {
        // Messenger is active only when the friend has it active and is not blocked.
        val isMessengerActive: Boolean
            get() = friend.isMessengerActive && !friend.isBlocked

        // Messaging needs both the friend's acceptsMessages flag and the configuration's
        // canDetermineFriendsMessaging result, which buildHeader captured.
        val canMessageFriend: Boolean
            get() = friend.acceptsMessages && friendsMessagingEnabled
    }

    /**
     * JvmStatic exposes mapFeedWithFunction as a static method to Java callers. It just applies
     * the function to the item.
     */
    companion object {
        /** Rx mapping step (AccountFeedMapper, other variants): the wrapped function's own result. */
        @JvmStatic
        fun mapFeedWithFunction(item: Any?, function: Function1<Any?, Any?>): Any? = function(item)
    }
}
