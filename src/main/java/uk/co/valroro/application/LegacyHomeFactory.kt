package uk.co.valroro.application

import android.view.View
import androidx.fragment.app.Fragment
import uk.co.valroro.application.DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.FragmentCImpl.SwitchingProvider
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl
import uk.co.valroro.feature.post.ui.home.HomeViewModel
import uk.co.valroro.feature.post.ui.home.LegacyHomeImplementation

/**
 * Home combines wall, group and folder feeds, so it receives one presenter factory for each, all
 * from the fragment component.
 */
internal class LegacyHomeFactory(val provider: SwitchingProvider) : LegacyHomeImplementation.Factory {
    override fun create(fragment: Fragment, model: HomeViewModel, view: View): LegacyHomeImplementation {
        // The three presenter factories are passed in wall, group, folder order and must stay
        // aligned with the constructor.
        return LegacyHomeImplementation(
            fragment,
            model,
            view,
            provider.fragmentCImpl.feedNavigation(),
            PostOnWallNavigationImpl(),
            provider.activityCImpl.navigator(),
            provider.fragmentCImpl.wallFeedPresenterFactoryProvider.get(),
            provider.fragmentCImpl.groupFeedPresenterFactoryProvider.get(),
            provider.fragmentCImpl.folderFeedPresenterFactoryProvider.get()
        )
    }
}
