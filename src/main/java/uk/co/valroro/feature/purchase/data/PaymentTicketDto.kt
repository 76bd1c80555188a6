package uk.co.valroro.feature.purchase.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.purchase.domain.PaymentLock

/** Body of a request for a payment lock (a payment ticket): who is about to pay. */
class PaymentTicketDataDto(
    @field:SerializedName("platform") val platform: String,
    @field:SerializedName("device_summary") val deviceSummary: String,
) {
    companion object {
        fun create(): PaymentTicketDataDto =
            PaymentTicketDataDto(PaymentLock.PLATFORM, PaymentLock.currentDeviceSummary())
    }
}

/** A payment lock as the server returns it, also as the body of a 409 answer. */
class PaymentTicketResponseDto(
    @field:SerializedName("value") val value: String?,
    @field:SerializedName("created_at") val createdAt: String?,
    @field:SerializedName("platform") val platform: String?,
    @field:SerializedName("device_summary") val deviceSummary: String?,
) {
    fun toPaymentLock(): PaymentLock = PaymentLock(
        value = value.orEmpty(),
        createdAt = createdAt.orEmpty(),
        platform = platform.orEmpty(),
        deviceSummary = deviceSummary.orEmpty(),
    )
}
