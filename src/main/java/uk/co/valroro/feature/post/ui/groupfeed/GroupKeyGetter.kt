/*
 * Reads the group key from the configuration's home screen value.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import uk.co.valroro.feature.configuration.domain.Configuration

internal object GroupKeyGetter {

    fun get(configuration: Configuration) = configuration.homeScreen
}
