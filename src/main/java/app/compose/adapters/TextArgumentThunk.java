/*
 * Defers one call that turns the stored text into a value, returning that value when invoked with
 * no arguments. The call goes to one of seven single-argument functions, chosen by kind.
 */
package app.compose.adapters;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.molecule.DynamicLogoKt;
import uk.co.valroro.compose.organism.BadgeKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkRibbonKt;
import uk.co.valroro.feature.bookmark.ui.FolderImageProviderKt;
import uk.co.valroro.feature.bookmark.ui.PostImageProviderKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;

public final class TextArgumentThunk implements Function0 {

    // Selects which function receives the text
    public final int kind;
    /**
     * Passed as the sole argument whichever branch runs, with no null check of its own.
     */
    public final String text;

    public TextArgumentThunk(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 each have their own target. Kind 6 and any other value, such as 9 or -1,
        // reach postImageFromText.
        switch (this.kind) {
            case 0:
                return CellComponentsKt.cellFromText(text);
            case 1:
                return CellComponentsKt.cellLabelFromText(text);
            case 2:
                return DynamicLogoKt.logoFromText(text);
            case 3:
                return BadgeKt.badgeFromText(text);
            case 4:
                return BookmarkRibbonKt.ribbonFromText(text);
            case 5:
                return FolderImageProviderKt.folderImageFromText(text);
            default:
                return PostImageProviderKt.postImageFromText(text);
        }
    }
}
