/*
 * Gson model of owned products; hasProduct matches names exactly, treating a missing list as
 * empty.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

internal data class OwnedProductsDto(

  @SerializedName("products")
  private val products: List<Item>? = null
) {

  data class Item(

    @SerializedName("name")
    val name: String
  )

  fun hasProduct(productName: String): Boolean {
    return (products?.filterNotNull() ?: emptyList()).any { it.name == productName }
  }
}
