/*
 * Maps a fixed kind to one of sixteen scoped slot composables, each taking a layout or animation
 * scope, one item, a Composer and an update flag. The object holds nothing but kind, so every
 * instance with the same kind behaves the same and all inputs arrive through invoke. invoke casts
 * scope and item to the types its branch needs and returns the target's result directly.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.organism.AvatarGroupKt;
import uk.co.valroro.compose.organism.AvatarGroupMember;
import uk.co.valroro.compose.organism.ComposableSingletons$UserAvatarKt;
import uk.co.valroro.feature.account.ui.onboarding.ComposableSingletons$SetupAccountScreenKt;
import uk.co.valroro.feature.account.ui.startup.ComposableSingletons$PageNavigationKt;
import uk.co.valroro.feature.livestream.ui.compose.ComponentScope;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$LivestreamButtonsKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$ScaffoldLivestreamLandscapeKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$ScaffoldLivestreamPortraitKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$StreamsLayoutKt;
import uk.co.valroro.feature.livestream.ui.compose.Stream;
import uk.co.valroro.feature.post.ui.home.ComposableSingletons$EventsSectionKt;
import uk.co.valroro.feature.post.ui.home.ComposableSingletons$GroupsSectionKt;

/* Scoped composable slot content shared by several screens; kind selects which one is drawn. */
public final class SingletonSlotLambda implements Function4 {
    /**
     * Set once and never changed, so the target a given instance calls is fixed for its whole
     * life.
     */
    public final int kind;

    public SingletonSlotLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object item, Object composer, Object updateFlags) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 2, 3, 14 and the default take a Painter item; 0, 2, 14 and the default
                // use BoxScope, while 3 uses BoxWithConstraintsScope.
                return ComposableSingletons$DynamicLogoKt.logoImage((BoxScope) scope, (Painter) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 1:
                // Kind 1 is the only branch whose item is an AvatarGroupMember.
                return AvatarGroupKt.memberAvatar((BoxWithConstraintsScope) scope, (AvatarGroupMember) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 2:
                return ComposableSingletons$UserAvatarKt.avatarImage((BoxScope) scope, (Painter) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 3:
                return ComposableSingletons$SetupAccountScreenKt.setupHeaderImage((BoxWithConstraintsScope) scope, (Painter) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 4:
                // Kind 4 is the only branch with an AnimatedContentScope, receiving a
                // NavBackStackEntry as its item.
                return ComposableSingletons$PageNavigationKt.pageDestination((AnimatedContentScope) scope, (NavBackStackEntry) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 5:
                // Kind 5 takes a ColumnScope and a ComponentScope item instead of a box scope.
                return ComposableSingletons$LivestreamButtonsKt.buttonsColumn((ColumnScope) scope, (ComponentScope) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 6:
                // Kind 6 expects item to be a boxed Boolean.
                return ComposableSingletons$LivestreamButtonsKt.toggleButtonContent((BoxScope) scope, (Boolean) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 7:
                // Kinds 7 to 13 all take a BoxScope and a Stream, so swapping two of these kind
                // values still passes the casts but draws a different part.
                return ComposableSingletons$ScaffoldLivestreamLandscapeKt.landscapeStreamContent((BoxScope) scope, (Stream) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 8:
                return ComposableSingletons$ScaffoldLivestreamLandscapeKt.landscapeStreamOverlay((BoxScope) scope, (Stream) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 9:
                return ComposableSingletons$ScaffoldLivestreamPortraitKt.portraitStreamContent((BoxScope) scope, (Stream) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 10:
                return ComposableSingletons$StreamsLayoutKt.streamCellBackground((BoxScope) scope, (Stream) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 11:
                return ComposableSingletons$StreamsLayoutKt.streamCellPlaceholder((BoxScope) scope, (Stream) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 12:
                return ComposableSingletons$StreamsLayoutKt.streamCellContent((BoxScope) scope, (Stream) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 13:
                return ComposableSingletons$StreamsLayoutKt.streamCellOverlay((BoxScope) scope, (Stream) item, (Composer) composer, ((Integer) updateFlags).intValue());
            case 14:
                // Kind 14 shares the Painter-in-BoxScope shape with kinds 0, 2 and the default.
                return ComposableSingletons$EventsSectionKt.eventImage((BoxScope) scope, (Painter) item, (Composer) composer, ((Integer) updateFlags).intValue());
            // This branch also catches any value outside 0 to 14, so an out-of-range
            // kind draws a group image instead of failing.
            default:
                // Unboxing updateFlags throws NullPointerException when it is null, in this and
                // every other branch.
                return ComposableSingletons$GroupsSectionKt.groupImage((BoxScope) scope, (Painter) item, (Composer) composer, ((Integer) updateFlags).intValue());
        }
    }
}
