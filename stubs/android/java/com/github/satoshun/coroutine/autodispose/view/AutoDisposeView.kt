// Stand-in for com.github.satoshun.coroutine.autodispose:autodispose-view
// (com.github.satoshun.coroutine.autodispose.view), which no registry here serves: the one member
// the app calls, View.autoDisposeScope, a main-thread scope cancelled when the view is detached.
package com.github.satoshun.coroutine.autodispose.view

import android.view.View
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

private val scopes = WeakHashMap<View, CoroutineScope>()

/**
 * The view's scope: one per view while it lasts, cancelled (with its coroutines) when the view is
 * detached from its window; the next read after that gives a fresh scope.
 */
val View.autoDisposeScope: CoroutineScope
    get() {
        scopes[this]?.takeIf { it.isActive }?.let { return it }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scopes[this] = scope
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                scope.cancel()
            }
        })
        return scope
    }
