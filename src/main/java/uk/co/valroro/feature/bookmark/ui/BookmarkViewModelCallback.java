/*
 * Wraps a BookmarkViewModel as a one-argument Kotlin function. classId picks which static
 * BookmarkViewModel handler receives the argument, after a cast to the type that handler expects.
 * Case 0 and the default branch return the handler's result. Cases 1 to 4 handle a Throwable or a
 * Pair and return Unit.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams;

public final class BookmarkViewModelCallback implements Function1 {
  // Selects which of the merged lambda bodies invoke runs
  public final int classId;

  public final BookmarkViewModel model;

  public BookmarkViewModelCallback(BookmarkViewModel bookmarkViewModel, int classId) {
    super();
    this.classId = classId;
    model = bookmarkViewModel;
  }

  @Override
  public final Object invoke(Object value) {
    // The cast fails with ClassCastException if the argument does not match the case, for example
    // a Pair passed with classId 1. Any classId below 0 or above 4 reaches the
    // BookmarkGetParams.Indexed branch.
    switch (classId) {
      case 0: {
        PagingData pagingData = (PagingData) value;
        return BookmarkViewModel.transformPagingData(this.model, pagingData);
      }
      case 1: {
        Throwable error = (Throwable) value;
        BookmarkViewModel.onToggleErrorHandler(this.model, error);
        return Unit.INSTANCE;
      }
      case 2: {
        Pair result = (Pair) value;
        BookmarkViewModel.onToggleBookmarkResult(this.model, result);
        return Unit.INSTANCE;
      }
      case 3: {
        Throwable error = (Throwable) value;
        BookmarkViewModel.onBookmarkLoadError(this.model, error);
        return Unit.INSTANCE;
      }
      case 4: {
        Pair result = (Pair) value;
        BookmarkViewModel.onBookmarkLoadedResult(this.model, result);
        return Unit.INSTANCE;
      }
      default: {
        BookmarkGetParams.Indexed params = (BookmarkGetParams.Indexed) value;
        return BookmarkViewModel.createPagingLiveData(this.model, params);
      }
    }
  }
}
