/*
 * Checks how NetworkGetPaymentLock reacts to the configuration flag and to HTTP failures. It uses
 * an in-memory PaywallLockApi whose lock response is fixed for each test. Each test builds the
 * lock getter, invokes it and subscribes to the result with a TestObserver.
 */
package uk.co.valroro.feature.purchase.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class NetworkGetPaymentLockTest {

    private class Api(private val lock: Single<PaymentTicketResponseDto>) : PaywallLockApi {
        var requests = 0
        override fun createPaymentLock(data: PaymentTicketDataDto) = throw UnsupportedOperationException()
        /**
         * Counting subscriptions, not calls, shows whether the lock request was really made. The
         * other two methods throw, so any use of them fails the test.
         */
        override fun getPaymentLock(): Single<PaymentTicketResponseDto> = lock.doOnSubscribe { requests++ }
        override fun removePaymentLock(): Completable = throw UnsupportedOperationException()
    }

    private fun getLock(lockEnabled: Boolean, api: Api) =
        NetworkGetPaymentLock(GetConfiguration { Observable.just(Configuration(nutella = lockEnabled)) }) { api }

    private fun httpError(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody(null)))

    @Test
    fun `without the lock feature no lock is asked for`() {
        val api = Api(Single.error(IllegalStateException("not expected")))

        // The API would fail if it were subscribed, so finishing empty with zero requests shows
        // the flag stops the request before it is made.
        getLock(lockEnabled = false, api)().test().assertNoValues().assertComplete()
        assert(api.requests == 0)
    }

    @Test
    fun `a 404 means there is no lock`() {
        getLock(lockEnabled = true, Api(Single.error(httpError(404))))().test().assertNoValues().assertComplete()
    }

    @Test
    fun `any other failure is passed on`() {
        getLock(lockEnabled = true, Api(Single.error(httpError(500))))().test().assertError(HttpException::class.java)
    }
}
