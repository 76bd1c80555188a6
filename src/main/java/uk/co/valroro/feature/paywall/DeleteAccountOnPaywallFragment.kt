/*
 * Supplies this fragment to code that knows only DeleteAccountFragmentProvider: the nested Module
 * binds that interface to Provider in each activity component, and Provider builds the fragment.
 */
package uk.co.valroro.feature.paywall

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import uk.co.valroro.feature.paywall.ui.DeleteAccountFragmentProvider

@AndroidEntryPoint
class DeleteAccountOnPaywallFragment : Hilt_DeleteAccountOnPaywallFragment() {

    class Provider @Inject constructor() : DeleteAccountFragmentProvider {

        /**
         * Returns a new instance on every call, so no fragment is shared between callers.
         */
        override fun createFragment(): Fragment {
            return DeleteAccountOnPaywallFragment()
        }
    }

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    abstract class Module {

        @Binds
        abstract fun bindDeleteAccountFragmentProvider(
            deleteAccountFragmentProvider: Provider
        ): DeleteAccountFragmentProvider
    }
}
