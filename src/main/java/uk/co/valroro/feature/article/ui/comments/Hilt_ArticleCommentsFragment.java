/*
 * Gives ArticleCommentsFragment a fragment-scoped dependency component and injects it when the
 * fragment attaches. Both onAttach overloads first build a context wrapper once and then call
 * inject(). inject() runs at most once per instance and gets its component through
 * getFragmentComponentManager, which creates the manager on first use. getContext and
 * onGetLayoutInflater hand out wrapped contexts so that views and lookups can reach the component,
 * and the default ViewModel factory is routed through DefaultViewModelFactories.
 */
package uk.co.valroro.feature.article.ui.comments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that ties ArticleCommentsFragment to a FragmentComponentManager. Dependencies are
 * injected when the fragment attaches.
 */
public abstract class Hilt_ArticleCommentsFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built once by ensureContextWrapper from the base context; getContext returns it.
     */
    private ContextWrapper contextWrapper;

    /**
     * Stores the flag check result, which getContext reads to decide whether to return null once
     * the base context is gone.
     */
    private boolean contextWrapperFixApplied;

    /**
     * Volatile so that the unlocked first read in getFragmentComponentManager sees a fully created
     * manager.
     */
    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentManagerLock;

    /** Whether inject() has already run for this fragment. */
    private boolean injected;

    public Hilt_ArticleCommentsFragment() {
        componentManagerLock = new Object();
        injected = false;
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeated attach must come from the activity the existing wrapper already points to; a
        // fragment reattached to a different activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Calls super.getContext() because this class's getContext would call back into
            // ensureContextWrapper and recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        if (fragmentComponentManager == null) {
            // The second null check under the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    /** Creates the component manager that holds onto the component. */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects the fragment's dependencies once. */
    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so any further inject call, even one made
            // during injection, does nothing.
            injected = true;
            ((ArticleCommentsFragment_GeneratedInjector) generatedComponent()).injectArticleCommentsFragment(
                    (ArticleCommentsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach the base context is null, and unless the flag is set, null is returned
        // rather than the old wrapper.
        if (super.getContext() == null && !contextWrapperFixApplied) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so that views inflated for this fragment can reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }
}
