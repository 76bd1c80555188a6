/*
 * Opens the post-on-wall screen from whichever fragment hosts the given view and routes its
 * fragment result back to the caller. Before navigating, any pending result under the shared key
 * is cleared and a listener is registered. The listener clears the result again and hands the
 * group key to the callback. Dagger binds this class as the interface implementation.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.findFragment
import androidx.fragment.app.setFragmentResultListener
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation.Companion.GROUP_KEY_ARG
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation.Companion.POST_CHANGE_RESULT_KEY
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.lib.navigationui.NavigationExt

class PostOnWallNavigationImpl @Inject constructor(
) : PostOnWallNavigation {

    override fun openPostOnWall(
        containerView: View,
        data: PostOnWallArgs,
        onResult: ((groupKey: String?) -> Unit)?,
    ) {
        try {
            // Throws IllegalStateException when the view is not inside a fragment, which the catch
            // below logs instead of propagating.
            val fragment = containerView.findFragment<Fragment>()
            // Clears any result left from an earlier visit, so the new listener is not fired at
            // once with stale data.
            fragment.parentFragmentManager.clearFragmentResult(POST_CHANGE_RESULT_KEY)
            fragment.setFragmentResultListener(POST_CHANGE_RESULT_KEY) { key, args ->
                onResultReceived(fragment, onResult, key, args)
            }
            with(NavigationExt) {
                // 2131361884: navigation destination of the post-on-wall screen
                fragment.activity?.findNavController2()?.navigateTo(
                    2131361884,
                    PostOnWallFragment.createArguments(data)
                )
            }
        } catch (e: IllegalStateException) {
            // Navigation is skipped entirely in this case and the callback is never invoked.
            Timber.e(e, "Fragment not found")
        }
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindPostOnWallNavigation(impl: PostOnWallNavigationImpl): PostOnWallNavigation
    }

    companion object {
        fun onResultReceived(
            fragment: Fragment,
            onResult: ((groupKey: String?) -> Unit)?,
            key: String,
            args: Bundle,
        ) {
            handleResult(fragment, onResult, key, args)
        }

        private fun handleResult(
            fragment: Fragment,
            onResult: ((groupKey: String?) -> Unit)?,
            key: String,
            args: Bundle,
        ) {
            // Removes the consumed result so it cannot be delivered again to a later listener on
            // the same key.
            fragment.clearFragmentResult(POST_CHANGE_RESULT_KEY)
            // Bundle.getString gives null when the screen returned no group key, so callers must
            // handle a null key.
            onResult?.invoke(args.getString(GROUP_KEY_ARG))
        }
    }
}
