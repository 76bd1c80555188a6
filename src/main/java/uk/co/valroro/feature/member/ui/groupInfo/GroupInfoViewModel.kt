/*
 * Reads a group key from saved state, loads that group through GetGroup and exposes it and up to
 * three member sections as LiveData for a screen. On success the group is first stored in `group`,
 * then posted, and then admins, new members and members are fetched as separate subscriptions.
 * Each section can be skipped by group flags or privacy, and it is posted only when its page has
 * at least one cell. A failed group load sets the failure flag, while a failed section is only
 * logged. Every subscription joins one CompositeDisposable, which is disposed in onCleared.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership

@HiltViewModel
class GroupInfoViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val memberGroupFactory: MemberGroup.Factory,
    private val groupsRepository: GroupsRepository,
    private val getGroup: GetGroup
) : ViewModel() {

    companion object {
        /**
         * The caller must put the group id string under this key; getGroupKey throws if it is
         * absent.
         */
        const val GROUP_KEY_ARG = "ARG_GROUP_KEY"
    }

    private val disposables = CompositeDisposable()

    private val groupLiveData = MutableLiveData<Group>()
    /**
     * Filled in doOnSuccess before handleGroupLoaded runs, so it is non-null once observers see a
     * group. It stays null before loading and after a failed load.
     */
    var group: Group? = null
        private set
    fun getGroupLiveData(): MutableLiveData<Group> = groupLiveData

    private val loadFailed = MutableLiveData<Boolean>()
    val loadFailedLiveData: MutableLiveData<Boolean> get() = loadFailed

    private val adminsLiveData = MutableLiveData<MemberGroup>()
    fun getAdminsLiveData(): MutableLiveData<MemberGroup> = adminsLiveData

    private val membersLiveData = MutableLiveData<MemberGroup>()
    fun getMembersLiveData(): MutableLiveData<MemberGroup> = membersLiveData

    private val newMembersLiveData = MutableLiveData<MemberGroup>()
    fun getNewMembersLiveData(): MutableLiveData<MemberGroup> = newMembersLiveData

    // Loads the group, then its admins, new members and members.
    fun loadGroup() {
        // The key is read synchronously here, so a missing argument throws out of loadGroup itself
        // rather than reaching handleGroupError.
        getGroup(getGroupKey())
            .doOnSuccess(::storeGroup)
            .subscribeBy(onError = ::handleGroupError, onSuccess = ::handleGroupLoaded)
            .addTo(disposables)
    }

    override fun onCleared() {
        // Cancels any group or section fetch still pending, so no callback writes to LiveData
        // after the ViewModel is cleared.
        disposables.dispose()
    }

    private fun loadAdmins(group: Group) {
        // When the flag is off, adminsLiveData never receives a value.
        if (!group.highlightAdmins) return
        val key = group.id
        groupsRepository.fetchGroupAdminMembers(key)
            .map { memberGroupFactory.createAdmins(it.friends, it.totalCount).copy(groupKey = key) }
            .subscribeBy(onError = ::logAdminsError, onSuccess = ::setAdminsIfNotEmpty)
            .addTo(disposables)
    }

    private fun loadNewMembers(group: Group) {
        if (!group.highlightNewMembers) return
        val key = group.id
        groupsRepository.fetchGroupNewMembers(key)
            .map { memberGroupFactory.createGroupNewMembers(it.friends, it.totalCount).copy(groupKey = key) }
            .subscribeBy(onError = ::logNewMembersError, onSuccess = ::setNewMembersIfNotEmpty)
            .addTo(disposables)
    }

    private fun loadMembers(group: Group) {
        // For example, a PRIVATE group whose status is not MEMBER skips the fetch, and a PUBLIC
        // group fetches whatever the status.
        val private = group.membershipType == MembershipType.PRIVATE
        val member = group.membershipStatus == UserMembership.MEMBER
        if (private && !member) {
            // Member list of private group needs user to be member.
            return
        }

        val key = group.id
        groupsRepository.fetchGroupMembers(key)
            .map { memberGroupFactory.createGroupMembers(it.friends, it.totalCount).copy(groupKey = key) }
            .subscribeBy(onError = ::logMembersError, onSuccess = ::setMembersIfNotEmpty)
            .addTo(disposables)
    }

    private fun getGroupKey(): String {
        return savedStateHandle.get<String>(GROUP_KEY_ARG) ?: throw IllegalArgumentException(
            "Group key missing. Did you passed it to fragment?"
        )
    }

    private fun storeGroup(group: Group) {
        this.group = group
    }

    /**
     * The group is posted before any section fetch starts, and nothing here orders the three
     * section results relative to each other.
     */
    private fun handleGroupLoaded(group: Group) {
        groupLiveData.value = group
        loadAdmins(group)
        loadNewMembers(group)
        loadMembers(group)
    }

    /**
     * The throwable is dropped; observers only learn that loading failed.
     */
    private fun handleGroupError(t: Throwable) {
        loadFailed()
    }

    private fun setAdminsIfNotEmpty(group: MemberGroup) = setIfNotEmpty(adminsLiveData, group)

    private fun setMembersIfNotEmpty(group: MemberGroup) = setIfNotEmpty(membersLiveData, group)

    private fun setNewMembersIfNotEmpty(group: MemberGroup) =
        setIfNotEmpty(newMembersLiveData, group)

    /**
     * An empty page leaves the target untouched, so observers keep any earlier value, or none.
     */
    private fun setIfNotEmpty(target: MutableLiveData<MemberGroup>, group: MemberGroup) {
        if (group.cells.isNotEmpty()) {
            target.value = group
        }
    }

    private fun logAdminsError(t: Throwable) = Timber.e(t, "Failed to load group admins")
    private fun logMembersError(t: Throwable) = Timber.e(t, "Failed to load group members")
    private fun logNewMembersError(t: Throwable) = Timber.e(t, "Failed to load group new members")

    /**
     * Only ever set to true; nothing in this class resets it.
     */
    private fun loadFailed() {
        loadFailed.value = true
    }
}
