/*
 * Adapts calls into GcmManager to two interfaces. As a Play services OnFailureListener it passes
 * the exception to GcmManager.notifyFailure. As an RxJava CompletableOnSubscribe it passes the
 * emitter to GcmManager.createCompletable.
 */
package uk.co.valroro.feature.account.ui.gcm;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class GcmTaskCallbacks implements OnFailureListener, CompletableOnSubscribe {
    /**
     * Typed Object so one class can fill both roles. It must be a GcmManagerListener when
     * onFailure runs and a GcmManager when subscribe runs, or the cast throws.
     */
    public final Object target;

    public GcmTaskCallbacks(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        GcmManager.notifyFailure((GcmManager.GcmManagerListener) this.target, exc);
    }

    @Override // io.reactivex.CompletableOnSubscribe
    public void subscribe(CompletableEmitter completableEmitter) {
        GcmManager.createCompletable((GcmManager) this.target, completableEmitter);
    }
}
