package uk.co.valroro.feature.iap.ui

import androidx.fragment.app.Fragment

/** Opens the dialog that sells the in-app products of one product name. */
object BuyInAppProductDialogExt {

    /** [onCompleted] runs once a product was bought and the dialog closed. */
    @JvmStatic
    fun show(fragment: Fragment, inAppProductId: String, onCompleted: () -> Unit) {
        BuyInAppProductDialogFragment.newInstance(inAppProductId, onCompleted)
            .show(fragment.childFragmentManager, BuyInAppProductDialogFragment.TAG)
    }

    fun Fragment.BuyInAppProductDialog(inAppProductId: String, onCompleted: () -> Unit) =
        show(this, inAppProductId, onCompleted)
}
