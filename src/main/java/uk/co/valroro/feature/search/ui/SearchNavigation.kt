/*
 * Opens the archive of a selected search folder, sending folders that are not free through a
 * purchase dialog or a paywall first. A fragment attaches the observer through the companion
 * extension. On the fragment's ON_CREATE event, the observer stores the fragment, the paywall
 * launcher and the deeplink opener. Every later call depends on those fields, so any selection
 * made before that point is ignored.
 */
package uk.co.valroro.feature.search.ui

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt.BuyInAppProductDialog
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createPaywallNavigation

public class SearchNavigation : LifecycleEventObserver {
  private var fragment: Fragment? = null

  private var openDeeplink: OpenDeeplink? = null

  private var paywallNavigation: PaywallNavigation? = null

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_CREATE) {
      // Only a Fragment owner is handled; any other lifecycle owner leaves every field null, so
      // selections do nothing.
      val fragment = source as? Fragment ?: return
      paywallNavigation = fragment.createPaywallNavigation()
      openDeeplink =
          EntryPoints.get(source, Dependencies::class.java).openDeeplink
      this.fragment = fragment
    }
  }

  public fun onFolderSelected(folder: Folder) {
    val paywallNavigation = this.paywallNavigation ?: return
    when (val premiumStatus = folder.premiumStatus) {
      is PremiumStatus.Free -> openFolderArchive(folder)
      is PremiumStatus.InAppPurchase -> {
        // If the fragment is null, nothing happens; otherwise the archive opens only from the
        // dialog's callback.
        fragment?.BuyInAppProductDialog(premiumStatus.product()) { openFolderArchive(folder) }
      }
      is PremiumStatus.Subscription ->
        paywallNavigation(PaywallNavigation.Args(product = premiumStatus.product())) {
          // Any paywall result other than Success leaves the folder unopened.
          if (it is PaywallNavigation.Result.Success) openFolderArchive(folder)
        }
    }
  }

  // Folders with their own link open it as a deeplink; others open the in-app archive.
  private fun openFolderArchive(folder: Folder) {
    val fragment = fragment ?: return
    val openDeeplink = openDeeplink ?: return
    val url = Uri.parse("deeplink://archive/null/${folder.id}")
    val externalLink = folder.linkUrl
    // A blank link such as "  " counts as absent, so navigation falls back to the in-app archive
    // URI.
    if (externalLink.isNullOrBlank()) {
      fragment.findNavController().navigate(url)
    } else {
      openDeeplink.openDeeplink(externalLink)
    }
  }

  public companion object {
    /**
     * Registering with the fragment's lifecycle delivers ON_CREATE, which initialises the returned
     * instance.
     */
    public fun Fragment.attachSearchNavigation(): SearchNavigation =
        SearchNavigation().apply { lifecycle.addObserver(this) }
  }

  /**
   * Lets the observer fetch OpenDeeplink from the fragment's Hilt component, because the observer
   * is built with a plain constructor rather than injected.
   */
  @EntryPoint
  @InstallIn(FragmentComponent::class)
  public interface Dependencies {
    val openDeeplink: OpenDeeplink
  }
}
