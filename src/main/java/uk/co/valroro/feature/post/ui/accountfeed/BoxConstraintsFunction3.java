/*
 * Captures a Density and an Image so that a BoxWithConstraints content lambda can forward its
 * scope, Composer and int to one of two avatar functions. Index 0 calls the account feed version
 * and any other index the friend feed version. Each gets the arguments in the same order (density,
 * image, scope, composer, int), and its result is returned as is.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.image.domain.Image;

public final class BoxConstraintsFunction3 implements Function3 {
    public final int caseIndex;

    public final Density density;

    public final Image image;

    public BoxConstraintsFunction3(Density density, Image image, int caseIndex) {
        this.caseIndex = caseIndex;
        this.density = density;
        this.image = image;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        // The cast happens before the switch, so an argument that is not a BoxWithConstraintsScope
        // fails for both indexes.
        BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        Image image = this.image;
        Density density = this.density;
        switch (i) {
            case 0:
                return AccountFeedScreenKt.accountAvatarUrlInvoke(density, image, boxWithConstraintsScope, composer, intValue);
            default:
                return FriendFeedScreenKt.avatarUrlEntry(density, image, boxWithConstraintsScope, composer, intValue);
        }
    }
}
