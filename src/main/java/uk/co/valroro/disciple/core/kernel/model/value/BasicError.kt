/*
 * Wraps a failure as a code, a message, the cause and a field-to-message map. The secondary
 * constructor parses field errors out of a Retrofit HttpException body but keeps the code at -1.
 * fromThrowable takes the HTTP status but leaves the map empty.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader
import retrofit2.HttpException

data class BasicError(
  val errorCode: Int = -1,
  val errorMessage: String,
  val exception: Throwable? = null,
  val errors: Map<String, String> = emptyMap()
) {
  constructor(e: Throwable) : this(
    errorMessage = e.localizedMessage ?: "",
    exception = e,
    errors = parseErrors(e)
  )

  companion object {
    fun parseErrors(throwable: Throwable): Map<String, String> {
      // Any throwable other than HttpException, or one without a response, has no field errors.
      val response = (throwable as? HttpException)?.response() ?: return emptyMap()
      val parsedErrors = response.errorBody()?.let { body ->
        // An unreadable or malformed error body yields no field errors
        try {
          InputStreamReader(body.byteStream()).use {
            val reader = JsonReader(it)
            // Gson returns null for an empty body, which falls through to the empty map below.
            Gson().fromJson<ErrorData>(reader, object : TypeToken<ErrorData>() {}.type)?.toMap()
          }
        } catch (ex: Throwable) {
          emptyMap<String, String>()
        }
      }
      return parsedErrors ?: emptyMap()
    }

    fun fromThrowable(e: Throwable): BasicError {
      var errorCode = -1
      if (e is HttpException) {
        errorCode = e.code()
      }

      val errorMessage = e.localizedMessage ?: "unknown"
      return BasicError(errorCode = errorCode, errorMessage = errorMessage, exception = e)
    }

    private class ErrorData {
      @SerializedName("errors")
      private val errors: Map<String, String>? = null
      @SerializedName("error")
      private val error: Map<String, String>? = null

      fun toMap(): Map<String, String> {
        // Entries under error override those under errors on the same key: {email: taken} plus
        // {email: invalid} gives {email: invalid}.
        return (errors ?: emptyMap()).plus(error ?: emptyMap())
      }
    }
  }
}
