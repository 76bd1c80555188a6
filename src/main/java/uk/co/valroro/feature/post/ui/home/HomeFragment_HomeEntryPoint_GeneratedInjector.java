package uk.co.valroro.feature.post.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface HomeFragment_HomeEntryPoint_GeneratedInjector {
    /**
     * Called from injectIfNeeded, once per fragment instance, to fill its injected members.
     */
    void injectHomeEntryPoint(HomeFragment.HomeEntryPoint homeEntryPoint);
}
