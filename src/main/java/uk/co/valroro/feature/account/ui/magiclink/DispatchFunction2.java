/*
 * Packs many unrelated two-argument callbacks into one Function2 type. Each instance holds an
 * index fixed at construction, and invoke uses it to pick one static target, cast both arguments
 * to that target's parameter types and return the target's result. Most targets take a Composer
 * and an Integer. The others take pairs of strings, a string and a list, a toolbar and an
 * attribute set, a timestamp and a string, a role, or two audio player states. The index is final,
 * so an instance always routes to the same target.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.ui.onboarding.ComposableSingletons$CustomFieldScopeKt;
import uk.co.valroro.feature.account.ui.onboarding.ComposableSingletons$EditProfileScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.ComposableSingletons$SetupAccountScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughSideEffects;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughStepUI;
import uk.co.valroro.feature.account.ui.policy.ComposableSingletons$TermsPolicyScreenKt;
import uk.co.valroro.feature.bookmark.ui.ComposableSingletons$BookmarkItemKt;
import uk.co.valroro.feature.bookmark.ui.ComposableSingletons$BookmarksScreenKt;
import uk.co.valroro.feature.folder.ui.main.ComposableSingletons$FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerMenuItemInflator;
import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$LivestreamBannerKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$LivestreamTextFieldKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$ParticipantsKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$PaywallDialogKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.lms.ui.capacitor.AudioPlayerState;
import uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin;

/**
 * A {@code Function2} that dispatches to one of several static methods selected by {@code index}.
 */
public final class DispatchFunction2 implements Function2 {
  /**
   * Selects the target in invoke. Values 0 to 28 pick a specific case, and any other value,
   * negative or above 28, falls to the default.
   */
  public final int index;

  /**
   * Stores the index without checking it, so an out-of-range value only shows up as a call to the
   * default target.
   */
  public DispatchFunction2(final int index) {
    this.index = index;
  }

  /**
   * Casts p1 and p2 to the chosen target's types. Passing arguments of the wrong type fails with a
   * ClassCastException at the cast rather than inside the target.
   */
  @Override
  public final Object invoke(final Object p1, final Object p2) {
    switch (this.index) {
      case 0: return ComposableSingletons$MagicLinkScreenKt.semanticsLabel((Composer)p1, (Integer)p2);
      case 1: return ComposableSingletons$MagicLinkScreenKt.requiredLabel((Composer)p1, (Integer)p2);
      case 2: return ComposableSingletons$CustomFieldScopeKt.Content((Composer)p1, (Integer)p2);
      case 3: return ComposableSingletons$EditProfileScreenKt.ToolbarTitle((Composer)p1, (Integer)p2);
      case 4: return ComposableSingletons$EditProfileScreenKt.ToolbarActions((Composer)p1, (Integer)p2);
      case 5: return ComposableSingletons$SetupAccountScreenKt.Description((Composer)p1, (Integer)p2);
      // Cases 6 to 8 take string, list or integer arguments instead of a Composer pair, so callers
      // using these indices must pass values of those types.
      case 6: return CustomFieldScope.ignoreStringPair((String)p1, (String)p2);
      case 7: return CustomFieldScope.ignoreStringAndList((String)p1, (List)p2);
      case 8: return CustomFieldScope.itemKey((Integer)p1, (String)p2);
      // The target's result is not passed back, so the Kotlin Unit singleton is returned to meet
      // the Function2 contract.
      case 9: WalkthroughSideEffects.emptyAgreed((WalkthroughStepUI)p1, (Boolean)p2); return kotlin.Unit.INSTANCE;
      case 10: return ComposableSingletons$TermsPolicyScreenKt.previewScreen((Composer)p1, (Integer)p2);
      case 11: return ComposableSingletons$BookmarkItemKt.bookmarkIcon((Composer)p1, (Integer)p2);
      case 12: return ComposableSingletons$BookmarksScreenKt.title((Composer)p1, (Integer)p2);
      case 13: return ComposableSingletons$BookmarksScreenKt.toolbar((Composer)p1, (Integer)p2);
      case 14: return ComposableSingletons$BookmarksScreenKt.icon((Composer)p1, (Integer)p2);
      case 15: return ComposableSingletons$BookmarksScreenKt.loading((Composer)p1, (Integer)p2);
      case 16: return ComposableSingletons$FoldersScreenKt.loadingIndicatorContent((Composer)p1, (Integer)p2);
      case 17: return ComposableSingletons$FoldersScreenKt.logoContent((Composer)p1, (Integer)p2);
      case 18: return ComposableSingletons$FoldersScreenKt.appBarContent((Composer)p1, (Integer)p2);
      case 19: return ComposableSingletons$FoldersScreenKt.iconContent((Composer)p1, (Integer)p2);
      // Unlike its neighbours, this case expects a Toolbar and an AttributeSet.
      case 20: return FolderPlayerMenuItemInflator.attachPlayerMenuItem((Toolbar)p1, (AttributeSet)p2);
      case 21: return ComposableSingletons$LivestreamBannerKt.invokeNoScopeContent((Composer)p1, (Integer)p2);
      case 22: return ComposableSingletons$LivestreamTextFieldKt.invokeTextContent((Composer)p1, (Integer)p2);
      case 23: return ComposableSingletons$ParticipantsKt.invokeParticipantsText((Composer)p1, (Integer)p2);
      case 24: return ComposableSingletons$PaywallDialogKt.invokePriceTextContent((Composer)p1, (Integer)p2);
      // Expects a Long first and a String second, so an Integer in p1 would fail the Long cast.
      case 25: return LivestreamScreenKt.ignoreTimestampArgs((Long)p1, (String)p2);
      case 26: return LivestreamScreenSideEffects.onParticipantRoleChanged((Integer)p1, (Participant.Role)p2);
      case 27: return MediaSessionPlugin.statesEqual((AudioPlayerState)p1, (AudioPlayerState)p2);
      case 28: return MediaSessionPlugin.statesEquivalent((AudioPlayerState)p1, (AudioPlayerState)p2);
      // Catches index 29 and every other value not listed above, comparing two AudioPlayerState
      // arguments. Cases 27 and 28 take the same argument types but call different methods.
      default: return MediaSessionPlugin.statesMatch((AudioPlayerState)p1, (AudioPlayerState)p2);
    }
  }
}
