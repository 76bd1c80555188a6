/*
 * Turns a three-argument composable call into a call to one of three screen helpers. The variant
 * decides how the captured state object is cast and which scope type the first argument must be.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.molecule.FieldBox;

public final class BoxScopeLambda implements Function3 {
    public final int variant;
    /**
     * Its runtime type must match the variant: CustomField for 0, Function4 for 1, and AvatarState
     * for any other value. Otherwise the cast in invoke fails.
     */
    public final Object state;

    public BoxScopeLambda(Object state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0:
                CustomFieldScope.renderFieldHintEntry((CustomField) state, (FieldBox) p1, (Composer) p2,
                        (Integer) p3);
                return kotlin.Unit.INSTANCE;
            case 1:
                SetupAccountScreenKt.renderColoredBoxScoped((Function4) state, (BoxWithConstraintsScope) p1,
                        (Composer) p2, (Integer) p3);
                return kotlin.Unit.INSTANCE;
            // Unlike the other branches, this one returns whatever resolveAvatarUrlScoped returns
            // instead of Unit.
            default:
                return SetupAccountScreenKt.resolveAvatarUrlScoped((AvatarState) state, (BoxWithConstraintsScope) p1,
                        (Composer) p2, (Integer) p3);
        }
    }
}
