/*
 * Returns the captured fragment on each call, acting as a no-argument producer.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.fragment.app.Fragment

class PostDetailsFragmentViewModelsDefault6(
    private val fragment: Fragment
    ) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
