/*
 * Lets one RxJava Function class stand in for many operator callbacks across the folder feature.
 * Each instance pairs a target object with an integer kind. apply routes the incoming value and
 * the target to a single static body on ArchiveRepositoryV3, GetAlbumMediaItems,
 * GetFolderMediaItems, PrepareMediaItems, the archive and folders view models, UiAssetsSource or
 * FolderPlayerConnection. Kinds 0 to 28 each name one body, and every other value lands on
 * FolderPlayerConnection.applyFunctionDispatcher. The kind fixes the type the target is cast to,
 * so the creator must pass a target of that type or apply fails at run time.
 */
package uk.co.valroro.feature.folder.data;

import app.callbacks2.TaggedInvoker;

import androidx.media3.common.MediaItem;

import io.reactivex.functions.Function;

import app.dispatch2.CapturedArgsFunction;
import app.dispatch2.MultiDispatchFunction;
import app.dispatch2.SwitchInvokeFunction;

import uk.co.valroro.feature.analytics.DelegateFunction;
import uk.co.valroro.feature.configuration.data.DispatchFunction;
import uk.co.valroro.feature.deeplink.MultiFunctionDispatcher;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModelResultHandler;
import uk.co.valroro.feature.folder.ui.main.DelegatingFunction1;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl;
import uk.co.valroro.feature.folder.ui.main.FunctionDispatcher;
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.folder.ui.player.PlayerMentionTarget;

public final class ForwardingFunction implements Function {
    // Selects which static body this instance forwards to.
    public final int kind;
    /**
     * Held as Object because its real type varies by kind. Several kinds share a type; for
     * example, SwitchInvokeFunction serves kinds 2, 10, 11 and 17.
     */
    public final Object target;

    public ForwardingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object p0) {
        // The constructor checks nothing. A target that does not match its kind's cast therefore
        // throws ClassCastException on each apply, not when the instance is built.
        switch (this.kind) {
            case 0:
                return ArchiveRepositoryV3.applyPaywallFunction((PaywallSingleFunction) this.target, p0);
            case 1:
                return ArchiveRepositoryV3.applyPaywallResult((PaywallSingleFunction) this.target, p0);
            case 2:
                return ArchiveRepositoryV3.applySwitchFunction((SwitchInvokeFunction) this.target, p0);
            case 3:
                return ArchiveRepositoryV3.applyCapturedFunction((CapturedArgsFunction) this.target, p0);
            case 4:
                return ArchiveRepositoryV3.applyNavigationFunction((FolderNavigationFunction) this.target, p0);
            case 5:
                return ArchiveRepositoryV3.applyCapturedMapping((CapturedArgsFunction) this.target, p0);
            case 6:
                return ArchiveRepositoryV3.applyFolderFunction((FolderRepositoryFunction) this.target, p0);
            case 7:
                return ArchiveRepositoryV3.applyDispatchFunction((DispatchFunction) this.target, p0);
            case 8:
                return ArchiveRepositoryV3.applyDispatcher((MultiFunctionDispatcher) this.target, p0);
            case 9:
                return ArchiveRepositoryV3.applyFolderMapping((FolderRepositoryFunction) this.target, p0);
            case 10:
                return ArchiveRepositoryV3.applySwitchMapping((SwitchInvokeFunction) this.target, p0);
            case 11:
                return ArchiveRepositoryV3.applySwitchResult((SwitchInvokeFunction) this.target, p0);
            case 12:
                return ArchiveRepositoryV3.applyNavigationMapping((FolderNavigationFunction) this.target, p0);
            case 13:
                // From kind 13 onward, calls leave ArchiveRepositoryV3: 13 goes to
                // GetAlbumMediaItems, and 14 to 18 go to GetFolderMediaItems.
                return GetAlbumMediaItems.applyTaggedInvoker((TaggedInvoker) this.target, p0);
            case 14:
                return GetFolderMediaItems.applyCapturedFunction((CapturedArgsFunction) this.target, p0);
            case 15:
                return GetFolderMediaItems.applyDelegateFunction((DelegateFunction) this.target, p0);
            case 16:
                return GetFolderMediaItems.applyCapturedMapping((CapturedArgsFunction) this.target, p0);
            case 17:
                return GetFolderMediaItems.applySwitchFunction((SwitchInvokeFunction) this.target, p0);
            case 18:
                return GetFolderMediaItems.applyMultiDispatch((MultiDispatchFunction) this.target, p0);
            case 19:
                return PrepareMediaItems.applyMediaItemFunction((MediaItemFunction) this.target, p0);
            case 20:
                // Here the target is the MediaItem itself and the incoming value is cast to
                // Throwable. This kind only fits where the value is an error; any other non-null
                // value throws ClassCastException.
                return PrepareMediaItems.recoverFromError((MediaItem) this.target, (Throwable) p0);
            case 21:
                return PrepareMediaItems.applyDispatcher((MultiFunctionDispatcher) this.target, p0);
            case 22:
                // Kinds 22 to 26 forward to view-model and UiAssetsSource bodies, and 27 onward go
                // to FolderPlayerConnection.
                return ArchiveViewModel.applyResultHandler((ArchiveViewModelResultHandler) this.target, p0);
            case 23:
                return ArchiveViewModel.applyDelegatingFunction((DelegatingFunction1) this.target, p0);
            case 24:
                return ArchiveViewModel.applyDispatcher((MultiFunctionDispatcher) this.target, p0);
            case 25:
                return FoldersScreenViewModelImpl.applyDelegatingFunction((DelegatingFunction1) this.target, p0);
            case 26:
                return UiAssetsSource.applyDelegatingFunction((DelegatingFunction1) this.target, p0);
            case 27:
                return FolderPlayerConnection.applyPlayerTarget((PlayerMentionTarget) this.target, p0);
            case 28:
                return FolderPlayerConnection.applyDispatchFunction((DispatchFunction) this.target, p0);
            default:
                // Reached by 29 and by any value outside 0 to 28, such as -1. Such a kind picks
                // this body and then fails the FunctionDispatcher cast unless the target is one.
                return FolderPlayerConnection.applyFunctionDispatcher((FunctionDispatcher) this.target, p0);
        }
    }
}
