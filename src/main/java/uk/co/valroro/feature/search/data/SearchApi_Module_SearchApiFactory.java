/*
 * Supplies SearchApi by resolving a Retrofit provider and delegating to
 * SearchApi.Module.INSTANCE.provideSearchApi, rather than calling a constructor.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SearchApi_Module_SearchApiFactory implements Factory<SearchApi> {
  private final Provider<Retrofit> retrofitProvider;

  private SearchApi_Module_SearchApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // Resolves Retrofit on every call, so each call runs provideSearchApi again.
    return newInstance(retrofitProvider.get());
  }

  public static SearchApi_Module_SearchApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SearchApi_Module_SearchApiFactory(retrofitProvider);
  }

  public static SearchApi newInstance(Retrofit retrofit) {
    SearchApi searchApi = SearchApi.Module.INSTANCE.provideSearchApi(retrofit);
    // Throws a NullPointerException if provideSearchApi returned null, so callers of get or
    // newInstance never receive a null SearchApi.
    Preconditions.checkNotNullFromProvides(searchApi);
    return searchApi;
  }
}
