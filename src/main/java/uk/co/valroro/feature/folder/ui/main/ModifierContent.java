/*
 * Holds one Modifier and acts as a two-argument Kotlin function of the Composer and an Integer. It
 * returns whatever the composable entry chosen by kind returns.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

public final class ModifierContent  implements Function2 {
    public final int kind;
public ModifierContent(Modifier modifier, int i) {
        this.kind = i;
        this.modifier = modifier;
    }
    public final Modifier modifier;
        @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 draws the folder icon from FoldersScreenKt. Kind 1 calls the wall feed screen's
        // empty state, and every other value calls its title and subtitle.
        switch (this.kind) {
            case 0:
                
        return FoldersScreenKt.folderIconEntry(this.modifier, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                
        return WallFeedScreenKt.showEmptyState(this.modifier, (Composer) obj, ((Integer) obj2).intValue());
            default:
                
        return WallFeedScreenKt.showTitleAndSubtitle(this.modifier, (Composer) obj, ((Integer) obj2).intValue());
            }
    }
}
