/*
 * Declares the Hilt entry point in the fragment component whose inject method fills
 * NotificationSettingsFragment.EntryPoint's injected members.
 * Hilt_NotificationSettingsFragment_EntryPoint casts its component to this type on first attach.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationSettingsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface NotificationSettingsFragment_EntryPoint_GeneratedInjector {
  void inject(NotificationSettingsFragment.EntryPoint notificationSettingsFragmentEntryPoint);
}
