/*
 * Dagger assisted-injection factory for LegacyHomeImplementation. Six dependencies arrive as
 * providers at creation, while the fragment, view model and view are supplied on each call to get.
 * get resolves every provider and passes everything to newInstance, which calls the constructor in
 * a fixed parameter order. LegacyHomeImplementation_Factory_Impl wraps this class to expose it as
 * LegacyHomeImplementation.Factory.
 */
package uk.co.valroro.feature.post.ui.home;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class LegacyHomeImplementation_Factory {
    /**
     * Providers are held rather than their values, so each dependency is resolved on every get
     * call, not once at construction.
     */
    private final Provider<ErrorMapper> errorMapperProvider;

    private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

    private final Provider<INavigationHandler> navigationHandlerProvider;

    private final Provider<WallFeedPresenter.Factory> wallFeedPresenterFactoryProvider;

    private final Provider<GroupFeedPresenter.Factory> groupFeedPresenterFactoryProvider;

    private final Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider;

    /**
     * Private, so instances come only from create.
     */
    private LegacyHomeImplementation_Factory(Provider<ErrorMapper> errorMapperProvider,
        Provider<PostOnWallNavigation> postOnWallNavigationProvider,
        Provider<INavigationHandler> navigationHandlerProvider,
        Provider<WallFeedPresenter.Factory> wallFeedPresenterFactoryProvider,
        Provider<GroupFeedPresenter.Factory> groupFeedPresenterFactoryProvider,
        Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider) {
        this.errorMapperProvider = errorMapperProvider;
        this.postOnWallNavigationProvider = postOnWallNavigationProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
        this.wallFeedPresenterFactoryProvider = wallFeedPresenterFactoryProvider;
        this.groupFeedPresenterFactoryProvider = groupFeedPresenterFactoryProvider;
        this.folderFeedPresenterFactoryProvider = folderFeedPresenterFactoryProvider;
    }

    /**
     * Only stores the six providers; nothing is resolved until get.
     */
    public static LegacyHomeImplementation_Factory create(Provider<ErrorMapper> errorMapperProvider,
        Provider<PostOnWallNavigation> postOnWallNavigationProvider,
        Provider<INavigationHandler> navigationHandlerProvider,
        Provider<WallFeedPresenter.Factory> wallFeedPresenterFactoryProvider,
        Provider<GroupFeedPresenter.Factory> groupFeedPresenterFactoryProvider,
        Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider) {
        return new LegacyHomeImplementation_Factory(errorMapperProvider, postOnWallNavigationProvider, navigationHandlerProvider, wallFeedPresenterFactoryProvider, groupFeedPresenterFactoryProvider, folderFeedPresenterFactoryProvider);
    }

    /**
     * Static, so it can build an instance without a factory; the first three arguments are the
     * assisted values and the last six the injected ones, in the order the constructor takes them.
     */
    public static LegacyHomeImplementation newInstance(Fragment fragment, HomeViewModel vm,
        View view, ErrorMapper errorMapper, PostOnWallNavigation postOnWallNavigation,
        INavigationHandler navigationHandler, WallFeedPresenter.Factory wallFeedPresenterFactory,
        GroupFeedPresenter.Factory groupFeedPresenterFactory,
        FolderFeedPresenter.Factory folderFeedPresenterFactory) {
        return new LegacyHomeImplementation(fragment, vm, view, errorMapper, postOnWallNavigation, navigationHandler, wallFeedPresenterFactory, groupFeedPresenterFactory, folderFeedPresenterFactory);
    }

    /**
     * Resolves all six providers on each call, so whether two created implementations share a
     * dependency depends on that dependency's Dagger scope, not on this factory. A provider that
     * throws stops creation before the constructor runs.
     */
    public LegacyHomeImplementation get(Fragment fragment, HomeViewModel vm, View view) {
        return newInstance(fragment, vm, view, errorMapperProvider.get(), postOnWallNavigationProvider.get(), navigationHandlerProvider.get(), wallFeedPresenterFactoryProvider.get(), groupFeedPresenterFactoryProvider.get(), folderFeedPresenterFactoryProvider.get());
    }
}
