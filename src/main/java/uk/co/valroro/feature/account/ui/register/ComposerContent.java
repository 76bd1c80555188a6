/*
 * Function2 taking a Composer and an Integer and forwarding them to one of two lambdas held by
 * ComposableSingletons.SelectCommunityScreenKt.INSTANCE. classId 0 uses the first and any other
 * value the second, and the lambda's result is returned unchanged.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Picks the content to compose by classId.
public final class ComposerContent implements Function2 {
    public final int classId;

    public ComposerContent(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return ComposableSingletons.SelectCommunityScreenKt.INSTANCE.getFirstLambda().invoke((Composer) obj, (Integer) obj2);
            default:
                return ComposableSingletons.SelectCommunityScreenKt.INSTANCE.getSecondLambda().invoke((Composer) obj, (Integer) obj2);
        }
    }
}
