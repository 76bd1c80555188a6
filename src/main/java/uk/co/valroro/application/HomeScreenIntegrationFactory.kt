package uk.co.valroro.application

import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import uk.co.valroro.application.DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.FragmentCImpl.SwitchingProvider
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegrationImpl

/**
 * Takes only the fragment from the caller and resolves everything else here.
 */
internal class HomeScreenIntegrationFactory(val provider: SwitchingProvider) :
    HomeScreenIntegrationImpl.Factory {
    override fun create(fragment: Fragment): HomeScreenIntegrationImpl {
        // Held locally because it is read twice below: once for the folder navigation factory and
        // once for the application context module.
        val fragmentCImpl = provider.fragmentCImpl
        return HomeScreenIntegrationImpl(
            fragment,
            provider.activityCImpl.navigator(),
            fragmentCImpl.folderNavigationImplFactoryProvider.get(),
            MemberGroup.Factory(
                ApplicationContextModule_ProvideApplicationFactory.a(fragmentCImpl.singletonCImpl.applicationContextModule)
            )
        )
    }
}
