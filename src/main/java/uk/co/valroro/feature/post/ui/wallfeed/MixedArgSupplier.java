/*
 * Lets one class act as a no-argument function for several features by storing an id and two
 * untyped arguments. invoke casts the two arguments to the types the chosen target expects and
 * forwards them. The caller must therefore pass objects that match the id, or a ClassCastException
 * is thrown when the function is invoked rather than when it is built.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.State;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.permission.PermissionRequestHandler;

public final /* synthetic */ class MixedArgSupplier implements Function0 {
    /**
     * Neither argument has a fixed type; what arg$1 and arg$2 must hold depends entirely on id.
     */
    public final /* synthetic */ Object arg$1;
    public final /* synthetic */ Object arg$2;
    public final /* synthetic */ int id;

    /**
     * The id comes first here, followed by the two arguments. Ids 0 to 5 pass arg$1 as the first
     * parameter of their target.
     */
    public MixedArgSupplier(int i2, Object obj, Object obj2) {
        this.id = i2;
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    public final Object invoke() {
        switch (this.id) {
            case 0:
                return WallFeedScreenKt.l((WallFeedNavEvents) this.arg$1, (State) this.arg$2);
            case 1:
                return WallFeedViewModelImpl.R0((WallFeedViewModelImpl) this.arg$1, (MutableLiveData) this.arg$2);
            case 2:
                return BadgesSectionWidget.c((Context) this.arg$1, (BadgesSectionWidget) this.arg$2);
            case 3:
                return WallWidget.l((WallWidget) this.arg$1, (RecyclerView.Adapter) this.arg$2);
            case 4:
                return LinkPreviewController.PreviewViewModel.G0((Function0) this.arg$1, (LinkPreviewController.PreviewViewModel) this.arg$2);
            case 5:
                return TextSwitchDialogFragment.v((TextSwitchDialogFragment) this.arg$1, (ViewModelLazy) this.arg$2);
            default:
                // This branch reverses that order: arg$2 must be the Activity and arg$1 the
                // PermissionRequestHandler. For example, an instance built as (6, handler,
                // activity) calls PermissionRequestHandler.e(activity, handler).
                return PermissionRequestHandler.e((Activity) this.arg$2, (PermissionRequestHandler) this.arg$1);
        }
    }
}
