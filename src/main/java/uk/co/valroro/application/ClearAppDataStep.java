/*
 * Resets one piece of the app's shared state held by a ClearAppData instance, chosen by the step
 * index given at construction. Each call to invoke performs exactly one action: invalidating one
 * in-memory cache, clearing a URL store, the account cache, local data, the registration id or the
 * login vault. The order in which steps run is set by whoever creates and invokes the instances,
 * not here.
 */
package uk.co.valroro.application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.configuration.domain.InMemoryCacheKt;

public final class ClearAppDataStep implements Function0 {
    /**
     * Fixed at construction, so one instance always performs the same single step.
     */
    public final int step;
    /**
     * Holder of the caches and stores being reset; only read here, each step reaching one of its
     * fields.
     */
    public final ClearAppData clearAppData;

    public ClearAppDataStep(ClearAppData clearAppData, int step) {
        this.step = step;
        this.clearAppData = clearAppData;
    }

    @Override
    public final Object invoke() {
        switch (this.step) {
            case 0:
                // Steps 0, 7, 8, 9, 10 and the default all go through InMemoryCacheKt.invalidate,
                // differing only in which field of clearAppData they pass.
                InMemoryCacheKt.invalidate(clearAppData.observeStartup);
                break;
            case 1:
                // Steps 1 and 2 clear the in-memory and on-disk URL stores separately by setting
                // each to null; running only one leaves the other holding its value.
                clearAppData.inMemoryServerUrlStorage.setUrl(null);
                break;
            case 2:
                clearAppData.onDiskServerUrlStorage.setUrl(null);
                break;
            case 3:
                clearAppData.accountRepository.clearCache();
                break;
            case 4:
                clearAppData.localDataStorage.clear();
                break;
            case 5:
                clearAppData.gcmManager.clearRegistrationId();
                break;
            case 6:
                clearAppData.loginDataVault.clear();
                break;
            case 7:
                InMemoryCacheKt.invalidate(clearAppData.observeAccount);
                break;
            case 8:
                InMemoryCacheKt.invalidate(clearAppData.getConfiguration);
                break;
            case 9:
                InMemoryCacheKt.invalidate(clearAppData.observeAccountGroups);
                break;
            case 10:
                InMemoryCacheKt.invalidate(clearAppData.observeAvailableGroups);
                break;
            // Any step outside 0–10, such as 11 or -1, lands here, so an out-of-range index still
            // invalidates observeGroups rather than failing.
            default:
                InMemoryCacheKt.invalidate(clearAppData.observeGroups);
                break;
        }
        // Returns Unit so the instance fits Function0 callers expecting a Kotlin Unit result.
        return Unit.INSTANCE;
    }
}
