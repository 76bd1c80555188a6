package uk.co.valroro.feature.livestream.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

internal fun Fragment.createLiveStreamNavigation(): LiveStreamNavigation {
    val viewModel: LiveStreamNavigation.ViewModel by viewModels()
    return LiveStreamNavigation(this, viewModel).also {
        // Registered on the fragment lifecycle so the navigation receives its lifecycle callbacks.
        lifecycle.addObserver(it)
    }
}
