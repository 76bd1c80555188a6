/*
 * A dialog for changing the account's e-mail address, driven by ChangeEmailDialogVM. The view
 * model holds the current state. Each edit to the field dispatches a UserInput event, and the view
 * model turns it into a new state. The fragment observes that state: it updates the field and save
 * button, shows a success dialog, or shows an error dialog. The current address arrives in the
 * arguments under EXTRA_CURRENT_EMAIL. It must be copied into the view model before any input is
 * checked, because validity compares the typed text against it.
 */
package uk.co.valroro.feature.settings.ui.email

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.ui.register.RegistrationValidator
import uk.co.valroro.feature.settings.R
import uk.co.valroro.lib.legacy.theme.R as ThemeR
import uk.co.valroro.lib.resources.R as ResourcesR

@AndroidEntryPoint
class ChangeEmailDialogFragment : Hilt_ChangeEmailDialogFragment<String>() {

    val viewModel: ChangeEmailDialogVM by viewModels()

    /**
     * Each view is looked up only on first read, through requireView(), so these must not be read
     * before the view exists. The first lookup is then cached.
     */
    internal val subtitleView: TextView? by lazy { requireView().findViewById(R.id.description) }
    @JvmField
    internal val emailInputLazy = lazy { requireView().findViewById<TextInputEditText?>(R.id.input) }
    internal val emailInput: TextInputEditText? by emailInputLazy
    internal val emailLayout: TextInputLayout? by lazy { requireView().findViewById(R.id.input_layout) }
    internal val cancelButton: View? by lazy { requireView().findViewById(R.id.cancel) }
    @JvmField
    internal val saveButtonLazy = lazy { requireView().findViewById<View?>(R.id.submit) }
    internal val submitButton: View? by saveButtonLazy

    override val layoutId: Int
        get() = R.layout.fragment_change_email_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This becomes null when the argument is absent. In that case no typed address equals it,
        // and the subtitle is formatted with a null value.
        viewModel.originalEmail = arguments?.getString(EXTRA_CURRENT_EMAIL)
        emailInput?.backgroundTintList =
            ColorStateList.valueOf(requireActivity().getColor(ThemeR.color.legacyColor4))
        // Observing with the fragment as lifecycle owner means states are only delivered while it
        // is started.
        viewModel.viewState.observe(this) { state ->
            when (state) {
                // The save button follows the typed address's validity, its error shows on the field.
                is ChangeEmailDialogView.Ready -> ChangeEmailDialogStateHandler(this, 0).invoke(state)

                is ChangeEmailDialogView.Success -> {
                    val message = state.message
                    // A Success with a null message shows nothing and leaves the dialog open.
                    message?.let {
                        // the settings screen reloads the account, whose row shows the new address
                        onSuccess?.invoke(message)
                        showSuccessDialogWithMessage(message) {
                            dismiss()
                        }
                    }
                }

                is ChangeEmailDialogView.Error -> {
                    emailInput?.setTextAppearance(R.style.TextAppearance_Error)
                    // The message must be non-null here, or this throws.
                    showErrorDialogWithMessage(state.message!!)
                }
            }
        }
        emailLayout?.hint = getString(ResourcesR.string.change_email_hint)
        subtitleView?.text = getString(ResourcesR.string.change_email_description, viewModel.originalEmail)
        emailLayout?.isCounterEnabled = false

        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.dispatch(
                    ChangeEmailDialogViewEvent.UserInput(
                        valid = RegistrationValidator.isValidEmail(editable.toString()) && editable.toString() != viewModel.originalEmail,
                        message = if (RegistrationValidator.isValidEmail(editable.toString())) null else viewModel.application.getString(
                            ResourcesR.string.invalid_email_error
                        )
                    )
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        submitButton?.setOnClickListener(ChangeEmailClickListener(this, 0))

        cancelButton?.setOnClickListener { dismissWithCancel() }
        // This initial state checks only the format of any prefilled text, not whether it differs
        // from the original.
        submitButton?.isEnabled =
            emailInput?.text?.toString()?.let { RegistrationValidator.isValidEmail(it) } ?: false
    }

    companion object {
        /**
         * This is the argument key under which the caller must supply the current address.
         */
        const val EXTRA_CURRENT_EMAIL = "email"
    }
}
