/*
 * Wraps a Retrofit service for group and friend membership calls and turns each response DTO into
 * domain lists. Each public method builds a new service from the injected Retrofit provider and
 * issues one request. The result goes through a private companion helper, which is handed the
 * repository explicitly so it can reach the mappers. Paged reads return a ListWithNextPage whose
 * next-page token comes from the response meta and can be passed back to the getNext methods or to
 * searchMembers. When a join, leave or cancel call completes, the account-groups cache is cleared
 * and then a GroupInteraction event is posted on the shared event bus, in that order.
 */
package uk.co.valroro.feature.group.domain

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.data.SearchFiltersDto
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.MembersSearchParam
import uk.co.valroro.feature.configuration.domain.clearCache
import uk.co.valroro.feature.group.data.GetIgnoresResponseDto
import uk.co.valroro.feature.group.data.GetMembersResponseDto
import uk.co.valroro.feature.group.data.GroupMembershipRequestResponseDto
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.data.MembersServiceRetrofit
import uk.co.valroro.feature.group.data.SearchMembersResponseDto

/**
 * For user interaction in group and friend lists. Including joining and leaving.
 */
class MembersRepository @Inject
constructor(private val retrofit: Provider<Retrofit>,
            private val observeAccountGroups: ObserveAccountGroups,
            private val membersConverter: MembersConverter,
            private val friendMapper: FriendMapper,
            private val discipleEventBus: DiscipleEventBus) {

    // Runs once per call, so every operation asks the provider for a Retrofit instance and creates
    // a new service proxy; this class keeps no service between requests.
    private fun createService(): MembersServiceRetrofit =
            retrofit.get().create(MembersServiceRetrofit::class.java)

    // friendId must parse as a Long. A non-numeric id makes toLong throw while the Completable is
    // being built, not as an error signal to the subscriber.
    fun approveMembership(groupId: String, friendId: String): Completable =
            createService().approveMembershipRequest(groupId, friendId.toLong())

    // The two doOnComplete callbacks run in the order they are chained, so the cache is cleared
    // before the event is published. Neither runs if the request fails.
    fun cancelMembership(membershipRequestId: String?): Completable =
            createService().cancelMembershipRequest(membershipRequestId)
                    .doOnComplete { resetRequestCache(this) }
                    .doOnComplete { notifyRequest(this) }

    // As with approveMembership, friendId is converted to a Long eagerly, so a bad id throws at
    // call time.
    fun declineMembership(groupId: String, friendId: String): Completable =
            createService().declineMembershipRequest(groupId, friendId.toLong())

    fun getAppNewMembers(): Single<ListWithNextPage<Friend>> =
            createService().getAppNewMembers().map { mapFriendsPage(this, it) }

    fun getBlockedMembers(): Single<List<Friend>> =
            createService().getBlockedMembers().map { mapIgnoreList(this, it) }

    fun getEventMembers(eventId: String): Single<ListWithNextPage<Friend>> =
            createService().getEventMembers(eventId).map { mapEventPage(this, it) }

    fun getGroupAdminMembers(groupKey: String): Single<ListWithNextPage<Friend>> =
            createService().getGroupAdminMembers(groupKey).map { mapAdminPage(this, it) }

    fun getGroupMembers(groupKey: String): Single<ListWithNextPage<Friend>> =
            createService().getGroupMembers(groupKey).map { mapMemberPage(this, it) }

    fun getGroupNewMembers(groupKey: String): Single<ListWithNextPage<Friend>> =
            createService().getGroupNewMembers(groupKey).map { mapFriendsPage(this, it) }

    // Returns the first page of requests; pass its nextPage to getNextMembershipRequests to
    // continue.
    fun getMembershipRequests(groupKey: String): Single<ListWithNextPage<GroupMembershipRequest>> =
            createService().getMembershipRequest(groupKey).map { mapMembershipRequestPage(this, it) }

    // Continues a member listing from the token returned as nextPage by getGroupMembers or by an
    // earlier call to this method.
    fun getNextGroupMembers(nextPage: String): Single<ListWithNextPage<Friend>> =
            createService().getNextGroupMembers(nextPage).map { mapMemberPage(this, it) }

    fun getPostLikedMembers(postId: String): Single<ListWithNextPage<Friend>> =
            createService().getPostLikedMembers(postId).map { mapPostLikedDto(this, it) }

    // The continuation endpoint takes only the token, not the group key. Results are mapped the
    // same way as the first page.
    fun getNextMembershipRequests(nextPage: String): Single<ListWithNextPage<GroupMembershipRequest>> =
            createService().getNextGroupMembershipPage(nextPage).map { mapNextRequestPage(this, it) }

    fun getSearchFilters(): Single<SearchFiltersDto> {
        return createService().getSearchFilters()
    }

    // Sends an empty string as the second argument. On completion it clears the cache and then
    // publishes the event, in the same order as cancelMembership.
    fun joinGroup(groupId: String?): Completable =
            createService().joinGroup(groupId, "")
                    .doOnComplete { resetJoinCache(this) }
                    .doOnComplete { notifyJoined(this) }

    // No cleanup runs if the request errors, so the cached groups and subscribers stay as they
    // were.
    fun leaveGroup(groupId: String?): Completable =
            createService().leaveGroup(groupId)
                    .doOnComplete { resetMembersCache(this) }
                    .doOnComplete { notifyLeft(this) }

    fun searchMembers(param: MembersSearchParam,
                      nextPage: String?): Single<MembersSearchResponse> {

        // A null nextPage starts a new search from param. Any non-null token fetches that page and
        // still passes param along with it.
        val result = if (nextPage == null)
            createService().membersSearch(param)
        else
            createService().getMembersSearchNextPage(nextPage, param)

        return result.map { mapSearchDto(this, it) }
    }

    // The helpers take the repository as a parameter because companion members cannot reach
    // instance fields without one. The reset/clear pairs and the notify/publish pairs each end in
    // the same clearCache and GroupInteraction calls, so join, leave and request follow-ups differ
    // only by name.
    companion object {
        private fun resetMembersCache(repository: MembersRepository) {
            clearMembersCache(repository)
        }

        private fun resetJoinCache(repository: MembersRepository) {
            clearJoinCache(repository)
        }

        private fun resetRequestCache(repository: MembersRepository) {
            clearRequestCache(repository)
        }

        private fun notifyJoined(repository: MembersRepository) {
            publishJoinEvent(repository)
        }

        private fun notifyLeft(repository: MembersRepository) {
            publishLeaveEvent(repository)
        }

        private fun notifyRequest(repository: MembersRepository) {
            publishRequestEvent(repository)
        }

        private fun clearMembersCache(repository: MembersRepository) {
            repository.observeAccountGroups.clearCache()
        }

        private fun clearJoinCache(repository: MembersRepository) {
            repository.observeAccountGroups.clearCache()
        }

        private fun clearRequestCache(repository: MembersRepository) {
            repository.observeAccountGroups.clearCache()
        }

        private fun publishJoinEvent(repository: MembersRepository) {
            // Emits straight into the bus subject. Whoever is subscribed at that moment receives
            // it on the calling thread of onComplete.
            repository.discipleEventBus.subject.onNext(InAppEvent.GroupInteraction)
        }

        private fun publishLeaveEvent(repository: MembersRepository) {
            repository.discipleEventBus.subject.onNext(InAppEvent.GroupInteraction)
        }

        private fun publishRequestEvent(repository: MembersRepository) {
            repository.discipleEventBus.subject.onNext(InAppEvent.GroupInteraction)
        }

        /**
         * Maps each member DTO through friendMapper, keeping their order, and copies the result
         * into an ArrayList. A missing meta gives a null nextPage. For example, three members with
         * meta.nextPage "p2" produce a three-item list with token "p2".
         */
        private fun mapFriendsPage(repository: MembersRepository, dto: GetMembersResponseDto): ListWithNextPage<Friend> {
            return dto.members.map { repository.friendMapper.map(it) }
                    .let { friends ->
                        ListWithNextPage(ArrayList(friends), dto.meta?.nextPage)
                    }
        }

        private fun mapAdminPage(repository: MembersRepository, dto: GetMembersResponseDto):
                ListWithNextPage<Friend> {
            return dto.members.map { repository.friendMapper.map(it) }
                    .let { members ->
                        ListWithNextPage(ArrayList(members), dto.meta?.nextPage)
                    }
        }

        private fun mapEventPage(repository: MembersRepository, dto: GetMembersResponseDto):
                ListWithNextPage<Friend> {
            return dto.members.map { repository.friendMapper.map(it) }
                    .let { members ->
                        ListWithNextPage(ArrayList(members), dto.meta?.nextPage)
                    }
        }

        private fun mapMemberPage(repository: MembersRepository, dto: GetMembersResponseDto):
                ListWithNextPage<Friend> {
            return dto.members.map { repository.friendMapper.map(it) }
                    .let { members ->
                        ListWithNextPage(ArrayList(members), dto.meta?.nextPage)
                    }
        }

        private fun mapNextRequestPage(repository: MembersRepository,
                                       dto:
                                               GroupMembershipRequestResponseDto):
                ListWithNextPage<GroupMembershipRequest> {
            // A null requests field is treated as empty. Any request the converter returns null
            // for is dropped, so the page can hold fewer items than the response: five requests
            // with one unconvertible give four.
            return dto.requests.orEmpty()
                    .mapNotNull { repository.membersConverter.convertMembershipRequest(it) }
                    .let { requests ->
                        ListWithNextPage(ArrayList(requests), dto.meta?.nextPage)
                    }
        }

        private fun mapMembershipRequestPage(repository: MembersRepository,
                                             dto:
                                             GroupMembershipRequestResponseDto):
                ListWithNextPage<GroupMembershipRequest> {
            return dto.requests.orEmpty()
                    .mapNotNull { repository.membersConverter.convertMembershipRequest(it) }
                    .let { requests ->
                        ListWithNextPage(ArrayList(requests), dto.meta?.nextPage)
                    }
        }

        /**
         * The whole conversion, including any paging data, is delegated to membersConverter.
         */
        private fun mapSearchDto(repository: MembersRepository,
                                 dto:
                                 SearchMembersResponseDto):
                MembersSearchResponse {
            return repository.membersConverter.convertSearchResponse(dto)
        }

        private fun mapPostLikedDto(repository: MembersRepository, dto: GetMembersResponseDto):
                ListWithNextPage<Friend> {
            return dto.members.map { repository.friendMapper.map(it) }
                    .let { members ->
                        ListWithNextPage(ArrayList(members), dto.meta?.nextPage)
                    }
        }

        /**
         * Ignore lists are not paged, so this returns a plain list with no next-page token.
         */
        private fun mapIgnoreList(repository: MembersRepository, dto: GetIgnoresResponseDto):
                List<Friend> {
            return dto.friends.map { repository.friendMapper.map(it) }
        }

    }
}
