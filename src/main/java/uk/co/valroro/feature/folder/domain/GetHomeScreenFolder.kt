/*
 * Picks the folder the home screen opens by reading the configured navigation settings and passing
 * the lookup to the archive repository, which returns it as a Single.
 */
package uk.co.valroro.feature.folder.domain

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3

class GetHomeScreenFolder @Inject constructor(
  private val archiveRepository: ArchiveRepositoryV3
) {

  operator fun invoke(configuration: Configuration): Single<Folder> {
    val navigation = configuration.settings.navigation

    return when (navigation.type) {
      Configuration.Navigation.Type.ARCHIVE -> {
        val folderId = navigation.folderId
        val folderPath = navigation.folderPath
        // A non-blank id wins over the path, so if both are set, only the id is used. Blank values
        // count as absent.
        if (!folderId.isNullOrBlank()) {
          archiveRepository.getFolderById(folderId.toString())
        } else if (!folderPath.isNullOrBlank()) {
          archiveRepository.getFolderByPath(folderPath)
        } else {
          archiveRepository.getRootFolder()
        }
      }
      else -> archiveRepository.getRootFolder()
    }
  }
}
