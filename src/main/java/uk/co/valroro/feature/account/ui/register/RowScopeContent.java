/*
 * Function3 taking a RowScope, a Composer and an Integer and forwarding them to a rowContent
 * function. classId 0 uses the one under ComposableSingletons$RegisterScreenKt and any other value
 * the one under ComposableSingletons$SelectCommunityScreenKt; that function's result is returned.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

// Picks the content to compose by classId.
public final class RowScopeContent implements Function3 {
    public final int classId;

    public RowScopeContent(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                return ComposableSingletons$RegisterScreenKt.rowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$SelectCommunityScreenKt.rowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
