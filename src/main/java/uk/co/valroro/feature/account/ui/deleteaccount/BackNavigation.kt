package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.fragment.app.Fragment

/** Leaves the delete-account page the way its host expects. */
interface BackNavigation {
    fun goBack(fragment: Fragment)
}
