package uk.co.valroro.feature.folder.data

import uk.co.valroro.feature.configuration.domain.Configuration

/** True when this navigation lands on the archive at the folder with [folderId]. */
fun Configuration.Navigation.matchesFolderId(folderId: String): Boolean =
    type == Configuration.Navigation.Type.ARCHIVE && this.folderId == folderId

/** FolderMapper's name for [matchesFolderId]: the folder is the landing section's root. */
fun Configuration.Navigation.containsFolder(folderId: String): Boolean = matchesFolderId(folderId)

/** The folder path (tag) this navigation lands on, as GetHomeScreenFolder reads it. */
val Configuration.Navigation.tag: String?
    get() = folderPath
