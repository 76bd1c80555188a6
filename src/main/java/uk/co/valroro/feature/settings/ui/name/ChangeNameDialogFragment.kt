/*
 * Runs a dialog for changing the username. It fills the input with the current name from the
 * arguments and checks every edit against that name and a 26-character limit. Confirm is enabled
 * only while the validator reports a change. Each validator outcome is posted to the view model as
 * a UserInput event, and its Ready state turns that into helper text or clears it. View model
 * states and update events then report a refusal in an alert, an unknown failure in a toast, or
 * success, which hands a name to onSuccess and dismisses. View references and the text watcher
 * live from onViewCreated to onDestroyView.
 */
package uk.co.valroro.feature.settings.ui.name

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.ui.onboarding.UsernameValidator
import uk.co.valroro.feature.settings.R
import uk.co.valroro.lib.resources.R as AppResources

@AndroidEntryPoint
class ChangeNameDialogFragment : Hilt_ChangeNameDialogFragment<String>() {

    /**
     * Scoped to this fragment through viewModels(), so state and events survive configuration
     * changes while the fragment does.
     */
    val viewModel: ChangeNameDialogVM by viewModels()

    private var descriptionView: TextView? = null
    /**
     * Exposed as a plain internal field rather than a property, so other code in the module can
     * read the input view directly.
     */
    @JvmField
    internal var usernameInput: TextInputEditText? = null
    private var inputLayout: TextInputLayout? = null

    private var cancelButton: View? = null
    private var confirmButton: View? = null

    private var counterView: TextView? = null

    /**
     * Kept only so onDestroyView can detach the listener that doOnTextChanged installed.
     */
    private var textWatcher: TextWatcher? = null

    override val layoutId = R.layout.feature_settings_dialog_change_name

    override fun onDestroyView() {
        // The watcher is removed before super so that no edit fires it after the view is gone,
        // since it captures the validator, buttons and counter.
        textWatcher?.run { usernameInput?.removeTextChangedListener(this) }
        textWatcher = null
        super.onDestroyView()
    }

    internal companion object {

        private const val KEY_USERNAME = "username"

        /**
         * Shared by the validator and the counter, so both treat 27 characters as the first length
         * over the limit.
         */
        private const val MAX_USERNAME_LENGTH = 26
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descriptionView = view.findViewById(R.id.change_name_description)

        usernameInput = view.findViewById(R.id.change_name_input)
        inputLayout = view.findViewById(R.id.change_name_input_layout)

        cancelButton = view.findViewById(R.id.change_name_cancel_button)
        confirmButton = view.findViewById(R.id.change_name_confirm_button)

        counterView = view.findViewById(R.id.change_name_counter)

        val activeColor = requireActivity().getColor(uk.co.valroro.lib.legacy.theme.R.color.legacyColor4)
        usernameInput?.backgroundTintList = ColorStateList.valueOf(activeColor)

        val username: String? = arguments?.getString(KEY_USERNAME)
        val validatorCallback = object : UsernameValidator.Callback {
            // Accepted input posts an event with no text, which clears helper text from an
            // earlier error.
            override fun onAccepted() {
                viewModel.onEvent(
                    ChangeNameDialogViewEvent.UserInput(
                        text = null,
                    ),
                )
            }

            override fun onUnchanged() {
                showError(AppResources.string.username_error_unchanged)
            }

            override fun onTooLong() {
                showError(AppResources.string.username_error_too_long)
            }

            override fun onTooShort() {
                showError(AppResources.string.username_error_too_short)
            }

            private fun showError(messageId: Int) {
                viewModel.onEvent(
                    ChangeNameDialogViewEvent.UserInput(
                        text = getString(messageId),
                    ),
                )
            }
        }
        // The validator is given the original name so that it can report an unchanged entry as
        // well as entries that are too short or too long.
        val usernameValidator = UsernameValidator(username, MAX_USERNAME_LENGTH, validatorCallback)

        descriptionView?.text = Html.fromHtml(
            getString(
                AppResources.string.change_name_description,
                arguments?.getString(KEY_USERNAME),
            ),
            Html.FROM_HTML_MODE_COMPACT,
        )

        confirmButton?.setOnClickListener(ChangeNameClickListener(usernameValidator, this))
        cancelButton?.setOnClickListener {
            dismiss()
        }

        // Each edit re-runs validation and recomputes the counter, and the validator's result
        // alone decides whether confirm is enabled.
        textWatcher = usernameInput?.doOnTextChanged { sequence, _, _, _ ->
            val text = sequence?.toString()
            val isChanged = usernameValidator.validate(text)

            confirmButton?.isEnabled = isChanged

            updateCounter()
        }

        usernameInput?.setText(username)
        // Places the cursor after the prefilled name, or at 0 when no name was passed.
        usernameInput?.setSelection(username?.length ?: 0)

        // Sets the initial confirm state and counter from the prefilled text.
        val isChanged = usernameValidator.validate(usernameInput?.text.toString())

        confirmButton?.isEnabled = isChanged

        updateCounter()

        viewModel.viewState.observe(
            viewLifecycleOwner,
            ::updateUi,
        )

        // A refused name (taken, or no longer changeable) is shown with the server's reason; the
        // shown update is then cleared, so it isn't shown again.
        viewModel.updateEvent.observe(viewLifecycleOwner) { update ->
            if (update.errorTitle != null || update.errorMessage != null) {
                // The dialog has a single OK button with no listener, so it only dismisses itself.
                AlertDialog.Builder(requireContext())
                    .setTitle(update.errorTitle)
                    .setMessage(update.errorMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                update.onConsume?.invoke()
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Success
                is ChangeNameDialogVM.ViewState.RequestSuccessApp -> {
                    // The name reported here is the one in the input, not one returned by the
                    // request.
                    onSuccess?.invoke(
                        usernameInput?.text.toString(),
                    )
                    dismiss()
                }
                is ChangeNameDialogVM.ViewState.RequestSuccessSdk -> Unit
                is ChangeNameDialogVM.ViewState.RequestError -> Unit
            }
        }
    }

    private fun updateUi(state: ChangeNameDialogView) {
        when (state) {
            is ChangeNameDialogView.Ready -> {
                // A Ready state sets the confirm button from its isEmpty flag, which overrides
                // whatever the text watcher last set.
                confirmButton?.isEnabled = state.isEmpty
                when (state.text) {
                    // An event with no text, which comes from accepted input, hides the helper
                    // line.
                    null -> {
                        inputLayout?.isHelperTextEnabled = false
                    }
                    else -> {
                        // The error display is switched off so that the message appears as helper
                        // text instead.
                        inputLayout?.isErrorEnabled = false
                        inputLayout?.isHelperTextEnabled = true
                        inputLayout?.helperText = state.text
                    }
                }
            }
            // While the name is being sent the dialog stays as it is.
            is ChangeNameDialogView.Progress -> Unit
            is ChangeNameDialogView.Error -> {
                Toast.makeText(activity, "Unknown", Toast.LENGTH_LONG).show()
                // Confirm is enabled again so the user can retry after an unknown failure.
                confirmButton?.isEnabled = true
            }
            is ChangeNameDialogView.Success -> {
                // Unlike the success path in the state observer, this one reports the name carried
                // by the state.
                onSuccess?.invoke(state.name)
                dismiss()
            }
        }
    }

    // Shows the current length against the limit and highlights it once the limit is exceeded
    private fun updateCounter() {
        // A missing input or text counts as length 0.
        val inputSize = usernameInput?.text?.length ?: 0
        counterView?.text = "$inputSize/$MAX_USERNAME_LENGTH"

        // For example, 26 characters shows "26/26" in legacyColor6, and 27 shows "27/26" in
        // legacyColor8.
        val color = when (inputSize > MAX_USERNAME_LENGTH) {
            true -> uk.co.valroro.lib.legacy.theme.R.color.legacyColor8
            else -> uk.co.valroro.lib.legacy.theme.R.color.legacyColor6
        }
        val textColor = requireActivity().getColor(color)
        counterView?.setTextColor(textColor)
    }
}
