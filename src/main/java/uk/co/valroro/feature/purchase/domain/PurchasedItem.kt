package uk.co.valroro.feature.purchase.domain

/** An item being bought, with the store's purchase token and how far the purchase has got. */
data class PurchasedItem<Item>(
    val item: Item,
    val purchaseToken: String,
    val status: Status,
) {
    enum class Status {
        GOOGLE_PURCHASED,
        API_VERIFIED,
        GOOGLE_ACKNOWLEDGED,
    }
}
