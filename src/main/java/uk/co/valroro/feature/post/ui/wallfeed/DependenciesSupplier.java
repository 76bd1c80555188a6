/*
 * Holds one OpenNewMembers.Dependencies and, when invoked with no arguments, returns the result of
 * one of two OpenNewMembers helpers. The id fixed at construction decides which helper runs.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DependenciesSupplier implements Function0 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ OpenNewMembers.Dependencies dependencies;

    public /* synthetic */ DependenciesSupplier(OpenNewMembers.Dependencies dependencies, int i2) {
        this.$id = i2;
        this.dependencies = dependencies;
    }

    public final Object invoke() {
        int i2 = this.$id;
        OpenNewMembers.Dependencies dependencies = this.dependencies;
        // Id 0 calls OpenNewMembers.k, and every other id, for example 1 or -3, falls through to
        // OpenNewMembers.b.
        switch (i2) {
            case 0:
                return OpenNewMembers.k(dependencies);
            default:
                return OpenNewMembers.b(dependencies);
        }
    }
}
