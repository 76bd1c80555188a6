/*
 * Holds one product's ID, optional store title, description and price, and whether it is
 * consumable.
 */
package uk.co.valroro.feature.purchase.domain

data class InAppProduct(
        val id: String,
        val title: String? = null,
        val description: String? = null,
        val price: String? = null,
        val isConsumable: Boolean = false
) {

    override fun toString(): String {
        // Prints the flag as consumable, not isConsumable.
        return "InAppProduct(id=$id, title=$title, description=$description, price=$price, consumable=$isConsumable)"
    }
}
