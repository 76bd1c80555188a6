/*
 * Creates a LinkPreviewController for this card and an edit text, sharing a view model scoped to
 * the card's host fragment.
 */
package uk.co.valroro.feature.preview.ui

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels

fun LinkPreviewCard.createLinkPreviewController(
    editText: EditText
): LinkPreviewController {

    val parentFragment: Fragment = findFragment()

    val viewModel: LinkPreviewController.PreviewViewModel by parentFragment.viewModels()

    val controller = LinkPreviewController(
        viewModel = viewModel,
        linkPreviewCard = this,
        editText = editText
    )
    // The controller follows the fragment's view lifecycle, and reading viewLifecycleOwner throws
    // unless that view exists.
    parentFragment.viewLifecycleOwner.lifecycle.addObserver(controller)
    return controller
}
