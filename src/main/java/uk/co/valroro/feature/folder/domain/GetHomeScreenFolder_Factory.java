/*
 * Supplies GetHomeScreenFolder to Dagger: the factory keeps a provider of ArchiveRepositoryV3, and
 * on each get it asks that provider for a repository and hands it to the constructor through
 * newInstance.
 */
package uk.co.valroro.feature.folder.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3;

@DaggerGenerated
public final class GetHomeScreenFolder_Factory implements Factory<GetHomeScreenFolder> {
  private final Provider<ArchiveRepositoryV3> archiveRepositoryProvider;

  private GetHomeScreenFolder_Factory(Provider<ArchiveRepositoryV3> archiveRepositoryProvider) {
    this.archiveRepositoryProvider = archiveRepositoryProvider;
  }

  @Override
  public GetHomeScreenFolder get() {
    // A new GetHomeScreenFolder is built on every call, and nothing is cached here; whether the
    // repository is shared depends on the provider given to create.
    return newInstance(archiveRepositoryProvider.get());
  }

  public static GetHomeScreenFolder_Factory create(
      Provider<ArchiveRepositoryV3> archiveRepositoryProvider) {
    return new GetHomeScreenFolder_Factory(archiveRepositoryProvider);
  }

  public static GetHomeScreenFolder newInstance(ArchiveRepositoryV3 archiveRepository) {
    return new GetHomeScreenFolder(archiveRepository);
  }
}
