/*
 * Turns a Throwable into an error message value through a captured ErrorMapper, as a one-argument
 * Kotlin function. classId 0 uses the bookmark item helper mapErrorMessageEntry. Any other value
 * uses the folders screen helper mapErrorMessage.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.lib.error.ErrorMapper;

public final class ErrorMappingFunction implements Function1 {
  // Selects which of the merged lambda bodies invoke runs
  public final int classId;

  public final ErrorMapper mapper;

  public ErrorMappingFunction(ErrorMapper errorMapper, int classId) {
    super();
    this.classId = classId;
    mapper = errorMapper;
  }

  @Override
  public final Object invoke(Object value) {
    // An argument that is not a Throwable fails the cast in either branch.
    switch (classId) {
      case 0: {
        Throwable error = (Throwable) value;
        return BookmarkItemKt.mapErrorMessageEntry(this.mapper, error);
      }
      default: {
        Throwable error = (Throwable) value;
        return FoldersScreenKt.mapErrorMessage(this.mapper, error);
      }
    }
  }
}
