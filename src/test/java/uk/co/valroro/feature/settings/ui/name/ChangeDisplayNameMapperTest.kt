/*
 * Tests how refusals of a display-name change become title and message pairs, and the full rename
 * path against a local Backend. The mapper is built around a ChangeNameDialogVM whose repository
 * points at localhost, because the mapping test only feeds it ready-made HTTP 422 responses. The
 * second test drives the view model itself and waits with awaitMain until viewState or updateEvent
 * changes.
 */
package uk.co.valroro.feature.settings.ui.name

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.awaitMain
import uk.co.valroro.lib.resources.R
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeDisplayNameMapperTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    /**
     * This Retrofit points at localhost and is here only to build the view model the mapper needs.
     */
    private val mapper = ChangeDisplayNameMapper(
        ChangeNameDialogVM(application, SettingsRepository { Retrofit.Builder().baseUrl("http://localhost/").build() })
    )

    /**
     * Builds a 422 error response whose JSON body holds the errors object the mapper reads.
     */
    private fun refused(json: String): Response<ChangeDisplayNameResponseDto> =
        Response.error(422, json.toResponseBody("application/json".toMediaType()))

    @Test
    fun `a taken name asks for another, an account that may not change it is told so, other refusals list the errors`() {
        // A display_name error of not_available maps to the g3 and h3 string pair.
        val dto = mapper(refused("""{"errors": {"display_name": "not_available"}}"""))

        assertEquals(application.getString(R.string.g3) to application.getString(R.string.h3), dto.error)
        val unavailable = mapper(refused("""{"errors": {"user": "display_name_change_unavailable"}}"""))
        val other = mapper(refused("""{"errors": {"display_name": "too_rude"}}"""))

        // A user error of display_name_change_unavailable maps to the B4 and j2 pair.
        assertEquals(application.getString(R.string.B4) to application.getString(R.string.j2), unavailable.error)
        // Any other error gets the bc title and the c3 message with the errors object appended in
        // map form, here " {display_name=too_rude}".
        assertEquals(
            application.getString(R.string.bc) to application.getString(R.string.c3) + " {display_name=too_rude}",
            other.error
        )
    }

    /** Name job: the dialog's view model sends the new name and the account has it; a name another member has is refused. */
    @Test
    fun `a new name is kept on the account and one another member has is refused`() = Backend.start("{}").use { backend ->
        val accounts = SignedIn(backend)
        accounts.register("member@example.com")
        // A second member is registered so that the later rename to a name another member holds is
        // refused.
        accounts.register("other@example.com")
        val viewModel = ChangeNameDialogVM(application, SettingsRepository { accounts.retrofit("member@example.com") })

        viewModel.updateName("Renamed")
        // updateName does not finish at once, so the test polls the main looper until the view
        // state becomes Success before asking the server.
        awaitMain { viewModel.viewState.value is ChangeNameDialogView.Success }
        // The account endpoint is read back as raw JSON and searched for the new display_name.
        assertTrue(accounts.call("member@example.com", "/api/v1/account").contains("\"display_name\":\"Renamed\""))

        viewModel.updateName("Other")
        awaitMain { viewModel.updateEvent.value != null }
        // A refused rename arrives through updateEvent, not viewState, with the same g3 title the
        // mapper gives a not_available error.
        assertEquals(application.getString(R.string.g3), viewModel.updateEvent.value!!.errorTitle)
    }
}
