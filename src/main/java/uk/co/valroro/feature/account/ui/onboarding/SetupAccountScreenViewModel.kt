/*
 * Loads the account, the configuration and the custom user fields once, turns stored dates into
 * the locale's input format, and then merges that first state with live streams for the saving
 * flag, the edited values, the avatar and the form errors into one StateFlow. Edits go into
 * customValuesStream or SavedStateHandle, and a change signal is sent whenever an edit differs
 * from what was loaded. save() waits for any avatar upload, then updates the display name, then
 * the custom values, then completes onboarding, and stops at the first failure. HTTP 400 responses
 * become per-field errors, and other failures become messages on errorStream.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import android.net.Uri
import androidx.annotation.UiThread
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import okhttp3.ResponseBody
import retrofit2.HttpException
import uk.co.valroro.compose.atom.DateInputFormat
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.ImmutableMap
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.UpdateAccount
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.error.ErrorMapper
import kotlin.math.roundToInt

@HiltViewModel
internal class SetupAccountScreenViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val accountRepository: AccountRepository,
    private val errorMapper: ErrorMapper,
    private val appEvents: AppEvents,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    private val updateAccount: UpdateAccount
) : ViewModel() {

    /**
     * Set during the load to the loaded display name, or to the saved-state name when the loaded
     * name is withheld. onDisplayNameChanged compares edits against it, and save() falls back to
     * it.
     */
    private var lastNameUsed: String? = null

    // Starts completed so that save() does not wait when no upload was queued
    private var uploadJob: Job = Job().apply { complete() }
    /**
     * Holds the values as formatted by the load and is not reassigned afterwards, so
     * updateCustomValue always compares an edit with the loaded value rather than with the
     * previous edit.
     */
    private var currentValues: List<CustomValue> = emptyList()

    /**
     * errorStream is buffered, so error messages wait for a collector. The other two have no
     * buffer, so trySend drops the signal unless a collector is already waiting, while send
     * suspends until one receives.
     */
    private val errorStream = Channel<String>(Channel.UNLIMITED)
    /**
     * Receives trySend from the UI-facing update methods, so a change with no waiting collector is
     * lost.
     */
    private val changeStream = Channel<Boolean>()
    /**
     * save() uses send here, which suspends the save coroutine until a collector takes the signal.
     */
    private val savedStream = Channel<Boolean>()
    private val savingStream = MutableStateFlow(false)
    /**
     * Defaults to an empty string, which the combine step treats as "no avatar picked".
     */
    private val uriStream = savedStateHandle.getStateFlow(AVATAR_URI_KEY, "")
    private val avatarStateFlow = MutableStateFlow(AvatarState())
    private val customValuesStream = MutableStateFlow<List<CustomValue>>(emptyList())
    /**
     * Keys are custom field ids with any "values_" prefix removed, or whatever keys BasicError
     * produces.
     */
    private val formErrorsStreamFlow = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * This load runs once, when collection first starts, and sharing stays active until the view
     * model is cleared, so edits survive a brief loss of subscribers. If the load throws, an empty
     * state with isLoading = false is emitted.
     */
    val state: StateFlow<SetupAccountScreenState> = flow {
        try {
            val account = accountRepository.fetchAccount().await()
            // Only the first configuration emission is used, so later configuration changes do not
            // reload the screen.
            val config = getConfiguration().take(1).firstOrError().await()
            val customFieldResults = accountRepository.getCustomUserFields().await()
            val values = formatCustomValues(customFieldResults, account.customValues)
            customValuesStream.value = values
            currentValues = values
            val name = savedStateHandle.get<String?>(DISPLAY_NAME_KEY)
            // When usernames cannot be edited during onboarding, the account's name is hidden.
            // lastNameUsed then comes from saved state, and if that is also null, save() fails its
            // requireNotNull check.
            val nameText = if (!config.isUsernameEditable && isOnboarding()) {
                null
            } else {
                account.displayName
            }
            lastNameUsed = nameText ?: name
            // The URI comes from saved state, so a picked avatar survives process recreation even
            // before the upload finishes.
            val nextAvatar = AvatarState(
                uri = savedStateHandle.get(AVATAR_URI_KEY),
                image = account.avatar
            )
            avatarStateFlow.value = nextAvatar
            emit(
                SetupAccountScreenState(
                    isLoading = false,
                    avatarState = nextAvatar,
                    fields = ImmutableList(customFieldResults),
                    values = ImmutableList(values),
                    usernameCustomisationDescription = config.usernameCustomisationDescription,
                    accountDisplayName = nameText,
                    userId = account.id
                )
            )
        } catch (error: Exception) {
            // Resets the saving flag so the combined state does not report loading after a failed
            // load.
            setSaving(false)
            handleError(error)
            emit(SetupAccountScreenState(isLoading = false))
        }
    }.flatMapLatest { initialState ->
        combine(
            savingStream,
            customValuesStream,
            uriStream,
            avatarStateFlow,
            formErrorsStreamFlow
        ) { saving: Boolean, values: List<CustomValue>, uri: String, avatarState: AvatarState, formErrors: Map<String, String> ->
            val nextUri = uri.takeIf { it.isNotEmpty() } ?: avatarState.uri ?: initialState.avatarState?.uri
            // Image and progress fall back to the initial state only while the live avatar state
            // holds null for them.
            val nextImage = avatarState.image ?: initialState.avatarState?.image
            val nextProgress = avatarState.progress ?: initialState.avatarState?.progress
            val nextAvatarState = AvatarState(
                uri = nextUri,
                image = nextImage,
                progress = nextProgress
            )
            // isLoading follows the saving flag from here on, and the fields, name and userId stay
            // as they were loaded.
            initialState.copy(
                isLoading = saving,
                avatarState = nextAvatarState,
                formFieldErrors = ImmutableMap(formErrors),
                values = ImmutableList(values)
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = SetupAccountScreenState(isLoading = true)
    )

    /**
     * receiveAsFlow hands each element to only one collector, so with several collectors each
     * message is seen once in total.
     */
    val errorMessages: Flow<String> = errorStream.receiveAsFlow()

    val savedFlow: Flow<Boolean> = savedStream.receiveAsFlow()

    val changedFlow: Flow<Boolean> = changeStream.receiveAsFlow()

    @UiThread
    fun onAvatarSelected(uri: Uri) {
        // Stored before the upload starts so the uriStream-driven state shows the pick at once.
        savedStateHandle[AVATAR_URI_KEY] = uri.toString()
        enqueueUploadJob(uri)
    }

    private fun enqueueUploadJob(uri: Uri) {
        // Before the load has produced a userId, the URI is kept but no upload starts.
        val id = state.value.userId ?: return
        // Cancelling the job also disposes the awaited Completable, so only the latest pick
        // finishes registering.
        if (uploadJob.isActive) {
            uploadJob.cancel()
        }
        uploadJob = viewModelScope.launch {
            // uploadAvatarWithProgress swallows its own errors, so this job ends normally even
            // when the upload fails.
            uploadAvatarWithProgress(uri.toString(), id).await()
        }
    }

    @UiThread
    fun onDisplayNameChanged(value: String) {
        savedStateHandle[DISPLAY_NAME_KEY] = value
        // Re-entering the loaded name sends no signal, but any other value signals on each
        // keystroke.
        if (lastNameUsed != value) {
            changeStream.trySend(true)
        }
    }

    fun updateCustomValue(fieldId: String, value: String?) {
        val next = customValuesStream.value.toMutableList()
        // A missing previous value counts as null, so a null value for a field with no loaded
        // value sends no signal.
        val previous = currentValues.find { it.fieldId.toString() == fieldId }
        if (previous?.value != value) changeStream.trySend(true)
        val index = next.indexOfFirst { it.fieldId.toString() == fieldId }
        // A non-null value replaces an existing entry or is appended. A null value removes the
        // entry, so save() then leaves that field out of the map entirely. fieldId.toInt() throws
        // for a non-numeric id.
        if (value != null) {
            val customValue = CustomValue(
                fieldId = fieldId.toInt(),
                value = value
            )
            if (index != -1) next[index] = customValue else next.add(customValue)
        } else {
            if (index != -1) next.removeAt(index)
        }
        customValuesStream.value = next
    }

    fun updateMultiSelectValue(fieldId: String, values: List<String>) {
        // Multi-select values are joined with the unit separator character
        updateCustomValue(fieldId, values.joinToString("\u001F"))
    }

    fun save() = viewModelScope.launch {
        // Built before the saving flag is set, from the fields of the current state and the latest
        // edited values.
        val customValueMap = buildValueMap(state.value.fields, customValuesStream.value)
        setSaving(true)
        try {
            // Falls back to the loaded name; a missing name is passed to handleError.
            val displayName = requireNotNull(
                savedStateHandle.get<String?>(DISPLAY_NAME_KEY) ?: lastNameUsed
            ) {
                "display name is required"
            }
            // Ensures the avatar upload has finished, or has been cancelled or swallowed, before
            // the profile is submitted.
            uploadJob.join()
            // Each helper has already published errors and cleared the saving flag when it returns
            // false. On success the saving flag is not cleared here.
            if (!updateDisplayName(displayName)) return@launch
            if (!updateCustomValues(customValueMap)) return@launch
            // The analytics event is logged only when onboarding completion succeeds.
            accountRepository.completeOnboarding()
                .doOnComplete(::trackProfileSetupEvent)
                .await()
            savedStream.send(true)
        } catch (error: Exception) {
            setSaving(false)
            handleError(error)
        }
    }

    private suspend fun updateDisplayName(displayName: String): Boolean {
        return try {
            updateAccount.updateDisplayName(displayName).ignoreElement().await()
            accountRepository.clearCache()
            true
        } catch (error: Exception) {
            // A 400 response on the name is parsed with BasicError. Any other failure goes through
            // the combined path in handleError.
            if (error is HttpException && error.code() == 400) {
                formErrorsStreamFlow.value = BasicError(error).errors
            } else {
                handleError(error)
            }
            setSaving(false)
            false
        }
    }

    private suspend fun updateCustomValues(customValueMap: Map<String, String?>): Boolean {
        return try {
            accountRepository.updateCustomUserValues(customValueMap).await()
            accountRepository.clearCache()
            true
        } catch (error: Exception) {
            // A 400 on the custom values is parsed with FieldErrors, so the messages are keyed by
            // field id.
            if (error is HttpException && error.code() == 400) {
                formErrorsStreamFlow.value = FieldErrors.fromThrowable(error).toFieldMessages()
            } else {
                handleError(error)
            }
            setSaving(false)
            false
        }
    }

    private fun setSaving(isSaving: Boolean) {
        savingStream.value = isSaving
    }

    private fun handleError(error: Throwable) {
        // Merges both parsers' results. If either yields field errors, they replace the form
        // errors and no message is sent. Otherwise the mapped message goes to the buffered
        // errorStream.
        val formErrors = BasicError(error).errors +
                FieldErrors.fromThrowable(error).toFieldMessages()
        if (formErrors.isEmpty()) {
            errorStream.trySend(errorMapper.getErrorMessage(error).toString())
        } else {
            formErrorsStreamFlow.value = formErrors
        }
    }

    private fun uploadAvatarWithProgress(uri: String, userId: String): Completable {
        // Progress is set to 0 before the upload starts, so the UI shows the upload right away.
        avatarStateFlow.value = avatarStateFlow.value.copy(progress = 0)
        // Every progress status updates the avatar state. Only the final status is then registered
        // against the user, and singleOrError fails on an upload that emits nothing. Success or
        // failure clears the progress, and onErrorComplete swallows the error.
        return fileUpload(uri)
            .doOnNext(::onUploadProgress)
            .takeLast(1)
            .singleOrError()
            .flatMapCompletable { uploadAvatarFile(userId, it) }
            .doOnComplete(::clearUploadProgress)
            .doOnError(::handleUploadFailure)
            .onErrorComplete()
    }

    private fun uploadAvatarFile(userId: String, status: UploadFileStatus): Completable {
        return onAvatarUpload.uploadAvatar(status.uploadId, userId).ignoreElement()
    }

    fun onUploadProgress(status: UploadFileStatus) {
        // A progress of 42.5 rounds to 43, because roundToInt rounds ties up.
        avatarStateFlow.value = avatarStateFlow.value.copy(progress = status.progress.roundToInt())
    }

    fun trackProfileSetupEvent() {
        appEvents.logEvent("fb_mobile_complete_profile_setup")
    }

    fun clearUploadProgress() {
        avatarStateFlow.value = avatarStateFlow.value.copy(progress = null)
    }

    fun handleUploadFailure(error: Throwable) {
        // The error itself is not reported. Only the progress indicator is cleared.
        clearUploadProgress()
    }

    private fun isOnboarding(): Boolean {
        // Null or any text other than "true" (ignoring case) gives false.
        return savedStateHandle.get<String?>(IS_ONBOARDING_KEY).toBoolean()
    }

    private fun formatCustomValues(
        fieldList: List<CustomUserField>,
        valueList: List<CustomValue>
    ): List<CustomValue> {
        val onboarding = isOnboarding()
        // During onboarding only onboarding fields are kept, and otherwise only the rest. In both
        // cases the field must also be public.
        val filter = fieldList.filter {
            (if (onboarding) {
                it.showOnOnboarding
            } else {
                !it.showOnOnboarding
            }) && it.`public`
        }
        // Values whose field was filtered out are still returned unchanged, because the lookup
        // misses and isDate is false.
        val valueMap = filter.associateBy { it.id }
        // Uses the device's first locale, falling back to UK.
        val locale = application.resources.configuration.locales[0] ?: Locale.UK
        val dateInputFormat = DateInputFormat.fromLocale(locale)
        val dateSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        return valueList.map { value ->
            val isDate = valueMap[value.fieldId]?.valueType == ValueType.DATE
            val valueText = value.value
            if (!isDate || valueText.isBlank()) {
                value
            } else {
                // Stored dates use yyyy-MM-dd. A value that cannot be parsed throws, and the
                // load's catch turns that into an empty state.
                val date = dateSimpleDateFormat.parse(valueText)
                date?.let {
                    value.copy(value = dateInputFormat.format(it.time))
                } ?: value
            }
        }
    }

    private fun buildValueMap(
        fieldList: List<CustomUserField>,
        valueList: List<CustomValue>
    ): Map<String, String?> {
        // Looks fields up across the full loaded field list, not the onboarding-filtered one.
        val fieldMap = fieldList.associateBy { it.id }
        val locale = application.resources.configuration.locales[0] ?: Locale.UK
        val dateInputFormat = DateInputFormat.fromLocale(locale)
        val dateSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        return valueList.map { customValue ->
            val customValueField = fieldMap[customValue.fieldId]
            val isDateField = customValueField?.valueType == ValueType.DATE
            val isNumberField = fieldMap[customValue.fieldId]?.valueType == ValueType.NUMBER
            val text = customValue.value
            // Date text is converted from the locale's input format back to yyyy-MM-dd, or sent as
            // typed if it cannot be parsed. Number and other non-blank text is sent as is, and
            // null or blank text is sent as null.
            when {
                isDateField && !text.isNullOrBlank() -> {
                    customValue.fieldId.toString() to (dateInputFormat.parse(text)
                        ?.let { dateSimpleDateFormat.format(Date(it)) } ?: text)
                }
                isNumberField && !text.isNullOrBlank() -> customValue.fieldId.toString() to text
                !text.isNullOrBlank() -> customValue.fieldId.toString() to text
                else -> customValue.fieldId.toString() to null
            }
        }.toMap()
    }

    /**
     * Gson model of an error body shaped as errors, mapping each key to a list of objects carrying
     * an error message.
     */
    class FieldErrors(
        @SerializedName("errors")
        val errors: Map<String, List<ValidationError>> = emptyMap()
    ) {

        class ValidationError(
            @SerializedName("error")
            val error: String
        )

        fun toFieldMessages(): Map<String, String> {
            return errors.flatMap {
                // A key such as "values_12" becomes "12", which matches the fieldId strings used
                // by the form.
                val fieldId = it.key.replace("values_", "")
                // Only the first message per key is kept, and keys whose first message is blank
                // are dropped.
                val fieldError = it.value.map { error -> error.error }.firstOrNull()
                if (fieldError.isNullOrBlank()) {
                    emptyList()
                } else {
                    listOf(fieldId to fieldError)
                }
            }.toMap()
        }

        companion object {

            fun fromThrowable(throwable: Throwable): FieldErrors {
                if (throwable is HttpException) {
                    val errorBody = throwable.response()?.errorBody()
                    // Non-HTTP errors and responses without a body yield no field errors.
                    return if (errorBody != null) parseErrorBody(errorBody) else FieldErrors()
                }
                return FieldErrors()
            }

            private fun parseErrorBody(body: ResponseBody): FieldErrors {
                return try {
                    val inputStreamReader = InputStreamReader(body.byteStream())
                    val reader = JsonReader(inputStreamReader)
                    // Closes the reader after parsing. Any read or parse failure yields no field
                    // errors.
                    inputStreamReader.use {
                        Gson().fromJson(reader, object : TypeToken<FieldErrors>() {}.type)
                    }
                } catch (ignore: Throwable) {
                    FieldErrors()
                }
            }
        }
    }

    internal companion object {
        /**
         * Read from saved state as a string and interpreted by isOnboarding().
         */
        const val IS_ONBOARDING_KEY = "isOnboarding"

        private const val DISPLAY_NAME_KEY = "user_display_name"
        private const val AVATAR_URI_KEY = "user_avatar_uri"

        @JvmStatic
        fun noop() {}
    }

}
