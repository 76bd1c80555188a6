/*
 * Holds a secret id with optional expiry, secret and refresh token, and exposes the id and secret
 * as request headers.
 */
package uk.co.valroro.lib.auth

data class AuthenticationToken(
  val secretId: String,
  val expires: String? = null,
  val secret: String? = null,
  val refreshToken: String? = null
) {

  fun headers(): Map<String, String> {
    val headers = HashMap<String, String>()
    headers[SECRET_ID_HEADER] = secretId
    // A null secret leaves its header out entirely.
    secret?.let { headers[SECRET_HEADER] = it }
    return headers
  }

  companion object {
    const val SECRET_ID_HEADER = "X-Secret-Id"
    const val SECRET_HEADER = "X-Secret"
    const val REVISION_NUMBER_HEADER = "X-Android-Revision-Number"
  }
}
