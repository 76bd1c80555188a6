/*
 * Entry-point interface installed in FragmentComponent, so the fragment's Hilt component
 * implements it. The Hilt fragment base casts its component to this type in order to inject.
 */
package uk.co.valroro.feature.notification.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationCentreFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector {
  /**
   * Injects dependencies into the given entry-point instance. It is called once per fragment from
   * injectIfNecessary.
   */
  void inject(NotificationCentreFragment.NotificationCentreEntryPoint notificationCentreEntryPoint);
}
