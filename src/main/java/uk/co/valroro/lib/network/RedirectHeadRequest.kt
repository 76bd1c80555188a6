/*
 * Resolves a URL one redirect hop ahead. It sends a request carrying the stored secret headers
 * and, on a 301 or 302, returns the Location header as the new URI. Any other status, and any
 * caught I/O or URL error, gives back the input URI unchanged. resolveAsync runs this blocking
 * work on the IO scheduler.
 */
package uk.co.valroro.lib.network

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.lib.auth.LoginDataVault

class RedirectHeadRequest @Inject constructor(private val loginDataVault: LoginDataVault) {

  fun resolveAsync(original: String): Single<String> {
    // URI.create throws IllegalArgumentException for a malformed string; followRedirects does not
    // catch it, so the Single fails instead of returning the original.
    return Single.fromCallable { resolveLocationUri(original) }
      .subscribeOn(Schedulers.io())
  }

  private fun resolveLocationUri(string: String): String {
    val original = URI.create(string)
    return followRedirects(original).toString()
  }

  fun followRedirects(original: URI): URI {
    try {
      val url: URL = original.toURL()
      val conn = url.openConnection() as HttpURLConnection
      try {
        // The secret headers are added only when the vault holds a token; otherwise the request
        // goes out without them.
        loginDataVault.load()?.let { authToken ->
          conn.setRequestProperty("X-Secret-Id", authToken.secretId)
          conn.setRequestProperty("X-Secret", authToken.secret)
        }
        // With automatic following off, the 3xx response itself is returned, so its Location
        // header can be read.
        conn.instanceFollowRedirects = false   //you still need to handle redirect manually.
        conn.connect()


        // Only 301 and 302 count as redirects; a 303, a 307 or a 200 falls through and the
        // original URI is returned.
        when (conn.responseCode) {
          HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP -> {
            val redirectUrl = conn.getHeaderField("Location")!!.replace("Location: ", "")
            Timber.d(redirectUrl)
            return URI(redirectUrl)
          }
        }
      } finally {
        // Runs on both the redirect return and the fall-through path, so the connection is
        // released either way.
        conn.disconnect()
      }
    } catch (e: MalformedURLException) {
      Timber.d(e.message)
    } catch (e: IOException) {
      Timber.d(e.message)
    } catch (e: URISyntaxException) {
      Timber.d(e.message)
    }
    return original
  }

}
