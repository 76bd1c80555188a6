/*
 * Hilt entry point installed in the singleton component. Its one method fills the @Inject fields
 * of an EventReminderReceiver.
 */
package uk.co.valroro.feature.event.data;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EventReminderReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface EventReminderReceiver_GeneratedInjector {
  void injectEventReminderReceiver(EventReminderReceiver eventReminderReceiver);
}
