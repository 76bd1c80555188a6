package app.compose.adapters;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.molecule.DynamicLogoKt;
import uk.co.valroro.compose.organism.BadgeKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkRibbonKt;
import uk.co.valroro.feature.bookmark.ui.FolderImageProviderKt;
import uk.co.valroro.feature.bookmark.ui.PostImageProviderKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;

/**
 * Defers a call on text until invoke, so the result is produced on every invocation, not at
 * construction.
 */
public final class TextArgumentThunk implements Function0 {

    // Selects which function receives the text
    public final int kind;
    public final String text;

    public TextArgumentThunk(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.text;
        // kind 6 and any value outside 0 to 5 reach the post image branch. Every branch receives
        // the same text unchanged, including null.
        switch (i) {
            case 0:
                return CellComponentsKt.cellFromText(str);
            case 1:
                return CellComponentsKt.cellLabelFromText(str);
            case 2:
                return DynamicLogoKt.logoFromText(str);
            case 3:
                return BadgeKt.badgeFromText(str);
            case 4:
                return BookmarkRibbonKt.ribbonFromText(str);
            case 5:
                return FolderImageProviderKt.folderImageFromText(str);
            default:
                return PostImageProviderKt.postImageFromText(str);
        }
    }
}
