/*
 * Declares the injection hook that Hilt installs in the fragment component.
 * Hilt_HomeFragment_HomeEntryPoint casts its component to this interface and calls
 * injectHomeEntryPoint once on attach.
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = HomeFragment.class)
@GeneratedEntryPoint
public interface HomeFragment_HomeEntryPoint_GeneratedInjector {
    void injectHomeEntryPoint(HomeFragment.HomeEntryPoint homeEntryPoint);
}
