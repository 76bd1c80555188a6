/*
 * Wraps a held function as a list-builder callback that passes it, with the incoming scope, to the
 * folder list builder or the base content list.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.layout.LazyScopeMediator;

public final class LazyListBuilderLambda implements Function1 {
    public final Function1 function;
    public final int variant;

    public LazyListBuilderLambda(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        // Variant 0 casts the scope to LazyScopeMediator and any other int to LazyListScope.
        switch (this.variant) {
            case 0:
                return FolderIntegration.buildFolderList(this.function, (LazyScopeMediator) scope);
            default:
                return HomeScreenIntegration.Base.contentList$lambda$17(this.function, (LazyListScope) scope);
        }
    }
}
