/*
 * Base class that DiscipleFirebaseMessagingService extends to get field injection from a Hilt
 * service component. The component manager is built lazily and once, generatedComponent reads the
 * component from it, and inject casts that component to the injector interface and passes in this
 * service.
 */
package uk.co.valroro.feature.account.ui.gcm;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for DiscipleFirebaseMessagingService: injects the service once, in onCreate, before
 * the messaging service starts.
 */
public abstract class Hilt_DiscipleFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * The volatile field and the lock form double-checked locking, so concurrent first calls still
     * build a single manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards against a second inject call, so the fields are injected only once.
     */
    private boolean injected = false;

    @CallSuper
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The second null check inside the lock stops a thread that waited on the lock
                    // from replacing a manager another thread just built.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DiscipleFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectDiscipleFirebaseMessagingService(UnsafeCasts.<DiscipleFirebaseMessagingService>unsafeCast(this));
        }
    }
}
