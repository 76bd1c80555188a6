/*
 * Holds the state for a member list screen. Member-like pages and group membership requests are
 * loaded from MembersRepository into two paged LiveData holders, and entries rebuilds one flat
 * list of headers and rows whenever either holder or the friends setting changes. The friends
 * setting comes from GetConfiguration in init, and entries emits nothing until that setting has a
 * value. Accepting or declining a request removes it locally and publishes a MemberEvent on the
 * event bus; an accept also refreshes the first members page. Every Rx subscription goes into one
 * CompositeDisposable, and every failure is posted to errors.
 */
package uk.co.valroro.feature.member.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.eventbus.MembersEventsType
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.GroupMembershipRequest
import uk.co.valroro.feature.group.domain.MembersRepository

@HiltViewModel
class MembersFragmentVM @Inject constructor(
    membersRepository: MembersRepository,
    discipleEventBus: DiscipleEventBus,
    getConfiguration: GetConfiguration
) : ViewModel() {
    /**
     * Aliases of the injected repository and bus; the configuration use case is only used in init
     * and is not kept.
     */
    private val repository = membersRepository
    private val eventBus = discipleEventBus

    /**
     * Gate for entries: until the configuration posts a value, switchMap has nothing to map, so no
     * entry list is produced.
     */
    private val friendsEnabled = MutableLiveData<Boolean>()

    /**
     * Holds whichever member-like list was fetched last (group members, admins, post likes, event
     * members or new members). Every fetch replaces it, and loadMembersNextPage appends to it.
     */
    private val friends = MutableLiveData<ListWithNextPage<Friend>>()
    /**
     * Pending membership requests. fetchGroupRequests replaces them, loadRequestsNextPage appends
     * to them and removeRequest shrinks them.
     */
    private val requests = MutableLiveData<ListWithNextPage<GroupMembershipRequest>>()

    /**
     * Each new friendsEnabled value builds a fresh combined source. After that, the list is
     * rebuilt from the current values of both pages whenever either is posted, with null passed
     * for a page not loaded yet.
     */
    val entries: LiveData<ArrayList<MemberListEntry>> = friendsEnabled.switchMap { isFriendsEnabled ->
        requests.combineLiveData(friends) { requestsPage, friendsPage ->
            buildEntryList(isFriendsEnabled, requestsPage, friendsPage)
        }
    }

    /**
     * Collects every subscription started here so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Single sink for failures from configuration loading, request approval or decline, and every
     * fetch; nothing here retries.
     */
    private val errors = MutableLiveData<Throwable>()

    init {
        // The mapped isFriendsEnabled value is what buildEntryList receives as
        // friendsMessagingEnabled for every member entry.
        val observable = getConfiguration()
            .map { it.isFriendsEnabled }
            .subscribeBy(
                onNext = {
                    friendsEnabled.postValue(it)
                },
                onError = {
                    errors.postValue(it)
                }
            )
        disposables += observable
    }

    /**
     * Exposed as MutableLiveData, so callers can also post into the same error stream.
     */
    fun getErrors(): MutableLiveData<Throwable> = errors

    /**
     * Only MemberRequest entries are acted on; headers and member rows are ignored without error.
     */
    fun acceptRequest(groupId: String, element: MemberListEntry) {
        if (element is MemberListEntry.MemberRequest) {
            val userId = element.groupMembershipRequest.user.id

            // On completion the request row is removed, the first members page is refetched, and
            // then ACCEPT with the user id is published. If approval fails, only errors changes.
            val observable = repository.approveMembership(groupId, userId)
                .subscribeBy(
                    onComplete = {
                        //remove request from the list
                        removeRequest(element.id)
                        refreshFirstPageOfGroupMembers(groupId)
                        eventBus.subject.onNext(
                            InAppEvent.MemberEvent(
                                MembersEventsType.ACCEPT,
                                userId
                            )
                        )
                    },
                    onError = {
                        errors.postValue(it)
                    }
                )
            disposables += observable

        }
    }

    /**
     * Same flow as acceptRequest, except the members page is not refetched and DECLINE is
     * published.
     */
    fun declineRequest(groupId: String, element: MemberListEntry) {
        if (element is MemberListEntry.MemberRequest) {
            val userId = element.groupMembershipRequest.user.id
            val observable = repository.declineMembership(groupId, userId)
                .subscribeBy(
                    onComplete = {
                        removeRequest(element.id)
                        eventBus.subject.onNext(
                            InAppEvent.MemberEvent(
                                MembersEventsType.DECLINE,
                                userId
                            )
                        )
                    },
                    onError = {
                        errors.postValue(it)
                    }
                )
            disposables += observable
        }
    }

    /**
     * Example: held members [A, B, C] with next page p2 and a fresh page [D, A] give [D, A, B, C]
     * with p2 kept. Later paging therefore continues from the held cursor, not from the fresh
     * page's cursor.
     */
    private fun refreshFirstPageOfGroupMembers(groupId: String) {
        val observable = repository.getGroupMembers(groupId)
            .subscribeBy(
                onError = {
                    errors.postValue(it)
                },
                onSuccess = { listWithNextPage ->
                    val currentPage = friends.value
                    val currentList = currentPage?.list ?: emptyList()
                    // the fresh first page goes on top, older copies of the same members are dropped
                    val freshIds = listWithNextPage.list.map { it.id }
                    val merged = listWithNextPage.list + currentList.filter { it.id !in freshIds }
                    friends.postValue(ListWithNextPage(ArrayList(merged), currentPage?.nextPage))
                }
            )
        disposables += observable
    }

    /**
     * Keeps the held next-page cursor. When no requests page is held yet, the result is an empty
     * page with no next page.
     */
    private fun removeRequest(id: String) {
        val currentPage = requests.value
        val requestsList = currentPage?.list ?: emptyList()
        requests.postValue(ListWithNextPage(ArrayList(requestsList.filter { it.id != id }), currentPage?.nextPage))
    }

    /**
     * Replaces the friends page outright, discarding any pages appended earlier.
     */
    fun fetchGroupMembers(groupId: String) {
        val observable = repository.getGroupMembers(groupId)
            .subscribeBy(
                onError = {
                    errors.postValue(it)
                },
                onSuccess = {
                    friends.postValue(it)
                }
            )
        disposables += observable
    }

    /**
     * Admins share the friends holder, so they render under the members header, and
     * loadMembersNextPage pages them through getNextGroupMembers.
     */
    fun fetchGroupAdmins(groupId: String) {
        val observable = repository.getGroupAdminMembers(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    errors.postValue(it)
                },
                onSuccess = {
                    friends.postValue(it)
                }
            )
        disposables += observable
    }

    /**
     * When requests span several pages, member loading waits until loadRequestsNextPage reaches
     * the last one, which starts the same fetch.
     */
    fun fetchGroupRequests(groupId: String) {
        val observable = repository.getMembershipRequests(groupId)
            .subscribeBy(
                onError = {
                    errors.postValue(it)
                },
                onSuccess = { listWithNextPage ->
                    requests.postValue(listWithNextPage)
                    // members are loaded once there are no more request pages
                    if (listWithNextPage.nextPage == null) {
                        fetchGroupMembers(groupId)
                    }
                }
            )
        disposables += observable
    }

    /**
     * Post likers replace the friends holder like the other list fetches.
     */
    fun fetchPostLikedMembers(postId: String) {
        val observable = repository.getPostLikedMembers(postId)
            .subscribeBy(
                onError = {
                    errors.postValue(it)
                },
                onSuccess = {
                    friends.postValue(it)
                }
            )
        disposables += observable
    }

    fun fetchEventMembers(eventId: String) {
        val observable = repository.getEventMembers(eventId)
            .subscribeBy(
                onError = {
                    errors.postValue(it)
                },
                onSuccess = {
                    friends.postValue(it)
                }
            )
        disposables += observable
    }

    /**
     * App-wide new members need no id; the result replaces the friends holder.
     */
    fun appNewMembers() {
        val observable = repository.getAppNewMembers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    errors.postValue(it)
                },
                onSuccess = {
                    friends.postValue(it)
                }
            )
        disposables += observable
    }

    fun groupNewMembers(groupId: String) {
        val observable = repository.getGroupNewMembers(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    errors.postValue(it)
                },
                onSuccess = {
                    friends.postValue(it)
                }
            )
        disposables += observable
    }

    /**
     * Does nothing when no page is held or the held page has no next cursor; otherwise the next
     * page is appended, not replaced.
     */
    fun loadMembersNextPage() {
        friends.value?.nextPage?.let { nextPage ->
            val observable = repository.getNextGroupMembers(nextPage)
                .subscribeBy(
                    onError = {
                        errors.postValue(it)
                    },
                    onSuccess = {
                        friends.appendPage(it)
                    }
                )
            disposables += observable
        }
    }

    /**
     * groupId is used only to start the member fetch once the last request page arrives.
     */
    fun loadRequestsNextPage(groupId: String) {
        requests.value?.nextPage?.let { nextPage ->
            val observable = repository.getNextMembershipRequests(nextPage)
                .subscribeBy(
                    onError = {
                        errors.postValue(it)
                    },
                    onSuccess = { listWithNextPage ->
                        requests.appendPage(listWithNextPage)
                        if (listWithNextPage.nextPage == null) {
                            fetchGroupMembers(groupId)
                        }
                    }
                )
            disposables += observable
        }
    }

    override fun onCleared() {
        // Disposes every pending subscription so no callback posts into the holders after the
        // ViewModel is gone.
        disposables.clear()
    }

    /**
     * Copies the held list before adding and takes the cursor from the new page. Example: held [A,
     * B] with p2 plus page [C] with no next gives [A, B, C] with no next page, which stops further
     * paging.
     */
    private fun <T> MutableLiveData<ListWithNextPage<T>>.appendPage(page: ListWithNextPage<T>) {
        val currentList = value?.list?.toMutableList() ?: mutableListOf()
        currentList.addAll(page.list)
        postValue(ListWithNextPage(ArrayList(currentList), page.nextPage))
    }

    /**
     * Mediator that recomputes from both sources' latest values when either one changes; a source
     * with no value yet is passed as null.
     */
    private fun <T, K, S> LiveData<T>.combineLiveData(
        liveData2: LiveData<K>,
        block: (T?, K?) -> S
    ): LiveData<S> {
        val result = MediatorLiveData<S>()
        result.addSource(this) {
            result.value = block(this.value, liveData2.value)
        }
        result.addSource(liveData2) {
            result.value = block(this.value, liveData2.value)
        }
        return result
    }

    companion object {

        /**
         * Uses no ViewModel state and builds rows in a fixed order: requests header and requests,
         * then members header and members. Example: requests [r1] and members [f1, f2] give
         * RequestHeader, MemberRequest(r1), MembersHeader, Member(f1), Member(f2). A null or empty
         * page also drops its header, so two empty pages give an empty list.
         */
        private fun buildEntryList(
            friendsMessagingEnabled: Boolean?,
            requestsPage: ListWithNextPage<GroupMembershipRequest>?,
            friendsPage: ListWithNextPage<Friend>?
        ): ArrayList<MemberListEntry> {
            val entries = arrayListOf<MemberListEntry>()
            //check if there are requests and add the requests header
            requestsPage?.let { requestWithPage ->
                requestWithPage.list.takeIf { it.isNotEmpty() }?.let { requestsList ->
                    entries.add(MemberListEntry.RequestHeader)
                    val requestsEntries = requestsList.map { MemberListEntry.MemberRequest(it) }
                    entries.addAll(requestsEntries)
                }
            }
            friendsPage?.let { list ->
                if (list.list.isNotEmpty()) {
                    entries.add(MemberListEntry.MembersHeader)
                    // Every member row carries the same friends setting, taken from the current
                    // friendsEnabled value.
                    val memberEntries = list.list
                        .map { MemberListEntry.Member(it, friendsMessagingEnabled!!) }


                    entries.addAll(memberEntries)
                }
            }

            return entries
        }
    }
}
