/*
 * Supplies GetCourseMembers objects to Dagger. The LmsApi dependency is passed along as its
 * provider, so the use case obtains the API when it needs it. The pagination meta mapper and the
 * image mapper are resolved into objects at each get.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
public final class GetCourseMembers_Factory implements Factory<GetCourseMembers> {
  private final Provider<LmsApi> lmsApiProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  private GetCourseMembers_Factory(Provider<LmsApi> lmsApiProvider,
      Provider<MetaDto.Mapper> metaMapperProvider, Provider<ImageMapper> imageMapperProvider) {
    this.lmsApiProvider = lmsApiProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public GetCourseMembers get() {
    // The lmsApiProvider field is passed without calling get. Only the two mapper providers are
    // resolved here, and a new GetCourseMembers is built on each call.
    return newInstance(lmsApiProvider, metaMapperProvider.get(), imageMapperProvider.get());
  }

  public static GetCourseMembers_Factory create(Provider<LmsApi> lmsApiProvider,
      Provider<MetaDto.Mapper> metaMapperProvider, Provider<ImageMapper> imageMapperProvider) {
    return new GetCourseMembers_Factory(lmsApiProvider, metaMapperProvider, imageMapperProvider);
  }

  public static GetCourseMembers newInstance(javax.inject.Provider<LmsApi> lmsApiProvider,
      MetaDto.Mapper metaMapper, ImageMapper imageMapper) {
    return new GetCourseMembers(lmsApiProvider, metaMapper, imageMapper);
  }
}
