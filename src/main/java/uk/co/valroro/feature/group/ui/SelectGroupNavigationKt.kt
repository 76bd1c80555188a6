package uk.co.valroro.feature.group.ui

import androidx.fragment.app.Fragment

/**
 * Call this early, for example as a property initializer, so registration and the ON_CREATE
 * observer are in place in time.
 */
fun Fragment.createSelectGroupNavigation(): SelectGroupNavigation {
    val navigation = SelectGroupNavigation { onResult ->
        registerForActivityResult(SelectGroupActivity.Contract(), onResult)
    }
    lifecycle.addObserver(navigation)
    return navigation
}
