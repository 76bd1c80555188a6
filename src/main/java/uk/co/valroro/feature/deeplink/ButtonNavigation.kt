package uk.co.valroro.feature.deeplink

/** Opens the target of a button: web, mail, phone or deep link. */
interface ButtonNavigation {
    fun openUrl(url: String, shareable: Boolean)
}
