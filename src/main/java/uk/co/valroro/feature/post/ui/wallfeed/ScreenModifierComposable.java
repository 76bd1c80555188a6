/*
 * Captures a Modifier, a WallFeedViewModel, a no-argument click function and two ints. It then
 * calls WallFeedScreenKt.T or WallFeedScreenKt.i with them, followed by the Composer and integer
 * Compose supplies.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenModifierComposable implements Function2 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ int $post;
    public final /* synthetic */ int $selectionChannel;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ WallFeedViewModel viewModel;

    /**
     * The sixth constructor argument is the id, while the fourth and fifth fill $post and
     * $selectionChannel. For example, (m, vm, click, 2, 7, 0) calls T(m, vm, click, 2, 7,
     * composer, n), where n is the unboxed second invoke argument.
     */
    public /* synthetic */ ScreenModifierComposable(Modifier modifier2, WallFeedViewModel wallFeedViewModel, Function0 function0, int i2, int i3, int i4) {
        this.$id = i4;
        this.modifier = modifier2;
        this.viewModel = wallFeedViewModel;
        this.onClick = function0;
        this.$post = i2;
        this.$selectionChannel = i3;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.$id;
        Modifier modifier2 = this.modifier;
        WallFeedViewModel wallFeedViewModel = this.viewModel;
        Function0 function0 = this.onClick;
        int i3 = this.$post;
        int i4 = this.$selectionChannel;
        // Both branches receive the same arguments in the same order; only the target differs,
        // with 0 going to T and anything else to i.
        switch (i2) {
            case 0:
                return WallFeedScreenKt.T(modifier2, wallFeedViewModel, function0, i3, i4, (Composer) obj, ((Number) obj2).intValue());
            default:
                return WallFeedScreenKt.i(modifier2, wallFeedViewModel, function0, i3, i4, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
