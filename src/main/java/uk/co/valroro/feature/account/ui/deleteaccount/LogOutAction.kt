package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.fragment.app.FragmentActivity

/** Signs the user out once the account is deleted. */
interface LogOutAction {
    fun logOut(activity: FragmentActivity)
}
