package uk.co.valroro.feature.paywall.domain

import androidx.fragment.app.FragmentActivity

/** Signs the member out from the paywall; onLogOut runs once that is done. */
interface LogOut {
    fun logOut(activity: FragmentActivity, onLogOut: () -> Unit)
}
