/*
 * Returns the given fragment on every call, as a no-argument producer.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.fragment.app.Fragment

class PostDetailsFragmentViewModelsDefault1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
