/*
 * Dagger factory for MembersDirectoryVM. It holds one provider per constructor dependency and, on
 * each get, pulls a value from every provider and passes them to the view model constructor.
 * create builds the factory, and newInstance is the static route that get uses to construct the
 * view model from concrete values.
 */
package uk.co.valroro.feature.member.ui.directory;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.group.domain.MembersRepository;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.domain.CreateConversation;
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory;

@DaggerGenerated
public final class MembersDirectoryVM_Factory implements Factory<MembersDirectoryVM> {
    /**
     * Fields are declared alphabetically, but the constructor, create and newInstance all use the
     * order starting with the saved state handle.
     */
    private final Provider<CreateConversation> createConversationProvider;
    private final Provider<FiltersDataSource> filtersDataSourceProvider;
    private final Provider<MemberDirectoryListItem.Factory> listItemFactoryProvider;
    private final Provider<MembersSearchParamFactory> searchParamFactoryProvider;
    private final Provider<MembersRepository> repositoryProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    /**
     * Private, so instances come only from create.
     */
    private MembersDirectoryVM_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
                                       Provider<MembersRepository> repositoryProvider,
                                       Provider<FiltersDataSource> filtersDataSourceProvider,
                                       Provider<CreateConversation> createConversationProvider,
                                       Provider<MemberDirectoryListItem.Factory> listItemFactoryProvider,
                                       Provider<MembersSearchParamFactory> searchParamFactoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.repositoryProvider = repositoryProvider;
        this.filtersDataSourceProvider = filtersDataSourceProvider;
        this.createConversationProvider = createConversationProvider;
        this.listItemFactoryProvider = listItemFactoryProvider;
        this.searchParamFactoryProvider = searchParamFactoryProvider;
    }

    /**
     * Argument order must match the private constructor exactly, because several providers differ
     * only in type and a swap would fail to compile only where the types differ.
     */
    public static MembersDirectoryVM_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
                                                    Provider<MembersRepository> repositoryProvider,
                                                    Provider<FiltersDataSource> filtersDataSourceProvider,
                                                    Provider<CreateConversation> createConversationProvider,
                                                    Provider<MemberDirectoryListItem.Factory> listItemFactoryProvider,
                                                    Provider<MembersSearchParamFactory> searchParamFactoryProvider) {
        return new MembersDirectoryVM_Factory(savedStateHandleProvider, repositoryProvider, filtersDataSourceProvider, createConversationProvider, listItemFactoryProvider, searchParamFactoryProvider);
    }

    /**
     * Passes its six values in the view model constructor's order; changing that constructor
     * requires matching changes here and in get.
     */
    public static MembersDirectoryVM newInstance(SavedStateHandle savedStateHandle,
                                                 MembersRepository membersRepository,
                                                 FiltersDataSource filtersDataSource,
                                                 CreateConversation createConversation,
                                                 MemberDirectoryListItem.Factory listItemFactory,
                                                 MembersSearchParamFactory searchParamFactory) {
        return new MembersDirectoryVM(savedStateHandle, membersRepository, filtersDataSource, createConversation, listItemFactory, searchParamFactory);
    }

    /**
     * Each call builds a new view model, and each provider's get runs once per call, so a fresh
     * SavedStateHandle is taken for each instance.
     */
    @Override
    public MembersDirectoryVM get() {
        return newInstance(this.savedStateHandleProvider.get(),
                this.repositoryProvider.get(),
                this.filtersDataSourceProvider.get(),
                this.createConversationProvider.get(),
                this.listItemFactoryProvider.get(),
                this.searchParamFactoryProvider.get());
    }
}
