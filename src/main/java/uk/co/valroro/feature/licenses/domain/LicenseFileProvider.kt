package uk.co.valroro.feature.licenses.domain

import java.io.InputStream

/** Opens the dependencies report (JSON); the caller reads and closes it. */
interface LicenseFileProvider {
    fun stream(): InputStream
}
