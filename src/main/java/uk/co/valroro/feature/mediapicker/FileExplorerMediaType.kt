package uk.co.valroro.feature.mediapicker

/** The kind of media a file explorer pick is limited to, by mime type. */
enum class FileExplorerMediaType(val mimeType: String) {
    IMAGE("image/*"),
    VIDEO("video/*"),
}
