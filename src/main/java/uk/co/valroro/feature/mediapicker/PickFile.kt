package uk.co.valroro.feature.mediapicker

import androidx.documentfile.provider.DocumentFile

/** Lets the member pick one or several files; results come back as documents. */
interface PickFile {
    fun pickSingleDocument(onResult: (DocumentFile) -> Unit)

    fun pickMultipleDocuments(onResult: (List<DocumentFile>) -> Unit)
}
