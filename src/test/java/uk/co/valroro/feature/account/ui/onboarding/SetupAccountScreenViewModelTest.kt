package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Observable
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.NetworkUpdateAccount
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Profile setup job: saving the form sets the member's name on the server and completes onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetupAccountScreenViewModelTest {

    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun savingSetsTheNameAndCompletesOnboarding() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val retrofit = accounts.retrofit("ann@example.com")
        val application = ApplicationProvider.getApplicationContext<Application>()
        val mapper = AccountMapper(ImageMapper())
        val api = { retrofit.create(AccountApi::class.java) }
        val configuration = GetConfiguration { Observable.just(Configuration()) }
        val viewModel = SetupAccountScreenViewModel(
            application,
            SavedStateHandle(),
            configuration,
            AccountRepository({ retrofit }, NetworkObserveAccount(api, mapper), MemoryVault(), AccountConverter(), mapper, configuration),
            ErrorMapper(application),
            unused(AppEvents::class.java),
            unused(FileUpload::class.java),
            OnAvatarUpload(NoPubNub, ImageMapper(), Gson(), { retrofit }),
            NetworkUpdateAccount(api, mapper),
        )
        var state: SetupAccountScreenState? = null
        viewModel.state.asLiveData().observeForever { state = it }
        var saved = false
        viewModel.viewModelScope.launch { viewModel.savedFlow.collect { saved = it } }
        awaitMain { state?.isLoading == false }
        assertEquals("ann", state!!.accountDisplayName)

        viewModel.onDisplayNameChanged("Ann Smith")
        viewModel.save()
        awaitMain { saved }

        val account = JsonParser.parseString(accounts.call("ann@example.com", "/api/v1/account")).asJsonObject.getAsJsonObject("account")
        assertEquals("Ann Smith", account.get("display_name").asString)
        assertTrue(account.get("onboarding_completed").asBoolean)
    }

    /** Uploads and app events are not reached here: no avatar is picked, and their calls return nothing. */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
}
