package uk.co.valroro.feature.post.ui.common

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Builds the observer that shows pipe messages over [anchorView] for the fragment's view; it
 * lets go of its pipes and views when the view is destroyed.
 */
fun Fragment.createMessagePipeHandlerObserver(anchorView: View?, fallbackView: View?): MessagePipeHandlerObserver =
    MessagePipeHandlerObserver(requireActivity().application, anchorView, fallbackView)
        .also { viewLifecycleOwner.lifecycle.addObserver(it) }

fun createMessagePipeObserver(fragment: Fragment, anchorView: View?, fallbackView: View?): MessagePipeHandlerObserver =
    fragment.createMessagePipeHandlerObserver(anchorView, fallbackView)

fun messagePipeHandlerObserver(fragment: Fragment, anchorView: View?, fallbackView: View?): MessagePipeHandlerObserver =
    fragment.createMessagePipeHandlerObserver(anchorView, fallbackView)
