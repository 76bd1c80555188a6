package uk.co.valroro.feature.upload.domain

import java.util.UUID

/** Identifies one file to upload; a new one is random. */
data class UploadId(val value: String = UUID.randomUUID().toString())
