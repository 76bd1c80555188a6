/*
 * Tests GroupsRepository over a real Retrofit stack whose OkHttp client answers every request
 * itself with a fixed status and body. The trampoline scheduler makes each call run on the
 * subscribing thread, so blockingGet and test() see results at once. The tests cover the total
 * taken from meta, a 404 read as an empty member list, and other HTTP errors passed to the
 * subscriber.
 */
package uk.co.valroro.feature.group.domain

import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupMembershipConverter
import uk.co.valroro.feature.image.data.ImageMapper

class GroupsRepositoryTest {

    /** Every request is answered with [code] and [body], without a network. */
    private fun repository(code: Int, body: String): GroupsRepository {
        // The interceptor never calls proceed, so no request leaves the process and every request
        // returns this response.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message("status $code")
                    .body(body.toResponseBody("application/json".toMediaType()))
                    .build()
            }
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline()))
            .build()
        // One FriendMapper is shared by the membership converter and the repository.
        val friendMapper = FriendMapper(ImageMapper())
        return GroupsRepository(
            Provider { retrofit },
            GroupMembershipConverter(GroupMapper(ImageMapper()), friendMapper),
            friendMapper,
        )
    }

    @Test
    fun membersCarryTheTotalFromMetaAndA404ReadsAsNoMembers() {
        // meta.total is 5 while only one member is listed, so totalCount must come from meta, not
        // from counting items; the numeric id 7 becomes the string "7".
        val members = repository(200, """{"members":[{"id":7,"display_name":"Ann"}],"meta":{"total":5}}""")
            .fetchGroupMembers("runners").blockingGet()
        assertEquals(5, members.totalCount)
        assertEquals(listOf("7"), members.items.map { it.id })

        // The 404 is turned into an empty result for new members instead of an error.
        val missing = repository(404, "{}").fetchGroupNewMembers("runners").blockingGet()
        assertEquals(FriendsWithTotalCount.empty(), missing)
    }

    @Test
    fun otherHttpErrorsReachTheSubscriber() {
        // test() collects errors without throwing, and single() requires exactly one.
        val error = repository(500, "{}").fetchAppNewMembers().test().errors().single()
        assertTrue(error is HttpException && error.code() == 500)
    }
}
