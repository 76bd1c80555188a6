/*
 * Declares the Hilt entry point, installed in the fragment component, through which the fragment
 * wrapper injects MembersDirectoryFragment.EntryPoint.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembersDirectoryFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MembersDirectoryFragment_EntryPoint_GeneratedInjector {
    /**
     * Called from the wrapper's inject, which casts the fragment component to this interface.
     */
    void injectEntryPoint(MembersDirectoryFragment.EntryPoint entryPoint);
}
