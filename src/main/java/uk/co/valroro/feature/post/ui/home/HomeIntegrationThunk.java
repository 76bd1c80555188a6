/*
 * Binds a HomeScreenIntegrationImpl into a no-argument callback that runs one of four static
 * exploreFactory lambdas, picked by variant.
 */
package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function0;

public final class HomeIntegrationThunk implements Function0 {
    public final HomeScreenIntegrationImpl integration;
    public final int variant;

    public HomeIntegrationThunk(HomeScreenIntegrationImpl homeScreenIntegrationImpl, int variant) {
        this.variant = variant;
        this.integration = homeScreenIntegrationImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The numbering runs backwards against the lambda suffixes: 0 calls $3, 1 calls $2, 2
        // calls $1, and any other int calls $0.
        switch (this.variant) {
            case 0:
                return HomeScreenIntegrationImpl.exploreFactory$lambda$3(this.integration);
            case 1:
                return HomeScreenIntegrationImpl.exploreFactory$lambda$2(this.integration);
            case 2:
                return HomeScreenIntegrationImpl.exploreFactory$lambda$1(this.integration);
            default:
                return HomeScreenIntegrationImpl.exploreFactory$lambda$0(this.integration);
        }
    }
}
