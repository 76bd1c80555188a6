/*
 * Packs several one-argument callbacks into one Function1. Each instance holds a variant number,
 * one object and one int. invoke uses the variant to pick a target in article, folder, image or
 * feed code and passes it the stored values plus the call's argument, each cast to the type that
 * target expects.
 */
package uk.co.valroro.feature.article.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.image.ui.Placeholder;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardMenuKt;

// Shared callback holding one captured value and one captured int; the variant selects the target function.
public final class ArticleActionDispatcher implements Function1 {
    public final int variant;
    public final Object capturedValue;
    public final int capturedInt;

    /**
     * Both constructors store the same three fields and differ only in whether the int or the
     * object comes first.
     */
    public ArticleActionDispatcher(int capturedInt, Object capturedValue, int variant) {
        this.variant = variant;
        this.capturedInt = capturedInt;
        this.capturedValue = capturedValue;
    }

    public ArticleActionDispatcher(Object capturedValue, int capturedInt, int variant) {
        this.variant = variant;
        this.capturedValue = capturedValue;
        this.capturedInt = capturedInt;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A variant outside 0 to 5 falls to the default case, and a cast that does not match the
        // variant throws ClassCastException. For example, variant 1 needs an Integer argument:
        // with capturedInt 7 and argument 3 it calls handleLikesState$lambda$16(viewModel, 7, 3).
        switch (this.variant) {
            case 0:
                return ArticleVM.handleLikesCountError$lambda$21((String) this.capturedValue, this.capturedInt, (Throwable) obj);
            case 1:
                return ArticleVM.handleLikesState$lambda$16((ArticleVM) this.capturedValue, this.capturedInt, ((Integer) obj).intValue());
            case 2:
                return FoldersScreenKt.folderGridItems(this.capturedInt, (Folder) this.capturedValue, (LazyGridScope) obj);
            case 3:
                return FoldersScreenKt.placeWithOffset((Placeable) this.capturedValue, this.capturedInt, (Placeable.PlacementScope) obj);
            case 4:
                return Placeholder.Companion.loadTinted(this.capturedInt, (Integer) this.capturedValue, (Context) obj);
            case 5:
                return FriendFeedScreenKt.ReportDialog$lambda$13$lambda$9$lambda$8(this.capturedInt, (MutableState) this.capturedValue, (TextFieldValue) obj);
            default:
                return FeedCardMenuKt.LikeBox$limitTextInput(this.capturedInt, (Function1) this.capturedValue, (TextFieldValue) obj);
        }
    }
}
