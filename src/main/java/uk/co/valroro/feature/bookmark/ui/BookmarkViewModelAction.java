/*
 * Wraps a BookmarkViewModel as a no-argument Kotlin function. invoke runs one of two static
 * callbacks on the model, chosen by classId, and always returns Unit.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookmarkViewModelAction implements Function0 {
  // Selects which of the merged lambda bodies invoke runs
  public final int classId;

  public final BookmarkViewModel model;

  public BookmarkViewModelAction(BookmarkViewModel bookmarkViewModel, int classId) {
    super();
    this.classId = classId;
    model = bookmarkViewModel;
  }

  @Override
  public final Object invoke() {
    // Only classId 0 runs onToggleBookmarkCleared. Any other value runs resetBookmarkedState.
    switch (classId) {
      case 0: {
        BookmarkViewModel.onToggleBookmarkCleared(this.model);
        return Unit.INSTANCE;
      }
      default: {
        BookmarkViewModel.resetBookmarkedState(this.model);
        return Unit.INSTANCE;
      }
    }
  }
}
