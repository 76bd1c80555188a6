package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment

/** Makes the delete-account screen shown from the paywall. */
interface DeleteAccountFragmentProvider {
    fun createFragment(): Fragment
}
