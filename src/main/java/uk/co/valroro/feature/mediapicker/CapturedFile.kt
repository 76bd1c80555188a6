package uk.co.valroro.feature.mediapicker

import android.net.Uri
import java.io.File

/** A photo or video just captured: its file and the content uri it was written through. */
data class CapturedFile(val file: File, val uri: Uri)
