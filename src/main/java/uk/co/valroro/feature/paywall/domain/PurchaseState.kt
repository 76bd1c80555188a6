package uk.co.valroro.feature.paywall.domain

/** How a paywall plan is owned by the member. */
sealed interface PurchaseState

object NotPurchased : PurchaseState

/** Bought through Google Play; autoRenewCancelled when it will not renew. */
data class PurchasedOnAndroid(val purchaseToken: String, val autoRenewCancelled: Boolean) : PurchaseState

/** Owned, but bought outside Google Play (the app's other stores). */
object PurchasedOnIOS : PurchaseState

/** Bought on the web; managed at url. */
data class PurchasedOnWeb(val url: String) : PurchaseState
