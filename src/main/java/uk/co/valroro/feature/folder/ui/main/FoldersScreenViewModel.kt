/*
 * Defines what a folder screen's view model exposes: folder state, a paged stream of folder
 * entries, bookmark state and a document download action. Folder state is Loading, Success with
 * the folder, or Error with a retry callback.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder

interface FoldersScreenViewModel {
  val folderState: StateFlow<FolderState>

  val pagedFolderEntities: Flow<PagingData<UiFolderEntity>>

  val folderId: String?

  fun downloadDocument(document: Asset.Document): ActionWithResult<String>

  val bookmarkState: StateFlow<BookmarkState>

  /**
   * Unlike FolderState this is not sealed, so a when over it needs an else branch.
   */
  public interface BookmarkState {

    data class Available(
      val folderId: String,
      val isBookmarked: Boolean,
      val toggleBookmark: ActionWithResult<Boolean>
    ) : BookmarkState

    data class Error(
      val error: Throwable
    ) : BookmarkState

    data object Unavailable : BookmarkState
  }

  sealed interface FolderState {
    data class Success(
      val folder: Folder
    ) : FolderState

    data object Loading : FolderState

    data class Error(
      val error: Throwable,
      val retry: () -> Unit
    ) : FolderState
  }
}
