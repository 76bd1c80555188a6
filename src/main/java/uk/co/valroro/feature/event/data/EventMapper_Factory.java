/*
 * Supplies EventMapper objects to Dagger by combining four dependencies: the image, button,
 * time-zone and group mappers. create only stores the providers. Each get() resolves all four in
 * constructor order and passes them to newInstance, which calls the EventMapper constructor and
 * returns a new mapper.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
public final class EventMapper_Factory implements Factory<EventMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<EventButtonMapper> eventButtonMapperProvider;

  private final Provider<TimeZoneDto.Mapper> timeZoneMapperProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  private EventMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<EventButtonMapper> eventButtonMapperProvider,
      Provider<TimeZoneDto.Mapper> timeZoneMapperProvider,
      Provider<GroupMapper> groupMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.eventButtonMapperProvider = eventButtonMapperProvider;
    this.timeZoneMapperProvider = timeZoneMapperProvider;
    this.groupMapperProvider = groupMapperProvider;
  }

  @Override
  public EventMapper get() {
    // All four providers are resolved left to right before construction starts, so an exception
    // from any of them means no EventMapper is built.
    return newInstance(imageMapperProvider.get(), eventButtonMapperProvider.get(),
            timeZoneMapperProvider.get(), groupMapperProvider.get());
  }

  public static EventMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<EventButtonMapper> eventButtonMapperProvider,
      Provider<TimeZoneDto.Mapper> timeZoneMapperProvider,
      Provider<GroupMapper> groupMapperProvider) {
    return new EventMapper_Factory(imageMapperProvider, eventButtonMapperProvider, timeZoneMapperProvider, groupMapperProvider);
  }

  public static EventMapper newInstance(ImageMapper imageMapper,
      EventButtonMapper eventButtonMapper, TimeZoneDto.Mapper timeZoneMapper, GroupMapper groupMapper) {
    // The arguments follow the EventMapper constructor by position, so reordering its parameters
    // requires changing this call and the provider order in get() together.
    return new EventMapper(imageMapper, eventButtonMapper, timeZoneMapper, groupMapper);
  }
}
