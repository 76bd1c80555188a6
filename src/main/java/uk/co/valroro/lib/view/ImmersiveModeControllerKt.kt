/*
 * Top-level helpers that switch a window's system bars between immersive and normal states. Each
 * helper builds a WindowInsetsControllerCompat from the activity window and its peeked decor view.
 * The enable variants hand that controller to an ImmersiveModeController observing a lifecycle,
 * while the set variants apply the state at once through setImmersiveMode.
 */
@file:JvmName("ImmersiveModeControllerKt")

package uk.co.valroro.lib.view

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.util.concurrent.TimeUnit

fun WindowInsetsControllerCompat.setImmersiveMode(enabled: Boolean) {
    applyImmersiveModeFlags(this, enabled)
}

private fun applyImmersiveModeFlags(controller: WindowInsetsControllerCompat, enabled: Boolean) {
    // When enabled, a swipe shows the bars transiently; when disabled, the default bar behavior is
    // restored.
    controller.setSystemBarsBehavior(
        when (enabled) {
            true -> WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            else -> WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        },
    )

    when (enabled) {
        true -> controller.hide(519)
        else -> controller.show(519)
    }

    when (enabled) {
        // Navigation bars are hidden or shown again on their own, by their named type.
        true -> controller.hide(WindowInsetsCompat.Type.navigationBars())
        else -> controller.show(WindowInsetsCompat.Type.navigationBars())
    }
}

/**
 * Observes the view lifecycle, so it must be called once the view exists, for example in
 * onViewCreated; viewLifecycleOwner throws before that.
 */
fun Fragment.enableImmersiveMode(delay: Long = 0L, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    val window = requireActivity().window
    WindowInsetsControllerCompat(window, window.peekDecorView())
        .let { ImmersiveModeController(delay, timeUnit, it) }
        .let { viewLifecycleOwner.lifecycle.addObserver(it) }
}

fun Fragment.setFragmentImmersiveMode(enabled: Boolean) {
    val window = requireActivity().window
    val controller = WindowInsetsControllerCompat(window, window.peekDecorView())
    controller.setImmersiveMode(enabled)
}

/**
 * Observes the activity's own lifecycle, so the toggling follows the activity's resume and pause.
 */
fun FragmentActivity.enableActivityImmersiveMode(delay: Long = 0L, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    WindowInsetsControllerCompat(window, window.peekDecorView())
        .let { ImmersiveModeController(delay, timeUnit, it) }
        .let { lifecycle.addObserver(it) }
}

fun FragmentActivity.setActivityImmersiveMode(enabled: Boolean) {
    val controller = WindowInsetsControllerCompat(window, window.peekDecorView())
    controller.setImmersiveMode(enabled)
}
