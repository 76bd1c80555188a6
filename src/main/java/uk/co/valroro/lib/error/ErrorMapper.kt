/*
 * Turns a throwable into a user-facing string. I/O failures become the network error resource, and
 * HTTP failures report the request URL with the exception message. Anything else joins its own
 * message and its cause's message, falling back to the generic error resource. The three alias
 * methods all delegate to getErrorMessage.
 */
package uk.co.valroro.lib.error

import android.app.Application
import android.content.Context

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

import uk.co.valroro.lib.resources.R

class ErrorMapper(private val context: Context) {

    @Inject
    constructor(application: Application) : this(application as Context)

    fun getNetworkErrorMessage(): String {
        return context.getString(R.string.network_error)
    }

    /**
     * In the last branch, a message "timeout" with a cause message "timeout" collapses to one line
     * through distinct, and with neither message the joined text is blank, so the generic string
     * is returned.
     */
    fun getErrorMessage(throwable: Throwable): String = when (throwable) {
        is IOException -> getNetworkErrorMessage()
        is HttpException -> {
            // With no response or request the url is null, and the text then reads url=null.
            val url = throwable.response()?.raw()?.request?.url
            "url=${url.toString()} message=${throwable.message}"
        }
        else -> listOfNotNull(throwable.message, throwable.cause?.message).distinct().joinToString(separator = "\n")
            .ifBlank { context.getString(R.string.generic_error) }
    }

    fun toFriendlyFormat(throwable: Throwable): String = getErrorMessage(throwable)

    fun map(throwable: Throwable): String = getErrorMessage(throwable)

    fun mapToMessage(throwable: Throwable): String = getErrorMessage(throwable)
}
