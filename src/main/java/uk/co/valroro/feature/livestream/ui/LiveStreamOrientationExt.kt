/*
 * Maps the context's current configuration to the livestream's orientation.
 */
package uk.co.valroro.feature.livestream.ui

import android.content.Context
import android.content.res.Configuration
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation

internal object LiveStreamOrientationExt {

    /**
     * Any value other than landscape, undefined included, counts as portrait.
     */
    fun Context.getOrientation(): LiveStreamOrientation =
        resources.configuration.let {
            if (it.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LiveStreamOrientation.LANDSCAPE
            } else {
                LiveStreamOrientation.PORTRAIT
            }
        }
}
