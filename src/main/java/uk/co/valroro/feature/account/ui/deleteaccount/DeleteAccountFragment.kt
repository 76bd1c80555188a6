/*
 * Shows the account deletion screen: it loads page content through the view model, fills optional
 * sections from the result, and runs deletion after confirmation. onViewCreated binds the lateinit
 * views first, then starts loading and observing the page, wires listeners, and builds the
 * confirmation dialog. A failed load shows an error dialog whose retry reloads through the same
 * observer. Confirming the dialog passes the selected radio option to viewModel.deleteAccount.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.R
import uk.co.valroro.lib.dialog.ThemedDialog

abstract class DeleteAccountFragment : Fragment(R.layout.fragment_delete_account) {

    @Inject
    lateinit var viewModelProvider: Provider<DeleteAccountViewModel>
    /**
     * The factory reads the injected viewModelProvider, so injection must finish before viewModel
     * is first used in loadPage.
     */
    private val viewModel by viewModels<DeleteAccountViewModel> { createViewModelFactory() }

    @Inject
    lateinit var backNavigation: BackNavigation

    @Inject
    lateinit var deletePageDialogs: DeletePageDialogs

    /**
     * Stays null until onViewCreated builds it, and showDialog does nothing while it is null.
     */
    private var dialog: ThemedDialog? = null

    private lateinit var deleteContentGroup: RadioGroup
    private lateinit var pageProgressBar: ContentLoadingProgressBar
    private lateinit var pageContent: View
    private lateinit var ctaConsent: CheckBox
    private lateinit var deleteMyAccount: Button
    private lateinit var keepMyAccount: Button
    private lateinit var subscriptionInstructions: ViewGroup
    private lateinit var deleteContentInstructions: ViewGroup
    private lateinit var instructionsHead: TextView
    private lateinit var cancelCta: TextView
    private lateinit var instructionsFooter: TextView
    private lateinit var deleteAll: RadioButton
    private lateinit var anonymise: RadioButton

    private fun createDialog(): ThemedDialog {
        // Deletion is passed as the OK action, so it starts only after the user confirms in the
        // dialog.
        return deletePageDialogs.deleteAccountConfirmation(fragment = this, onOkCta = ::syncDeleteContent)
    }

    private fun syncDeleteContent() {
        // The call passes true only when delete_all is checked. Picking anonymise, or no selection
        // (-1), passes false.
        val checkedRadioId = deleteContentGroup.checkedRadioButtonId
        viewModel.deleteAccount(deleteAllContent = checkedRadioId == R.id.delete_all)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return DeleteAccountViewModel.factory(viewModelProvider)
    }

    private fun bindViews(view: View) {
        // The !! means the layout must contain every one of these ids, or view binding fails
        // immediately.
        deleteContentGroup = view.findViewById<RadioGroup>(R.id.delete_content_group)!!
        pageProgressBar = view.findViewById<ContentLoadingProgressBar>(R.id.page_progress_bar)!!
        pageContent = view.findViewById<View>(R.id.page_content)!!
        ctaConsent = view.findViewById<CheckBox>(R.id.cta_consent)!!
        deleteMyAccount = view.findViewById<Button>(R.id.delete_my_account)!!
        keepMyAccount = view.findViewById<Button>(R.id.keep_my_account)!!
        subscriptionInstructions = view.findViewById<ViewGroup>(R.id.subscription_instructions)!!
        deleteContentInstructions = view.findViewById<ViewGroup>(R.id.delete_content_instructions)!!
        instructionsHead = view.findViewById<TextView>(R.id.instructions_head)!!
        cancelCta = view.findViewById<TextView>(R.id.cancel_cta)!!
        // LinkMovementMethod lets the user tap links inside the cancel text.
        cancelCta.movementMethod = LinkMovementMethod.getInstance()
        instructionsFooter = view.findViewById<TextView>(R.id.instructions_footer)!!
        deleteAll = view.findViewById<RadioButton>(R.id.delete_all)!!
        anonymise = view.findViewById<RadioButton>(R.id.anonymise)!!
    }

    private fun setListeners() {
        ctaConsent.setOnCheckedChangeListener { buttonView, isChecked ->
            onConsentChanged(buttonView, isChecked)
        }
        deleteMyAccount.setOnClickListener { showDialog() }
        keepMyAccount.setOnClickListener { navigateBack() }
    }

    private fun onConsentChanged(button: CompoundButton, isChecked: Boolean) {
        // The delete button is enabled only while the consent box is checked.
        deleteMyAccount.isEnabled = isChecked
    }

    private fun showDialog() {
        dialog?.show()
    }

    private fun navigateBack() {
        backNavigation.goBack(this)
    }

    private fun showDeleteContent(instructions: DeleteAccountPage.DeleteContentInstructions?) {
        if (instructions == null) {
            deleteContentInstructions.isVisible = false
        } else {
            deleteContentInstructions.isVisible = true
            deleteAll.text = instructions.deleteAllText
            anonymise.text = instructions.anonymiseText
        }
    }

    private fun loadPage() {
        pageProgressBar.isVisible = true
        pageProgressBar.show()
        viewModel.loadPage()
        // The observer is tied to viewLifecycleOwner and registered only here, so reloads deliver
        // their results to it.
        viewModel.page().observe(viewLifecycleOwner, ::onPageLoaded)
    }

    private fun onPageLoaded(result: Result<DeleteAccountPage>) {
        pageProgressBar.hide()
        pageProgressBar.isVisible = false
        // A null exception means the load succeeded, so getOrThrow below cannot throw.
        val data = result.exceptionOrNull()
        if (data == null) {
            val content = result.getOrThrow()
            pageContent.isVisible = true
            ctaConsent.isVisible = content.consentRequired
            showSubscriptionInstructions(instructions = content.subscriptionInstructions)
            showDeleteContent(instructions = content.deleteContentInstructions)
        } else {
            pageContent.isVisible = false
            // A new error dialog is built for each failure, and its retry calls reloadPage.
            deletePageDialogs.errorDialog(
                fragment = this,
                error = data,
                onRetryCta = ::reloadPage
            ).show()
        }
    }

    private fun reloadPage() {
        // The observer is not registered again here, because the one from loadPage receives the
        // new result.
        pageProgressBar.isVisible = true
        pageProgressBar.show()
        viewModel.loadPage()
    }

    private fun showSubscriptionInstructions(instructions: DeleteAccountPage.SubscriptionInstructions?) {
        if (instructions == null) {
            subscriptionInstructions.isVisible = false
        } else {
            subscriptionInstructions.isVisible = true
            instructionsHead.text = instructions.head
            // A null or blank cancel text hides the view, but the text is still assigned.
            cancelCta.isVisible = !instructions.cancelCta.isNullOrBlank()
            cancelCta.text = instructions.cancelCta
            instructionsFooter.text = instructions.footer
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before loadPage and setListeners touch the lateinit fields.
        bindViews(view)
        loadPage()
        setListeners()
        dialog = createDialog()
    }
}
