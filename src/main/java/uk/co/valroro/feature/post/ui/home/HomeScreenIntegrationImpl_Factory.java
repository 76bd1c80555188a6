/*
 * Builds HomeScreenIntegrationImpl objects that need a Fragment given at call time along with
 * three injected dependencies. create keeps three providers. get takes the fragment, pulls a
 * navigation handler, a folder navigation factory and a member group factory from the providers,
 * and passes all four to newInstance, which calls the constructor.
 * HomeScreenIntegrationImpl_Factory_Impl adapts this class to HomeScreenIntegrationImpl.Factory.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.folder.ui.main.FolderNavigationImpl;
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup;

@DaggerGenerated
public final class HomeScreenIntegrationImpl_Factory {
    private final Provider<FolderNavigationImpl.Factory> folderNavigationFactoryProvider;
    private final Provider<MemberGroup.Factory> memberGroupFactoryProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;

    /**
     * Providers are stored instead of their values, so every get call asks them again.
     */
    private HomeScreenIntegrationImpl_Factory(Provider<INavigationHandler> provider, Provider<FolderNavigationImpl.Factory> provider2, Provider<MemberGroup.Factory> provider3) {
        this.navigationHandlerProvider = provider;
        this.folderNavigationFactoryProvider = provider2;
        this.memberGroupFactoryProvider = provider3;
    }

    public static HomeScreenIntegrationImpl_Factory create(Provider<INavigationHandler> provider, Provider<FolderNavigationImpl.Factory> provider2, Provider<MemberGroup.Factory> provider3) {
        return new HomeScreenIntegrationImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Static, so a caller that already holds all four dependencies can build an instance without a
     * factory object.
     */
    public static HomeScreenIntegrationImpl newInstance(Fragment fragment, INavigationHandler iNavigationHandler, FolderNavigationImpl.Factory factory, MemberGroup.Factory factory2) {
        return new HomeScreenIntegrationImpl(fragment, iNavigationHandler, factory, factory2);
    }

    public HomeScreenIntegrationImpl get(Fragment fragment) {
        return newInstance(fragment, this.navigationHandlerProvider.get(), this.folderNavigationFactoryProvider.get(), this.memberGroupFactoryProvider.get());
    }
}
