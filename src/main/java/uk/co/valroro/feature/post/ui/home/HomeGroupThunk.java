/*
 * Binds a HomeScreenIntegrationImpl and a Group into a no-argument callback that runs one of two
 * static exploreFactory lambdas with both values.
 */
package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.group.domain.Group;

public final class HomeGroupThunk implements Function0 {
    public final Group group;
    public final HomeScreenIntegrationImpl integration;
    public final int variant;

    public HomeGroupThunk(HomeScreenIntegrationImpl homeScreenIntegrationImpl, Group group, int variant) {
        this.variant = variant;
        this.integration = homeScreenIntegrationImpl;
        this.group = group;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 calls the $10 lambda and every other int the $12 one; both get the captured
        // integration and group as they were stored, with no check.
        switch (this.variant) {
            case 0:
                return HomeScreenIntegrationImpl.exploreFactory$lambda$10(this.integration, this.group);
            default:
                return HomeScreenIntegrationImpl.exploreFactory$lambda$12(this.integration, this.group);
        }
    }
}
