package uk.co.valroro.feature.folder.data

/** What ArchiveRepository.searchFolders loads: a folder's first page by id, or a next page by url. */
sealed interface SearchKey
