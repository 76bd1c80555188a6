/*
 * Builds LmsNavigation instances for a fragment or an activity, each given its own holder that
 * caches the NavController after the first successful lookup.
 */
@file:JvmName("LmsNavigationKt")

package uk.co.valroro.feature.lms.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref

/**
 * Each call creates a fresh holder, so the cache lives only as long as the returned LmsNavigation.
 */
fun FragmentActivity.lmsNavigationForActivity(): LmsNavigation =
    Ref.ObjectRef<NavController>().let { navCtrlHolder ->
        LmsNavigation { findNavControllerForActivity(navCtrlHolder, this) }
    }

fun Fragment.lmsNavigation(): LmsNavigation =
    Ref.ObjectRef<NavController>().let { navCtrlHolder ->
        LmsNavigation { findNavControllerForFragment(navCtrlHolder, this) }
    }

// The controller is looked up lazily on first use and cached in the holder
private fun findNavControllerForFragment(navCtrlHolder: Ref.ObjectRef<NavController>, fragment: Fragment): NavController =
    navCtrlHolder.element ?: fragment.findNavController().also { navCtrlHolder.element = it }

/**
 * Only a found controller is cached; if no fragment yields one, error throws IllegalStateException
 * and the next navigation call searches again.
 */
private fun findNavControllerForActivity(navCtrlHolder: Ref.ObjectRef<NavController>, activity: FragmentActivity): NavController =
    navCtrlHolder.element ?: findNavHostController(activity)?.also { navCtrlHolder.element = it }
        ?: error("No nav host found")

/**
 * The first fragment, in the fragment manager's order, that yields a controller wins.
 */
private fun findNavHostController(activity: FragmentActivity) =
    activity.supportFragmentManager.fragments.firstNotNullOfOrNull { fragment ->
        try { fragment.findNavController() } catch (e: IllegalStateException) { null }
    }
