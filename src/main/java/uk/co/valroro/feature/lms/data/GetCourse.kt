/*
 * Loads one course from the LMS API and settles its premium status before passing it on. getCourse
 * maps the response inside a Maybe, so a null mapping result becomes an empty Maybe, which
 * toSingle turns into a NoSuchElementException error. For an in-app-purchase course, the
 * owned-product list decides the outcome. An owned product makes the course Free; otherwise Play
 * Billing is asked for the product details and the formatted price is attached. Any other status
 * passes through unchanged.
 */
package uk.co.valroro.feature.lms.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Course.PremiumStatus
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.purchase.domain.findProduct
import uk.co.valroro.lib.billingclient.BillingClientRx

class GetCourse @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val retrofit: Provider<Retrofit>,
    private val courseMapper: CourseDto.Mapper,
    private val billingClientFactory: BillingClientRx.Factory
) {

    /**
     * Both getters resolve on each access, so every call asks the provider again and purserApi
     * builds a new Retrofit service each time.
     */
    private val lmsApi get() = apiProvider.get()
    private val purserApi get() = retrofit.get().create(PurserApi::class.java)

    fun getCourse(id: String): Single<Course> {
        return lmsApi.getCourse(id)
            .flatMapMaybe(::toMaybeCourse).toSingle()
            .flatMap(::resolvePremiumStatus)
    }

    private fun toMaybeCourse(response: CourseDto.Response): Maybe<Course> {
        return Maybe.fromCallable { courseMapper.map(response) }
    }

    private fun resolvePremiumStatus(course: Course): Single<Course> {
        return when (val status = course.premiumStatus) {
            is PremiumStatus.InAppPurchase -> purserApi.ownedProducts()
                .flatMap { if (it.hasProduct(status.productId)) {
                    Single.just(course.copy(
                        premiumStatus = PremiumStatus.Free
                    )) } else {
                    queryInAppProduct(status, course)
                } }
            else -> Single.just(course)
        }
    }

    private fun queryInAppProduct(
        status: PremiumStatus.InAppPurchase,
        course: Course
    ): Single<Course> {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(status.productId)
            .setProductType(BillingClient.ProductType.INAPP).build()

        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()

        return billingClientFactory.create().queryProductDetails(params)
            .findProduct(status.productId)
            .map { course.copy(premiumStatus = status.copy(priceTag = it.oneTimePurchaseOfferDetails?.formattedPrice)) }
    }

}
