/*
 * Wraps a stored Function3 block and, on invoke(scope, composer, flags), hands it, together with
 * the cast scope, the Composer and the unboxed flags, to one of six slot helpers chosen by kind.
 * Kinds 0 to 4 pick the box-with-constraints, sheet column, toolbar icons, button and outlined
 * button helpers. Any other kind goes to the top app bar actions helper. Every branch returns
 * Unit.INSTANCE rather than the helper's result.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.AppBarKt;
import uk.co.valroro.compose.molecule.ButtonsKt;
import uk.co.valroro.compose.molecule.TopAppBarActions;
import uk.co.valroro.compose.organism.ToolbarIcons;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.message.ui.common.Modals;

public final class ComposeLambdaDispatcher3 implements Function3 {

    public final int kind;
    /**
     * Passed first to every helper; this class never calls it directly.
     */
    public final Function3 content;

    public ComposeLambdaDispatcher3(Function3 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changedFlags) {
        switch (this.kind) {
            default:
                TopAppBarActions.invokeActionsContent(this.content, (RowScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
            case 4:
                ButtonsKt.outlinedButtonSlot(this.content, (RowScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
            case 3:
                ButtonsKt.buttonSlot(this.content, (RowScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                AppBarKt.invokeToolbarIconsContent(this.content, (ToolbarIcons) scope, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                Modals.invokeSheetColumnContent(this.content, (ColumnScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
            case 0:
                CellComponentsKt.invokeBoxWithConstraintsContent(this.content, (BoxWithConstraintsScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
