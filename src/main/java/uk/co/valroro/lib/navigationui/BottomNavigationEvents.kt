/*
 * Passes home refresh requests between screens through a ViewModel scoped to the activity. A
 * fragment or the activity attaches to that same ViewModel and calls requestHomeRefresh. Observers
 * of refreshEvents then receive the current time in milliseconds, wrapped in a SingleUseEvent.
 */
package uk.co.valroro.lib.navigationui

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import timber.log.Timber

import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

class BottomNavigationEvents private constructor(private val viewModel: ViewModel) {
    val refreshEvents: LiveData<SingleUseEvent<Long>>
        get() = viewModel.refreshEvents

    fun requestHomeRefresh() = viewModel.emitHomeRefresh()

    companion object {
        fun Fragment.attachBottomNavigationEvents(): BottomNavigationEvents {
            // The ViewModel comes from the hosting activity rather than the fragment, so every
            // fragment of one activity shares the same LiveData.
            return BottomNavigationEvents(requireActivity().viewModels<ViewModel>().unwrapViewModel())
        }

        fun FragmentActivity.attachBottomNavigationEvents(): BottomNavigationEvents {
            return BottomNavigationEvents(viewModels<ViewModel>().unwrapViewModel())
        }

        private fun Lazy<ViewModel>.unwrapViewModel(): ViewModel {
            return value
        }
    }

    class ViewModel : androidx.lifecycle.ViewModel() {
        val refreshEvents = MutableLiveData<SingleUseEvent<Long>>()

        fun emitHomeRefresh() {
            val milliseconds = System.currentTimeMillis()
            Timber.d("Issued home refresh event=$milliseconds")

            // Assigning value goes through LiveData.setValue, which must be called on the main
            // thread.
            refreshEvents.value = SingleUseEvent(milliseconds)
        }
    }
}
