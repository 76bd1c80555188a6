/*
 * Declares enqueueing and cancelling of a purchase verification job, and converts its Input to
 * WorkManager Data and back using shared private keys.
 */
package uk.co.valroro.feature.purchase.domain.verify

import androidx.work.Data
import java.util.UUID

interface VerifyPurchaseJob {
  fun enqueue(input: Input)
  fun cancel(input: Input)

  data class Input(
          val productId: String,
          val type: String,
          val isConsumable: Boolean = false,
          val uuid: String = UUID.randomUUID().toString()
  ) {
    // The uuid makes keys differ between inputs for the same product and type, unless a caller
    // passes the same uuid.
    val key = "$productId-$type-$uuid"

    fun toData(): Data {
      return Data.Builder().apply {
        putString(UUID_KEY, uuid)
        putString(PRODUCT_ID_KEY, productId)
        putString(TYPE_KEY, type)
        putBoolean(CONSUMABLE_KEY, isConsumable)
      }.build()
    }

    override fun toString(): String {
      // Unknown type strings only display as unknown; the key and Data keep the raw type.
      val displayType = when (type) {
        "subs" -> "SUBS"
        "inapp" -> "INAPP"
        else -> "unknown"
      }

      return "Input(productId='$productId', type='$displayType', consumable=$isConsumable)"
    }

    companion object {
      private const val UUID_KEY = "uuid"
      private const val PRODUCT_ID_KEY = "productId"
      private const val TYPE_KEY = "type"
      private const val CONSUMABLE_KEY = "consumable"

      /**
       * Returns null if uuid, productId or type is absent; a missing consumable flag reads as
       * false.
       */
      fun fromData(data: Data): Input? {
        val uuid = data.getString(UUID_KEY) ?: return null
        val productId = data.getString(PRODUCT_ID_KEY) ?: return null
        val type = data.getString(TYPE_KEY) ?: return null

        return Input(
                productId = productId,
                type = type,
                isConsumable = data.getBoolean(CONSUMABLE_KEY, false),
                uuid = uuid
        )
      }
    }
  }
}
