/*
 * Loads two paged friend lists, followed users and following users, from a Retrofit service, and
 * publishes each through its own endless-list manager. Each response is paired with the
 * friends-messaging flag from the configuration, switched to the main thread, and mapped to
 * FriendContext items. A first-page load resets its list and a next-page load appends to it. The
 * response's meta next-page value goes to the manager with the items, and the loadNext calls read
 * the manager's source back to build the next request. Failures from either list are emitted on
 * the one shared errors subject.
 */
package uk.co.valroro.feature.member.data

import androidx.annotation.CheckResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class FriendsAndFollowingsRepository @Inject constructor(private val friendMapper: FriendMapper,
                                                         private val getConfiguration: GetConfiguration,
                                                         private val retrofit: Provider<Retrofit>) {

    /**
     * Each list has its own manager, so followed and following pages, sources and events are held
     * apart.
     */
    private val followedManager: EndlessListManager<FriendContext> = EndlessListManagerImpl()
    private val followingManager: EndlessListManager<FriendContext> = EndlessListManagerImpl()
    /**
     * Shared by both lists: a failed first or next page load is wrapped in BasicError and emitted
     * here, and the returned Disposable gives no error.
     */
    val errors: PublishSubject<BasicError> = PublishSubject.create()

    /**
     * The returned Disposable must be kept by the caller to cancel the request.
     */
    @CheckResult
    private fun loadFirstPage(single: Single<FriendsDto>, manager: EndlessListManager<FriendContext>) =
            single.flatMap { mapFriendsSingle(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { publishError(it) },
                            onSuccess = { resetPageBridge(manager, this, it) })

    /**
     * Calls manager.reload() as soon as the Single is subscribed, before the response arrives; a
     * successful page is then appended rather than replacing the list.
     */
    @CheckResult
    private fun loadNextPage(single: Single<FriendsDto>, manager: EndlessListManager<FriendContext>) =
            single.flatMap { mapFriendsSingle(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { manager.reload() }
                    .subscribeBy(onError = { publishError(it) },
                            onSuccess = { appendPageBridge(manager, this, it) })

    /**
     * Waits for the configuration flag before the page goes on, so a page is shown only once the
     * flag is known.
     */
    private fun mapFriendsSingle(friendsDto: FriendsDto) =
            messagingEnabled().map { isMessageEnabled -> Pair(friendsDto, isMessageEnabled) }

    fun loadFollowedUsers(accountId: Long) =
            loadFirstPage(createFriendsService().getFollowedUsers(accountId), manager = followedManager)

    fun loadFollowingUsers(accountId: Long) =
            loadFirstPage(createFriendsService().getFollowingUsers(accountId), followingManager)

    /**
     * Returns an already-disposed Disposable when the manager has no source, so callers get the
     * same type whether or not a request starts.
     */
    fun loadNextFollowedPage(): Disposable {
        // No further page to load
        val listSource = followedManager.getSource() ?: return Disposables.disposed()
        return loadNextPage(createFriendsService().nextPage(listSource), followedManager)
    }

    fun loadNextFollowingPage(): Disposable {
        // No further page to load
        val listSource = followingManager.getSource() ?: return Disposables.disposed()
        return loadNextPage(createFriendsService().nextPage(listSource), followingManager)
    }

    val observeFollowed: Observable<EndlessList<FriendContext>>
        get() = followedManager.getEventSubject()

    val observeFollowing: Observable<EndlessList<FriendContext>>
        get() = followingManager.getEventSubject()

    private fun messagingEnabled(): Single<Boolean> {
        // Reads only the first configuration value; if the stream completes empty, firstOrError
        // fails the Single and the error reaches errors.
        return getConfiguration().take(1).firstOrError()
                .map { it.friendsMessagingEnabled }
    }

    private fun toFriendContexts(friendsDto: FriendsDto, isMessagingEnabled: Boolean): List<FriendContext> {
        // A missing users array yields an empty page, and every item gets the same messaging flag.
        return friendsDto.users.orEmpty().map {
            val friend = friendMapper.map(it)
            FriendContext(friend, isMessagingEnabled)
        }
    }

    private fun publishError(error: Throwable) {
        errors.onNext(BasicError(error))
    }

    private fun createFriendsService(): FriendsAndFollowingsServiceRetrofit {
        // Builds a new service from the Retrofit that the provider returns on each call.
        return retrofit.get().create(FriendsAndFollowingsServiceRetrofit::class.java)
    }

    companion object {
        // The two page results, named for FriendsPairHandler (case 0 appends, other resets).
        @JvmStatic
        fun appendPageBridge(manager: EndlessListManager<FriendContext>, repository: FriendsAndFollowingsRepository, page: Pair<FriendsDto, Boolean>) {
            val friends = repository.toFriendContexts(page.first, page.second)
            // A null meta passes a null next-page value to the manager.
            manager.emitLoadedWithSource(page.first.meta?.nextPage, friends)
        }

        @JvmStatic
        fun resetPageBridge(manager: EndlessListManager<FriendContext>, repository: FriendsAndFollowingsRepository, page: Pair<FriendsDto, Boolean>) {
            val friends = repository.toFriendContexts(page.first, page.second)
            // Replaces the list with this page and its next-page value, null when meta is absent.
            manager.loadListWithSource(page.first.meta?.nextPage, friends)
        }
    }
}
