/*
 * Decides whether the account has scheduled posts, but only when its groups pass a filter. The
 * first emission of the account groups is checked against the Filter. A match fetches the
 * scheduled posts endpoint on the io scheduler and yields true when any post comes back. Otherwise
 * the result is false, with no network call.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.lib.pagination.domain.Page

class HasScheduledPosts @Inject constructor(
    private val retrofit: Retrofit,
    private val observeAccountGroups: ObserveAccountGroups,
) {
    fun hasScheduledPostsFor(filter: Filter): Single<Boolean> {
        // If the groups stream completes without emitting, firstOrError makes the Single fail
        // instead of answering false.
        return observeAccountGroups()
            .take(1)
            .firstOrError()
            .flatMap { fetchScheduledPostsSingle(filter, it) }
    }

    // Only queries the API when the account's groups pass the filter
    private fun fetchScheduledPostsSingle(filter: Filter, groups: Page<Group>): Single<Boolean> {
        return if (filter.matches(groups.data)) {
            val api = retrofit.create(Api::class.java)

            api
                .scheduledPosts()
                .subscribeOn(Schedulers.io())
                .map { extractPosts(it) }
                .map { hasItems(it) }
        } else {
            Single.just(false)
        }
    }

    private fun extractPosts(dto: Api.ScheduledPostsDto): List<Api.ScheduledPostsDto.Post> {
        // A missing or null posts field becomes an empty list, so the result is false.
        return dto.posts.orEmpty().toList()
    }

    private fun hasItems(list: List<Api.ScheduledPostsDto.Post>): Boolean {
        return list.isNotEmpty()
    }

    interface Api {
        @GET("/api/v2/account/scheduled_posts")
        fun scheduledPosts(): Single<ScheduledPostsDto>

        data class ScheduledPostsDto(
            @SerializedName("posts")
            val posts: List<Post>? = null,
        ) {
            data class Post(
                @SerializedName("id")
                val id: String? = null,
            )
        }
    }

    sealed interface Filter {
        fun matches(groups: List<Group>): Boolean

        data object Any : Filter {
            override fun matches(groups: List<Group>): Boolean {
                // An empty list yields false, and only admin groups count.
                return groups.isNotEmpty() && groups.any { group ->
                    group.isAdmin()
                }
            }
        }

        data class Key(
            val id: String
        ) : Filter {
            override fun matches(groups: List<Group>): Boolean {
                // Needs one group that is both admin and has this id; for example, Key("g1")
                // against an admin g2 and a non-admin g1 gives false.
                return groups.isNotEmpty() && groups.any { group ->
                    group.isAdmin() && group.id == id
                }
            }
        }
    }
}
