/*
 * One page of members as display cells, with its pagination meta.
 */
package uk.co.valroro.feature.lms.domain

import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.pagination.domain.PaginationMeta

data class MembersPage(
    val cells: List<MembersGroupView.Cell>,
    val meta: PaginationMeta
)
