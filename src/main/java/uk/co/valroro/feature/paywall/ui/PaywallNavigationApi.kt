package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Paywall navigation for an activity; create it before the activity starts (e.g. as a property). */
fun FragmentActivity.createPaywallNavigation(): PaywallNavigation = PaywallNavigationImpl(this)

/** Paywall navigation for a fragment; create it before the fragment starts (e.g. as a property). */
@JvmName("createPaywallNavigationFor")
fun Fragment.createPaywallNavigation(): PaywallNavigation = PaywallNavigationImpl(this)

fun createPaywallNavigation(fragment: Fragment): PaywallNavigation = fragment.createPaywallNavigation()

fun Fragment.registerPaywallNavigation(): PaywallNavigation = createPaywallNavigation()

/** Paywall navigation for a fragment; read it before the fragment starts (e.g. as a property). */
val Fragment.paywallNavigation: PaywallNavigation
    get() = createPaywallNavigation()
