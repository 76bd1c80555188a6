/*
 * Routes three activity callbacks by kind. A terms-policy Result may send the nav host to a policy
 * deep link, a session event triggers logout, and a deep-link nav event is forwarded to the
 * activity. Each branch casts its argument unchecked, so a mismatched kind throws
 * ClassCastException, and every path returns Unit.
 */
package uk.co.valroro.feature.home.ui

import android.net.Uri
import androidx.navigation.Navigation
import kotlin.Result
import kotlin.Unit
import kotlin.jvm.functions.Function1
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.lib.auth.SessionObserver

// kind 0 handles the terms policy state, 1 the session end, any other kind a deep link event
class MainActivityCallback(
  private val activity: MainActivity,
  private val kind: Int
) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    when (kind) {
      0 -> {
        val result = p1 as Result<*>
        // A failed Result, or any state other than an authenticated user, ends the branch without
        // navigating.
        result.getOrNull()
          ?.let { it as? TermsPolicyState.AuthenticatedUser }
          ?.let { user ->
            if (user.hasPoliciesToAccept()) {
              // Navigation needs both pending policies and a resolvable legal type. The type
              // becomes the last path segment of the deep link.
              user.resolveLegalType()?.let { type ->
                val navController = Navigation.findNavController(activity.bindingLazy.value.navigationFragment)
                navController.navigate(Uri.parse("deeplink://policy/$type"))
              }
            }
          }
      }
      1 -> {
        val event = p1 as SessionObserver.SessionEvent
        activity.clearAppDataAndLogout
          .logout(activity) {
        }
      }
      else -> {
        // The event itself may be null. onConsume still runs when the event carries no deep link
        // arguments.
        val event: MainViewModel.DeepLinkNavEvent? = p1 as MainViewModel.DeepLinkNavEvent?

        event?.deepLinkArguments?.let {
          activity.handleDeepLink(it)
        }

        event?.onConsume?.invoke()
        return Unit
      }
    }
    return Unit
  }

}
