/*
 * Fetches one page of course members and turns them into avatar cells plus pagination metadata; a
 * null page number goes straight to the API.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.pagination.data.MetaDto

class GetCourseMembers @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val metaDtoMapper: MetaDto.Mapper,
    private val imagesMapper: ImageMapper
) {

    private val lmsApi get() = apiProvider.get()

    fun getCourseMembers(
        courseId: String,
        courseType: CourseType,
        page: Int?
    ): Single<MembersPage> {
        return lmsApi.getCourseMembers(
            courseId = courseId,
            courseType = courseType.toPath(),
            page = page
        ).map { it.toMembersPage() }
    }

    /**
     * A null data list yields an empty page, and members that toCell rejects are dropped, so there
     * can be fewer cells than the server sent.
     */
    private fun MemberDto.ListResponse.toMembersPage(): MembersPage {
        return MembersPage(
            cells = data.orEmpty().mapNotNull { it.toCell() },
            meta = metaDtoMapper.map(meta)
        )
    }

    private fun MemberDto.toCell(): MembersGroupView.Cell? {
        // Only the first badge is shown on the avatar
        val badge = badges.orEmpty().firstOrNull()
        // Only the first badge's icon and name reach the avatar, and a null admin flag counts as
        // false.
        return MembersGroupView.Cell(
            id = uid ?: return null,
            label = name ?: return null,
            avatar = MemberAvatar(
                uid,
                name,
                avatarImage?.let(imagesMapper::map),
                badge?.icon?.url?.let { Image.fromUrl(it) },
                badge?.name,
                admin ?: false
            )
        )
    }
}
