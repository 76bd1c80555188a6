package uk.co.valroro.feature.licenses.domain

/** One library the app uses, as listed in the dependencies report. */
data class Dependency(
    val name: String,
    val url: String,
    val version: String?,
    val description: String?,
    val license: String?,
) {
    val id: String get() = url

    val title: String get() = name

    /** Version and licence, whichever are known, e.g. "2.57.2 - Apache-2.0". */
    val subtitle: String get() = listOfNotNull(version, license).joinToString(" - ")
}
