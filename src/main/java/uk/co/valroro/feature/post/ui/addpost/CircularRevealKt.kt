/*
 * Creates a CircularReveal and registers it as an observer of this fragment's lifecycle.
 */
package uk.co.valroro.feature.post.ui.addpost

import androidx.fragment.app.Fragment

fun Fragment.attachCircularReveal(): CircularReveal {
    return CircularReveal().also {
        lifecycle.addObserver(it)
    }
}
