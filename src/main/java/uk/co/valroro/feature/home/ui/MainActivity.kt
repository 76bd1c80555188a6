/*
 * Hosts the bottom-navigation screen and ties together session, terms-policy, deep-link and
 * paywall handling. The @Inject fields are used only from onCreate onward, after super.onCreate,
 * where Hilt injects them. The fields are set through the nested EntryPoint subclass, the concrete
 * activity. On each resume, a deep link taken from the intent is stored in MainViewModel and sent
 * through navEvents to handleDeepLink and DeepLinkExecutor. A back press with an empty back stack
 * needs a second press within two seconds to exit.
 */
package uk.co.valroro.feature.home.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import uk.co.valroro.activity.BaseActivity
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.ActivityMainBottomNavBinding
import uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkHandler
import uk.co.valroro.feature.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel
import uk.co.valroro.feature.home.ui.bottomnav.BottomNavigationViewObserver
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner
import uk.co.valroro.feature.purchase.ui.InAppMessageObserver
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.wrapContextWith
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUseEvent
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.design.banner.BannerAnchorLayoutInterceptor
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class MainActivity : BaseActivity(), DeepLinkExecutor.Host {

  private val disposables = CompositeDisposable()
  private val handler = Handler(Looper.getMainLooper())

  /**
   * True only during the two seconds after a first back press at the root.
   */
  private var backPressedOnce = false

  /**
   * Kept so onDestroy can remove a reset that is still pending.
   */
  private var backPressedRunnable: Runnable? = null

  private lateinit var bottomNavigationViewObserver: BottomNavigationViewObserver
  @Inject
  @field:DeepLinkExecutor.ActivityScoped
  lateinit var deepLinkExecutor: DeepLinkExecutor
  @Inject
  lateinit var navigationHandler: NavigationHandler
  @Inject
  lateinit var sessionObserver: SessionObserver
  @Inject
  lateinit var clearAppDataAndLogout: ClearAppDataAndLogout

  private val mainViewModel by viewModels<MainViewModel>()

  private val termsPolicyViewModel by viewModels<TermsPolicyViewModel>()

  internal val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
    ActivityMainBottomNavBinding.inflate(layoutInflater)
  }

  /**
   * isRoot is false because the link runs inside this already running activity; each call builds a
   * fresh navigation.
   */
  override fun handleDeepLink(deeplink: DeepLinkArguments) {
    Timber.d("Starting executing deeplink $deeplink")

    deepLinkExecutor.execute(
      navigation = DeepLinkNavigationImpl(
        deepLinkHandler = DeepLinkHandler.create(this),
        navigationHandler = navigationHandler
      ),
      isRoot = false,
      arguments = deeplink
    )
  }

  override fun onBackPressed() {
    val currentFragment = supportFragmentManager.findFragmentById(R.id.navigationFragment)
    val numberOfFragments =
      currentFragment?.childFragmentManager?.backStackEntryCount

    // The count is null when no navigation fragment is found; null is not 0, so that case goes to
    // the default back handling. Example: with 0 entries, the first press shows the toast, a
    // second press within 2000 ms finishes, and a later one shows the toast again.
    if (numberOfFragments == 0) {
      if (backPressedOnce) {
        finish()
      } else {
        backPressedOnce = true

        @Suppress("DEPRECATION") Toast.makeText(
          this,
          "Please click BACK again to exit",
          Toast.LENGTH_LONG
        ).show()

        backPressedRunnable = Runnable {
          backPressedOnce = false
        }

        handler.postDelayed(
          backPressedRunnable!!,
          TimeUnit.SECONDS.toMillis(2L)
        )
      }
    } else {
      // The default back handling can throw IllegalStateException once state is saved; it is
      // logged instead of crashing.
      try {
        super.onBackPressed()
      } catch (exception: IllegalStateException) {
        Timber.e(
          exception,
          "Fragment state is saved, ignoring back press"
        )
      }
    }
  }

  /**
   * Views are inflated through the theme's interceptors, and the layout's banner anchor gets the
   * app-wide banners: the deep link's and the live stream's.
   */
  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(wrapContextWith(newBase) {
      BannerAnchorLayoutInterceptor.registerDeepLinkBanners(this, listOf(::DeepLinkBanner))
      BannerAnchorLayoutInterceptor.registerLiveStreamBanners(this, listOf(::LiveStreamBanner))
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Edge-to-edge is enabled before super.onCreate, as the activity library expects.
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)
    setContentView(bindingLazy.value.root)
    // Only the left and right system bar insets become padding; returning CONSUMED stops any
    // inset, top and bottom included, from reaching child views.
    ViewCompat.setOnApplyWindowInsetsListener(bindingLazy.value.root) { v, windowInsets ->
      val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.updatePadding(
        left = insets.left,
        right = insets.right
      )

      WindowInsetsCompat.CONSUMED
    }

    sessionObserver.sessionEvents().observeSingleUseEvent(this) { sessionEvent ->
      when (sessionEvent) {
        SessionObserver.SessionEvent.Logout -> if(sessionEvent == SessionObserver.SessionEvent.Logout) {
          // The second positional argument is showTermsPage, so this logout also restarts at the
          // startup screen instead of finishing.
          clearAppDataAndLogout(null, true)
          }
        SessionObserver.SessionEvent.TermsAndPolicyChanged -> Unit
      }
    }


    EntryPoints.get(applicationContext, AppStateViewObserver.Dependencies::class.java)
      .apply {
        // viewModels().value gives the activity-scoped AppStateViewModel, the same instance across
        // configuration changes.
        lifecycle.addObserver(AppStateViewObserver(this@MainActivity, viewModels<AppStateViewModel>().value, paywallNavigationFactory))
    }



    // Filled by onResume; the event carries the stored candidate and a callback that clears it.
    mainViewModel.navEvents.observe(this) { event ->
      when (event) {
        is MainViewModel.DeepLinkNavEvent -> {
          event.deepLinkArguments?.let(::handleDeepLink)
          // onConsume clears the stored candidate, so a handled link is not kept as pending.
          event.onConsume?.invoke()
        }
      }
    }

    bottomNavigationViewObserver = BottomNavigationViewObserver(
      supportFragmentManager,
      findViewById<BottomNavigationView>(R.id.navigation)!!,
      viewModels<BottomNavigationViewObserver.ViewModel>().value,
      viewModels<BadgeViewModel>().value,
      ColorFamily.TopBar.getInstance(this),
      BottomNavigationEvents.run { attachBottomNavigationEvents() }
    )
      .also(lifecycle::addObserver)

    InAppMessageObserver.attach(this)

    // Finishing the terms and policy page sends this result, which re-checks the terms state;
    // onResume also refreshes it.
    supportFragmentManager.setFragmentResultListener(
      "terms_policy_completed",
      this
    ) { _, _ ->
      termsPolicyViewModel.refresh()
    }

    termsPolicyViewModel.termsPolicyEvents().observe(this) { termsPolicyEvent ->
      when (termsPolicyEvent) {
        TermsPolicyViewModel.TermsPolicyEvent.Logout ->
          clearAppDataAndLogout(showTermsPage = true)
      }
    }
  }

  /**
   * Clears the app's data and logs out. Once that is done, [onCompleted] runs; with
   * [showTermsPage] the app then starts over at the startup screen, where the terms and privacy
   * policy page is shown again before the member gets back in, otherwise this activity just
   * finishes.
   */
  private fun clearAppDataAndLogout(onCompleted: (() -> Unit)? = null, showTermsPage: Boolean = false) {
    // The callback runs only after logout completes; onCompleted runs before the restart or
    // finish.
    clearAppDataAndLogout.logout(this) {
      onCompleted?.invoke()
      if (showTermsPage) navigationHandler.restartStartup() else finish()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
    // Drops a pending reset so the handler holds no reference to the destroyed activity.
    backPressedRunnable?.let(handler::removeCallbacks)
  }

  override fun onResume() {
    super.onResume()
    val viewModel = mainViewModel
    val deeplink = viewModel.pushNotificationDeepLink.takeArguments(intent)
    Timber.d("Extracted deeplink $deeplink")
    // Overwrites the stored candidate, even with null, so only the current intent's link can be
    // sent.
    viewModel.pendingDeepLink.set(deeplink)
    val candidate = viewModel.pendingDeepLink.get()
    if (candidate == null) {
      Timber.d("No deeplink candidate")
    } else {
      Timber.d("Sending deeplink candidate $candidate")
      // Setting value directly requires the main thread, which onResume always runs on.
      viewModel.navEvents.value = MainViewModel.DeepLinkNavEvent(candidate) {
        viewModel.pendingDeepLink.set(null)
      }
    }
    termsPolicyViewModel.refresh()
  }

  override fun canNavigateBack(): Boolean {
    // False when the nav controller is missing or it has nothing to go up to.
    return bottomNavigationViewObserver.navController?.navigateUp() ?: false
  }

  /**
   * The concrete activity Hilt injects, since MainActivity itself is abstract.
   */
  @AndroidEntryPoint
  class EntryPoint : Hilt_MainActivity_EntryPoint()

}
