package uk.co.valroro.feature.lms.domain

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pagination.domain.PaginationMeta

data class Course(
    val id: Id,
    val title: String,
    val description: String? = null,
    val image: Image? = null,
    val premiumStatus: PremiumStatus = PremiumStatus.Free,
    val isAvailable: Boolean = true,
    val enrollment: UserEnrollment? = null,
    val lessonsCount: Int = 0,
    val dedicatedGroup: DedicatedGroup? = null
) {

    val isEnrolled: Boolean
        get() = enrollment?.enrolled == true

    /**
     * False for a course with no lessons or no enrollment.
     */
    val hasCompletedAllLessons: Boolean
        get() = enrollment?.completed == true

    @JvmInline
    value class Id(val value: String) {
        override fun toString(): String = value
    }

    /**
     * The group a course opens from its page; label is the link text.
     */
    data class DedicatedGroup(val key: String, val label: String)

    sealed class PremiumStatus {
        object Free : PremiumStatus()

        /**
         * priceTag is the store's formatted price, null until the store answers.
         */
        data class InAppPurchase(val productId: String, val priceTag: String? = null) : PremiumStatus()
    }

    data class Page(val items: List<Course>, val meta: PaginationMeta)
}
