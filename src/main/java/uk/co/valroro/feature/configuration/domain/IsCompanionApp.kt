package uk.co.valroro.feature.configuration.domain

/** True for the companion app, which signs in to a community the user selects. */
fun interface IsCompanionApp {
    operator fun invoke(): Boolean
}
