/*
 * Creates a SelectGroupNavigation bound to a fragment, registering its result launcher and
 * subscribing it to the fragment lifecycle.
 */
@file:JvmName("SelectGroupNavigationKt")

package uk.co.valroro.feature.group.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

fun Fragment.createSelectGroupNavigation(): SelectGroupNavigation {
    val navigation = SelectGroupNavigation { onResult ->
        registerLauncher(this, onResult)
    }
    // LifecycleRegistry replays earlier events to a new observer, so ON_CREATE still arrives if
    // the fragment is already created.
    lifecycle.addObserver(navigation)
    return navigation
}

/**
 * Connects SelectGroupActivity.Contract to the callback; SelectGroupNavigation calls it from its
 * constructor, with onResult as the callback.
 */
fun registerLauncher(fragment: Fragment, onResult: (Result<String>) -> Unit): ActivityResultLauncher<String?> =
    fragment.registerForActivityResult(SelectGroupActivity.Contract(), onResult)
