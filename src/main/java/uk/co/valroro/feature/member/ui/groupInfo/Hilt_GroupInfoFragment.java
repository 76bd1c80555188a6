package uk.co.valroro.feature.member.ui.groupInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of GroupInfoFragment: its fragment component (from the host activity's) and the Hilt
 * view model factory. The fragment has no injected fields, so nothing is injected on attach.
 */
public abstract class Hilt_GroupInfoFragment extends Fragment implements GeneratedComponentManagerHolder {

    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentManagerLock = new Object();

    @Override
    public final GeneratedComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
