/*
 * Adapts a captured content Function3 and a LoadState.Error into a Compose lazy-list item lambda.
 * The lambda takes the item scope, the Composer and the changed-flags integer. invoke casts and
 * unboxes those three arguments and forwards them, with the captured values, to one of two static
 * helpers: classId 0 to 2 go to BookmarksScreenKt.errorItemContent, and every other value goes to
 * PostFeedKt.lazyErrorItemContent. Every branch returns Unit.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.LoadState;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.post.ui.feed.PostFeedKt;

public final class LazyItemRenderer implements Function3 {
  // Selects which of the merged lambda bodies invoke runs
  public final int classId;

  public final Function3 contentRenderer;

  /**
   * Declared as LoadState but assigned only from the constructor's LoadState.Error parameter. That
   * is why every branch can cast it back to LoadState.Error.
   */
  public final LoadState loadError;

  public LazyItemRenderer(Function3 function3, LoadState.Error error, int classId) {
    super();
    this.classId = classId;
    contentRenderer = function3;
    loadError = error;
  }

  @Override
  public final Object invoke(Object scope, Object composer, Object changed) {
    // Cases 0, 1 and 2 share one body, and 3, 4 and default share the other, so only whether
    // classId is 0, 1 or 2 changes the outcome. For example, classId 4 and classId 9 both render
    // through the post feed helper.
    switch (classId) {
      case 0: {
        // changed must be a boxed Integer. A null here would throw on unboxing.
        BookmarksScreenKt.errorItemContent(this.contentRenderer, (LoadState.Error) this.loadError, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
      }
      case 1: {
        BookmarksScreenKt.errorItemContent(this.contentRenderer, (LoadState.Error) this.loadError, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        BookmarksScreenKt.errorItemContent(this.contentRenderer, (LoadState.Error) this.loadError, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
      }
      case 3: {
        PostFeedKt.lazyErrorItemContent(this.contentRenderer, (LoadState.Error) this.loadError, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
      }
      case 4: {
        PostFeedKt.lazyErrorItemContent(this.contentRenderer, (LoadState.Error) this.loadError, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
      }
      default: {
        PostFeedKt.lazyErrorItemContent(this.contentRenderer, (LoadState.Error) this.loadError, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
