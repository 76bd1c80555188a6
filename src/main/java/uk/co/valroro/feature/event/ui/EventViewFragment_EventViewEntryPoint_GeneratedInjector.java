/*
 * Declares the method that Hilt_EventViewFragment_EventViewEntryPoint.inject calls, after casting
 * its fragment component to this interface, to fill the fields of
 * EventViewFragment.EventViewEntryPoint.
 */
package uk.co.valroro.feature.event.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EventViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EventViewFragment_EventViewEntryPoint_GeneratedInjector {
  void injectEventViewFragment_EventViewEntryPoint(EventViewFragment.EventViewEntryPoint eventViewEntryPoint);
}
