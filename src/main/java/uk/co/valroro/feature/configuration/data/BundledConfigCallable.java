/*
 * Wraps one of two bundled-configuration loaders on a GetBundledConfigurationImpl as a Callable.
 * call() declares IOException, so a loader's failure passes out to whoever runs it.
 */
package uk.co.valroro.feature.configuration.data;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class BundledConfigCallable implements Callable {

    public final int kind;

    public final GetBundledConfigurationImpl impl;

    public BundledConfigCallable(GetBundledConfigurationImpl getBundledConfigurationImpl, int kind) {
        this.kind = kind;
        this.impl = getBundledConfigurationImpl;
    }

    // kind selects which bundled-configuration loader runs
    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return GetBundledConfigurationImpl.loadBundled(this.impl);
            // Any kind other than 0, negative values included, takes this branch.
            default:
                return GetBundledConfigurationImpl.readBundled(this.impl);
        }
    }
}
