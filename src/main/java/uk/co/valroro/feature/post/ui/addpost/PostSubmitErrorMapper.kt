/*
 * Turns a post-submit failure into a user-facing message. For HTTP errors it reads the parsed
 * "schedule" field error and picks a dedicated string for "invalid" or "not_permitted". Any other
 * HTTP error, or any non-HTTP throwable, gives its message followed by a generic error string.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.app.Application
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R as AppResources

class PostSubmitErrorMapper @Inject constructor(
    private val application: Application,
) {

    fun toErrorMessage(error: Throwable): String {
        return when (error) {
            is HttpException -> {
                val errors = BasicError.parseErrors(error)
                when (errors["schedule"]) {
                    "invalid" -> application.getString(AppResources.string.post_schedule_invalid)
                    "not_permitted" -> application.getString(AppResources.string.post_schedule_not_permitted)
                    else -> "${error.message()} ${application.getString(AppResources.string.post_submit_http_error)}"
                }
            }

            else -> "${error.message} ${application.getString(AppResources.string.post_submit_error)}"
        }
    }
}
