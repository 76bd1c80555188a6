/*
 * Asks AccountService to resend the email confirmation, building the service from the Retrofit
 * provider on each call.
 */
package uk.co.valroro.feature.account.data.email

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

@Reusable
internal class SendEmailConfirmation @Inject constructor(
    private val retrofit: Provider<Retrofit>
) {

    // Any response, whatever its status, counts as sent.
    fun sendConfirmation(): Single<Boolean> {
        // Errors emitted by the service's Single pass through map unchanged and reach the caller
        // as failures.
        return retrofit
            .get()
            .create(AccountService::class.java)
            .resendEmailConfirmation("")
            .map { true }
    }
}
