package uk.co.valroro.feature.configuration.domain

/** Whether the QA debug options (e.g. the livestream debug overlay) are shown. */
fun interface QaDebugOptionsEnabled {
    operator fun invoke(): Boolean
}
