/*
 * Gson shapes of the course JSON, in which every field is nullable with a default, so missing keys
 * deserialize as null. Mapper turns a single-course response or a list page into domain Course
 * values. Courses lacking an id or title are dropped: a single response maps to null and a list
 * page leaves them out. Enrollment, dedicated group and image are delegated to their own mappers.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.lib.pagination.data.MetaDto

data class CourseDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image")
    val image: ImageDto? = null,
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("in_app_product_id")
    val inAppProductId: String? = null,
    @SerializedName("lessons_count")
    val lessonsCount: Int? = null,
    @SerializedName("user_enrollment")
    val userEnrollment: UserEnrollmentDto? = null,
    @SerializedName("dedicated_group")
    val dedicatedGroup: DedicatedGroupDto? = null
) {
    data class Response(
        @SerializedName("course")
        val course: CourseDto? = null
    )

    data class ListResponse(
        @SerializedName("data")
        val data: List<CourseDto>? = null,
        @SerializedName("meta")
        val meta: MetaDto? = null
    )

    class Mapper @Inject constructor(
        private val imageMapper: ImageMapper,
        private val metaMapper: MetaDto.Mapper,
        private val userEnrollmentMapper: UserEnrollmentDto.Mapper,
        private val dedicatedGroupMapper: DedicatedGroupDto.Mapper
    ) {
        /**
         * Null when the response has no course object or the course fails to map.
         */
        fun map(response: CourseDto.Response): Course? = response.course?.let(::map)

        /**
         * A course without an id or title maps to null. A product id makes it an in-app purchase;
         * a missing available flag counts as available.
         */
        fun map(dto: CourseDto): Course? {
            // Each return null inside the argument list exits map() early. An empty product id
            // counts as free, so "" gives Free while "abc" gives InAppPurchase("abc") with no
            // price tag yet. Available stays true for null or true and is false only for an
            // explicit false. A missing lessons count becomes 0.
            return Course(
            id = Course.Id(dto.id ?: return null),
            title = dto.title ?: return null,
            description = dto.description,
            image = dto.image?.let { imageMapper.map(it) },
            premiumStatus = dto.inAppProductId?.takeIf { it.isNotEmpty() }
                ?.let { Course.PremiumStatus.InAppPurchase(it) }
                ?: Course.PremiumStatus.Free,
            isAvailable = dto.available != false,
            enrollment = dto.userEnrollment?.let(userEnrollmentMapper::map),
            lessonsCount = dto.lessonsCount ?: 0,
            dedicatedGroup = dto.dedicatedGroup?.let(dedicatedGroupMapper::map)
            )
        }

        /**
         * A missing data list gives an empty page; invalid courses are skipped by mapNotNull, so a
         * page of 10 with 2 lacking a title yields 8 items. The meta is passed on even when null.
         */
        fun mapPage(response: ListResponse): Course.Page = Course.Page(
            items = response.data.orEmpty().mapNotNull(::map),
            meta = metaMapper.map(response.meta)
        )
    }
}
