/*
 * Captures one long and exposes it as a two-argument composable Kotlin function taking the
 * Composer and the changed flags. classId 0 renders through BookmarkRibbonKt.tintedIcon, 1 through
 * ParticipantsKt.ParticipantIcon, and any other value through EventsSectionKt.showColorOverlay.
 * Each helper receives the long unchanged, and invoke returns the helper's result.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.ParticipantsKt;
import uk.co.valroro.feature.post.ui.home.EventsSectionKt;

public final class LongArgComposableFunction implements Function2 {
  // Selects which of the merged lambda bodies invoke runs
  public final int classId;

  public final long key;

  public LongArgComposableFunction(long value, int classId) {
    super();
    this.classId = classId;
    key = value;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (classId) {
      case 0: {
        // changed must be a boxed Integer, because it is unboxed before the call.
        return BookmarkRibbonKt.tintedIcon(this.key, (Composer) composer, ((Integer) changed).intValue());
      }
      case 1: {
        return ParticipantsKt.ParticipantIcon(this.key, (Composer) composer, ((Integer) changed).intValue());
      }
      default: {
        return EventsSectionKt.showColorOverlay(this.key, (Composer) composer, ((Integer) changed).intValue());
      }
    }
  }
}
