/*
 * Analytics event recording that a folder was viewed, with its id sent as the single folder_id
 * attribute.
 */
package uk.co.valroro.feature.folder.analytics

import uk.co.valroro.feature.analytics.Event

data class FolderView(
    val folderId: String
) : Event() {

    override val name: String = "folder-view"

    override val attributes: Map<String, String>
        get() = mapOf("folder_id" to folderId)
}
