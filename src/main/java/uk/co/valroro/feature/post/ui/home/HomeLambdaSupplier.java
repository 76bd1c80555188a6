/*
 * Wraps a target object as a no-argument function whose meaning depends on kind. Kinds 0 and 1
 * treat the target as a LegacyHomeImplementation and call getItems$lambda$0 or loadSections. Any
 * other kind treats it as a GroupIntegration and passes it to
 * HomeScreenIntegrationImpl.resolveGroup.
 */
package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function0;

public final class HomeLambdaSupplier implements Function0 {
    // Selects which supplier the call is routed to; the target's type depends on it.
    public final int kind;
    /**
     * Typed as Object because its class varies with kind; a mismatched pair only fails, with
     * ClassCastException, when invoked.
     */
    public final Object target;

    public HomeLambdaSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LegacyHomeImplementation.getItems$lambda$0((LegacyHomeImplementation) this.target);
            case 1:
                return LegacyHomeImplementation.loadSections((LegacyHomeImplementation) this.target);
            default:
                return HomeScreenIntegrationImpl.resolveGroup((GroupIntegration) this.target);
        }
    }
}
