/*
 * Shows a dialog fragment that lists the in-app products of one product name and buys the one the
 * member taps. The product name travels in the fragment arguments to BuyInAppProductViewModel. Its
 * products LiveData fills the list, and its purchaseResults LiveData drives a
 * PurchasedItemStatusDialog. The caller's callback sits in StateViewModel, so it survives
 * recreation. Static companion handlers do the work for the lifecycle methods and listeners, and
 * onDismiss runs the callback only after a purchase reached acknowledgement.
 */
package uk.co.valroro.feature.iap.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.lib.billingclient.BillingError

/**
 * Lists the in-app products sold under one product name, each with a button that buys it. The
 * purchase steps show in a progress dialog; once the store acknowledged the purchase the dialog
 * closes and the caller's completion callback runs.
 */
@AndroidEntryPoint
class BuyInAppProductDialogFragment : Hilt_BuyInAppProductDialogFragment(R.layout.dialog_buy_in_app_product) {

    /** What outlives a configuration change: the caller's callback and whether a purchase completed. */
    class StateViewModel : ViewModel() {
        /**
         * Filled in onCreate from pendingOnCompleted; it stays null when the fragment was built
         * without newInstance, and then a completed purchase notifies no one.
         */
        var onCompleted: (() -> Unit)? = null
        /**
         * Set on an acknowledged purchase and cleared by onDismiss before the callback runs, so
         * one purchase triggers the callback at most once.
         */
        var completed: Boolean = false
    }

    /**
     * Scoped to this fragment's own ViewModelStore, so it is kept across configuration changes but
     * dropped with the fragment; the store is read only on the first .value access.
     */
    private val stateViewModel = ViewModelLazy(
        StateViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    /**
     * Created through the Hilt-aware default factory of the base class, which fills its
     * SavedStateHandle from this fragment's arguments.
     */
    private val viewModel: BuyInAppProductViewModel by viewModels()

    /** Set before the dialog is shown; moved into the state view model once it exists. */
    private var pendingOnCompleted: (() -> Unit)? = null

    /**
     * Both are null whenever no purchase is in progress; they are set together on the first
     * purchase step and cleared together on failure or when the view goes away.
     */
    private var statusDialog: PurchasedItemStatusDialog? = null
    private var statusAlert: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change the new instance has no pending callback, so the one the
        // state view model already holds stays in place.
        pendingOnCompleted?.let { stateViewModel.value.onCompleted = it }
        pendingOnCompleted = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first access of products starts the product query; a recreated view re-observes the
        // same LiveData and gets the last result without a new query.
        viewModel.products.observe(viewLifecycleOwner) { result -> onProductQueryResult(this, viewModel, result) }
        viewModel.purchaseResults.observe(viewLifecycleOwner) { result -> onPurchaseResult(this, stateViewModel.value, result) }
    }

    override fun onDestroyView() {
        // The alert is dismissed so it does not outlive the view, and the status dialog is
        // forgotten because it was built for this view's lifecycle; the next purchase step builds
        // a new one.
        statusAlert?.dismiss()
        statusAlert = null
        statusDialog = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the one onPurchaseResult triggers after
        // acknowledgement.
        onDismiss(this, stateViewModel, Unit)
    }

    companion object {
        const val TAG = "BuyInAppProductDialog"

        fun newInstance(productName: String, onCompleted: () -> Unit): BuyInAppProductDialogFragment =
            BuyInAppProductDialogFragment().apply {
                // The view model reads the product name back from its SavedStateHandle under this
                // same key.
                arguments = bundleOf(BuyInAppProductViewModel.PRODUCT_NAME_KEY to productName)
                // A lambda cannot go into the arguments Bundle, so it is held on the instance
                // until onCreate moves it into StateViewModel.
                pendingOnCompleted = onCompleted
            }

        @JvmStatic
        fun onProductQueryResult(
            fragment: BuyInAppProductDialogFragment,
            viewModel: BuyInAppProductViewModel,
            result: BuyInAppProductViewModel.ProductQueryResult,
        ): Any {
            // A result delivered when no view exists changes nothing.
            val view = fragment.view ?: return Unit
            ViewCompat.requireViewById<View>(view, R.id.in_app_progress).isVisible = false
            val error = ViewCompat.requireViewById<TextView>(view, R.id.in_app_error)
            val list = ViewCompat.requireViewById<LinearLayout>(view, R.id.in_app_products)
            // Rows are rebuilt from scratch on each delivery, so a redelivered result never
            // duplicates them.
            list.removeAllViews()
            when (result) {
                is BuyInAppProductViewModel.ProductQueryResult.Success -> {
                    // The empty message shows only for a successful query with no products; the
                    // text is set either way but stays hidden otherwise.
                    error.isVisible = result.products.isEmpty()
                    error.setText(R.string.in_app_products_empty)
                    result.products.forEach { product ->
                        val row = LayoutInflater.from(view.context).inflate(R.layout.item_in_app_product, list, false)
                        ViewCompat.requireViewById<TextView>(row, R.id.in_app_product_title).text = product.title
                        ViewCompat.requireViewById<TextView>(row, R.id.in_app_product_description).text = product.description
                        ViewCompat.requireViewById<Button>(row, R.id.in_app_product_buy).apply {
                            // The store price labels the button; without a price, the generic buy
                            // text is used.
                            text = product.price ?: fragment.getString(R.string.in_app_product_buy)
                            setOnClickListener { onBuyClick(viewModel, fragment, product, it) }
                        }
                        list.addView(row)
                    }
                }
                is BuyInAppProductViewModel.ProductQueryResult.Failure -> {
                    // A failed query leaves the list empty and shows the failure text instead.
                    error.isVisible = true
                    error.setText(R.string.in_app_products_failed)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onBuyClick(viewModel: BuyInAppProductViewModel, fragment: BuyInAppProductDialogFragment, product: InAppProduct, view: View) {
            // The purchase needs the hosting activity; requireActivity throws if the fragment is
            // no longer attached.
            viewModel.buy(fragment.requireActivity(), product)
        }

        /**
         * Each purchase step moves the progress dialog on; an acknowledged purchase completes and
         * closes the dialog. A failure other than the member cancelling is shown.
         */
        @JvmStatic
        fun onPurchaseResult(fragment: BuyInAppProductDialogFragment, state: StateViewModel, result: Result<*>): Any {
            // The first successful step creates and shows the status dialog; later steps reuse it
            // and only update its status.
            result.fold(
                onSuccess = { value ->
                    val item = value as PurchasedItem<*>
                    val dialog = fragment.statusDialog
                        ?: PurchasedItemStatusDialog.create(fragment.requireContext(), fragment.viewLifecycleOwner).also {
                            // Kept on the fragment so that later steps reuse the dialog and
                            // onDestroyView can dismiss the alert.
                            fragment.statusDialog = it
                            fragment.statusAlert = it.createAlert().apply { show() }
                        }
                    dialog.showStatus(item.status)
                    if (item.status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) {
                        // completed must be set before dismiss, because dismissing calls
                        // onDismiss, which checks this flag to decide whether to run the caller's
                        // callback.
                        state.completed = true
                        fragment.statusAlert?.dismiss()
                        fragment.dismiss()
                    }
                },
                onFailure = { error ->
                    fragment.statusAlert?.dismiss()
                    fragment.statusAlert = null
                    fragment.statusDialog = null
                    if (!BillingError.checkError(error)) {
                        // The failure text goes into the same error view that the product query
                        // uses; without a view it is not shown.
                        fragment.view?.let { view ->
                            val text = ViewCompat.requireViewById<TextView>(view, R.id.in_app_error)
                            text.isVisible = true
                            text.setText(R.string.in_app_product_purchase_failed)
                        }
                    }
                },
            )
            return Unit
        }

        /** Once the dialog closes after a completed purchase, the caller is told. */
        @JvmStatic
        fun onDismiss(fragment: BuyInAppProductDialogFragment, stateViewModel: ViewModelLazy<*>, unit: Unit): Any {
            // The lazy is typed with a wildcard, so its value is cast back; this access also
            // creates the state view model if nothing did earlier.
            val state = stateViewModel.value as StateViewModel
            if (state.completed) {
                // Reset before invoking, so a later dismissal with the same state does not run the
                // callback again.
                state.completed = false
                // Null when no callback was handed over, and then nothing runs.
                state.onCompleted?.invoke()
            }
            return Unit
        }
    }
}
