/*
 * Hilt entry point in the fragment component; Hilt_InviteFragment_EntryPoint casts its component
 * to it to inject InviteFragment.EntryPoint on first attach.
 */
package uk.co.valroro.feature.invite.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InviteFragment.class
)
public interface InviteFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(InviteFragment.EntryPoint inviteFragmentEntryPoint);
}
