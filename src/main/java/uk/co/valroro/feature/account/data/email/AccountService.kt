package uk.co.valroro.feature.account.data.email

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** Email confirmation endpoints. */
interface AccountService {
  /** Asks the server to send the confirmation email again; the body is sent as given. */
  @POST("/api/v2/account/email_confirmation")
  fun resendEmailConfirmation(@Body body: Any): Single<Any>
}
