/*
 * Bundles four captured values, flags and an id into one Compose content lambda, so that several
 * unrelated screens share a single two-argument function type. Both constructors fill the same
 * fields. invoke casts the captured values to the types the chosen composable needs, forwards the
 * Composer and Integer it receives, and returns whatever that composable returns.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.content.Intent;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.compose.runtime.PendingResult;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;
import uk.co.valroro.feature.account.ui.startup.AnonymousUser;
import uk.co.valroro.feature.account.ui.startup.PageNavigation;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.FolderNavigationImpl;
import uk.co.valroro.feature.livestream.ui.compose.Components;
import uk.co.valroro.feature.livestream.ui.compose.HostPortraitScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenKt;

/** Routes each id to a composable body that takes four captured values. */
public final class ScreenContentLambda implements Function2 {
  public final int id;

  public final Object first;

  public final Object second;

  public final Object third;

  public final Object fourth;

  public final int flags;

  public ScreenContentLambda(int flags, int id, Object first, Object second, Object third,
      Object fourth) {
    this.id = id;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.flags = flags;
  }

  /**
   * Takes its parameters in a different order and types second as Function0. Callers must follow
   * this order: first, third and fourth are all Object, so a swap still compiles but fails later
   * at a cast or passes the wrong data.
   */
  public ScreenContentLambda(Object first, Object third, Object fourth, Function0 second,
      int flags, int id) {
    this.id = id;
    this.first = first;
    this.third = third;
    this.fourth = fourth;
    this.second = second;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (id) {
      case 0: {
        return SSOOpenidScreenKt.launchOpenIdFlow((Intent) first, (Function0) second, (Function1) third, (Function1) fourth, flags, (Composer) p0, (Integer) p1);
      }
      case 1: {
        // Cases 1 to 3 pass third and fourth ahead of second, which carries the Function0
        // callback, so the field names do not follow argument position.
        return SamlScreenKt.samlContent((ColumnScope) first, (SnackbarHostStateWrapper) third, (String) fourth, (Function0) second, flags, (Composer) p0, (Integer) p1);
      }
      case 2: {
        return StartupScreenKt.anonymousPageContent((AnonymousUser) first, (NavHostController) third, (PageNavigation.Anonymous) fourth, (Function0) second, flags, (Composer) p0, (Integer) p1);
      }
      case 3: {
        return FolderNavigationImpl.folderContent((FolderNavigationImpl) first, (FolderNavigationImpl) third, (Folder) fourth, (Function0) second, flags, (Composer) p0, (Integer) p1);
      }
      case 4: {
        // Case 4 reads second as Components rather than Function0, so the value stored there must
        // be of that type.
        return HostPortraitScreenKt.renderActionButtonsRow((Modifier) first, (Components) second, (String) third, (LivestreamScreenSideEffects) fourth, flags, (Composer) p0, (Integer) p1);
      }
      // Any id outside 0 to 4 reaches the hashtag toolbar, with first cast to String and both
      // Action values taken from third and fourth.
      default: {
        return HashtagFeedScreenKt.hashtagFeedToolbar((String) first, (PendingResult) second, (Action) third, (Action) fourth, flags, (Composer) p0, (Integer) p1);
      }
    }
  }
}
