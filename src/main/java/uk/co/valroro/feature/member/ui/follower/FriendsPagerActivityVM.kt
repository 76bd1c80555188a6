/*
 * Holds the follower and following lists for one user's friends pager and passes paging requests
 * to FriendsAndFollowingsRepository. Construction picks the user: either an id and username from
 * the saved state, or else the first account emitted by ObserveAccount. startObserving subscribes
 * to the repository's two streams and posts each emission into the matching LiveData.
 * loadFollowers, loadFollowing and refresh then ask the repository to fetch data for the chosen
 * user. Subscriptions made after construction live in compositeDisposable, which clearDisposables
 * empties so that startObserving can run again, while the construction-time ones are disposed only
 * in onCleared.
 */
package uk.co.valroro.feature.member.ui.follower

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository

@HiltViewModel
class FriendsPagerActivityVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val friendsRepository: FriendsAndFollowingsRepository,
    observeAccount: ObserveAccount
) : ViewModel() {

    private val followersList = MutableLiveData<EndlessList<FriendContext>>()
    private val followingList = MutableLiveData<EndlessList<FriendContext>>()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable so that pausing, which clears that container, does not
     * cancel the error logging or the account lookup.
     */
    private val initDisposables = CompositeDisposable()

    val accountId = MutableLiveData<Long>()

    /**
     * Null until either the saved state or the account lookup supplies it; while it is null,
     * loadFollowers and loadFollowing do nothing.
     */
    private var userId: Long? = null
    private var username: String? = null


    init {
        val emptyList = emptyList<FriendContext>()
        // Both lists start as NotReady with an empty list, so observers see a value before the
        // repository's first emission.
        followersList.value = EndlessList.NotReady(emptyList)
        followingList.value = EndlessList.NotReady(emptyList)

        // Only failures of the errors stream are logged; its items are ignored.
        friendsRepository.errors
            .subscribeBy(onError = { onFriendsError(it) })
            .addTo(initDisposables)

        val id = savedStateHandle.get<Long?>(ARG_USER_ID)
        if (id == null) {
            // Without a user id the pager shows the signed-in account
            observeAccount()
                .take(1)
                .firstOrError()
                .subscribeBy(
                    onError = { onAccountError(it) },
                    onSuccess = { onAccountLoaded(this, it) }
                )
                .addTo(initDisposables)
        } else {
            this.userId = id
            // If no username was saved, it stays null even though an id is present.
            this.username = savedStateHandle[ARG_USERNAME]
        }
    }

    fun startObserving() {

        compositeDisposable.add(
            friendsRepository.observeFollowing.subscribeBy(
                onError = { onFollowingsError(it) },
                onNext = { onFollowingsLoaded(this, it) }
            )
        )

        compositeDisposable.add(
            friendsRepository.observeFollowed
                .subscribeBy(
                    onError = { onFollowedError(it) },
                    onNext = { onFollowersLoaded(this, it) },
                )
        )
    }

    fun clearDisposables() {
        // clear, unlike dispose, leaves the container usable, so a later startObserving can add to
        // it again.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        initDisposables.dispose()
        super.onCleared()
    }

    fun loadNextFollowersPage() {
        // The returned Disposable is kept so that clearDisposables can cancel a page load that is
        // still running.
        compositeDisposable.add(friendsRepository.loadNextFollowedPage())
    }

    fun loadNextFollowingPage() {
        compositeDisposable.add(friendsRepository.loadNextFollowingPage())
    }

    fun getFollowingList(): MutableLiveData<EndlessList<FriendContext>> {
        return followingList
    }

    fun getFollowersList(): MutableLiveData<EndlessList<FriendContext>> {
        return followersList
    }

    fun getUsername(): String? {
        return username
    }

    /**
     * The callbacks take the view model as an argument because the companion has no instance of
     * its own; they use postValue, so they may run off the main thread.
     */
    companion object {
        const val ARG_USER_ID = "USER_ID"
        const val ARG_USERNAME = "USERNAME"

        private fun onFollowingsError(error: Throwable) {
            Timber.e(error, "failed to load followings")
        }

        @JvmStatic
        fun onFollowingsLoaded(vm: FriendsPagerActivityVM, list: EndlessList<FriendContext>) {
            vm.followingList.postValue(list)
        }

        private fun onFriendsError(error: Throwable) {
            Timber.e(error, "Error loading friends")
        }

        @JvmStatic
        fun onAccountLoaded(vm: FriendsPagerActivityVM, account: Account) {
            // accountId is posted, but userId and username are set directly, so later loads see
            // them at once; loads that ran before this found userId null.
            vm.accountId.postValue(account.id.toLong())

            vm.userId = account.id.toLong()
            vm.username = account.fullName
        }

        private fun onAccountError(error: Throwable) {
            Timber.e(error, "Error loading account")
        }

        private fun onFollowedError(error: Throwable) {
            Timber.e(error, "failed to load followed")
        }

        @JvmStatic
        fun onFollowersLoaded(
            vm: FriendsPagerActivityVM,
            list: EndlessList<FriendContext>,
        ) {
            vm.followersList.postValue(list)
        }
    }


    fun loadFollowers() {
        userId?.let {
            compositeDisposable.add(friendsRepository.loadFollowedUsers(it))
        }
    }

    fun loadFollowing() {
        userId?.let {
            compositeDisposable.add(friendsRepository.loadFollowingUsers(it))
        }
    }

    /**
     * Following is requested before followers, and both are skipped while userId is null.
     */
    fun refresh() {
        loadFollowing()
        loadFollowers()
    }
}
