/*
 * Kind 0 applies the bound string to a list of groups. Kind 1 builds a UrlVideo from the string
 * and the input string. Any other kind hands the string and list to the billing helper's mapList.
 */
package uk.co.valroro.feature.search.data

import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.lib.billingclient.BillingClientRxImpl

// Function over a string given at construction; kind chooses the mapping.
class SearchStringInvoker(@JvmField val arg: String, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> NetworkSearchGroups.mapList(arg, input as List<Group>)
        1 -> UrlVideo(arg, input as String)
        else -> BillingClientRxImpl.mapList(arg, input as List<*>)
    }
}
