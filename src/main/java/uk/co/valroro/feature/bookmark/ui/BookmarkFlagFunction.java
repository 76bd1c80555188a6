/*
 * Adapts one captured Bookmark into a one-argument Kotlin function that takes a Boolean. invoke
 * casts the argument to Boolean and passes it, with the bookmark, to one of two static
 * BookmarkViewModel helpers chosen by classId.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.domain.Bookmark;

public final class BookmarkFlagFunction implements Function1 {
  // Selects which of the merged lambda bodies invoke runs
  public final int classId;

  public final Bookmark bookmark;

  public BookmarkFlagFunction(Bookmark bookmark, int classId) {
    super();
    this.classId = classId;
    this.bookmark = bookmark;
  }

  @Override
  public final Object invoke(Object value) {
    // Only classId 0 reaches bookmarkIdAndFlag. Every other value, not just 1, falls through to
    // toggledBookmarkPair.
    switch (classId) {
      case 0: {
        Boolean flag = (Boolean) value;
        return BookmarkViewModel.bookmarkIdAndFlag(this.bookmark, flag);
      }
      default: {
        Boolean flag = (Boolean) value;
        return BookmarkViewModel.toggledBookmarkPair(this.bookmark, flag);
      }
    }
  }
}
