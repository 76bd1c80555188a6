/*
 * Holds the arguments of one composable call so that Compose can run it again when its scope
 * recomposes. invoke receives the Composer and the changed value and passes them, together with
 * the five captured values, to the composable that kind selects. The four constructors fill the
 * same five slots in different parameter orders, so what each field holds depends on kind, and
 * each branch casts the fields back to the types its target expects. Case 0 works differently from
 * the others: it computes its own changed flags and returns Unit, while every other branch passes
 * the incoming Integer through and returns whatever its target returns.
 */
package app.ui.lambdas;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavHostController;
import androidx.paging.compose.LazyPagingItems;

import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.components.ImageComponent;
import com.skydoves.landscapist.components.ImageComponentExtensionsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.SheetState;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.startup.PageNavigation;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.account.ui.startup.StartupViewModel;
import uk.co.valroro.feature.folder.ui.main.FolderNavigation;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenNavEvents;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel;
import uk.co.valroro.feature.message.ui.chat.ChatModals;
import uk.co.valroro.feature.message.ui.common.Modals;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.NavEvents;

/* Recomposition lambda: kind selects which composable is re-invoked with the captured arguments. */
public final class ScreenContentLambda2 implements Function2 {
    public final int kind;
    /**
     * Despite its name, this slot holds a Modifier only for kinds 0, 1, 5, 6 and the default. Kind
     * 2 keeps a Function2 here, kind 3 a FieldBox, kind 4 a Function1 and kind 7 a MutableState.
     */
    public final Object modifier;
    /**
     * Holds an ImageComponent for kind 0, a Function0 for kinds 1, 3, 6 and the default, a
     * Function2 for kind 2, and a view model for kinds 4, 5 and 7.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Puts the Modifier in modifier, the Function0 in primary and the function in quaternary. This
     * is the layout that branches 1, 6 and the default read back.
     */
    public ScreenContentLambda2(Modifier modifier, Function0 function0, Object secondary, Object tertiary, Function function, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.primary = function0;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = function;
    }

    /**
     * Always sets kind 0, the image-component branch, and places each argument in the slot that
     * case 0 casts.
     */
    public ScreenContentLambda2(ImageComponent imageComponent, Modifier modifier, Object secondary, ImageOptions imageOptions, AndroidImageBitmap androidImageBitmap, int i) {
        this.kind = 0;
        this.primary = imageComponent;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = imageOptions;
        this.quaternary = androidImageBitmap;
    }

    /**
     * The general constructor. The caller must put each value in the slot that the branch for its
     * kind casts, or invoke throws ClassCastException during composition.
     */
    public ScreenContentLambda2(Object primary, Object modifier, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Always sets kind 5. The first nav-events argument goes into secondary and the second into
     * tertiary, matching the order in which foldersScaffold takes them.
     */
    public ScreenContentLambda2(FoldersScreenViewModel foldersScreenViewModel, FoldersScreenNavEvents foldersScreenNavEvents, Modifier modifier, FoldersScreenNavEvents foldersScreenNavEvents2, FolderNavigation folderNavigation) {
        this.kind = 5;
        this.primary = foldersScreenViewModel;
        this.secondary = foldersScreenNavEvents;
        this.modifier = modifier;
        this.tertiary = foldersScreenNavEvents2;
        this.quaternary = folderNavigation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ImageComponent imageComponent = (ImageComponent) this.primary;
                Modifier modifier = (Modifier) this.modifier;
                ImageOptions imageOptions = (ImageOptions) this.tertiary;
                AndroidImageBitmap androidImageBitmap = (AndroidImageBitmap) this.quaternary;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags passed on come from updateChangedFlags applied to a fixed value, not
                // from the incoming changed argument.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // secondary goes through uncast as Object, so this branch accepts any type in that
                // slot.
                ImageComponentExtensionsKt.c(imageComponent, modifier, this.secondary, imageOptions, androidImageBitmap, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                // Like the branches below, this passes the changed Integer through unchanged and
                // lets the target composable compute its own flags.
                return Modals.invokeSheetWithContent((Modifier) this.modifier, (Function0) this.primary, (Function2) this.secondary, (SheetState) this.tertiary, (Function3) this.quaternary, (Composer) composerArg, (Integer) changedArg);
            case 2:
                return FieldBox.boxContent((Function2) this.primary, (Function2) this.modifier, (MutableInteractionSource) this.secondary, (FieldBox) this.tertiary, (Function2) this.quaternary, (Composer) composerArg, (Integer) changedArg);
            case 3:
                return MagicLinkScreenKt.showCodeField((Function0) this.primary, (FieldBox) this.modifier, (TextFieldValue) this.secondary, (Function1) this.tertiary, (Function1) this.quaternary, (Composer) composerArg, (Integer) changedArg);
            case 4:
                return StartupScreenKt.startupBodyWrapper((StartupViewModel) this.primary, (Function1) this.modifier, (NavHostController) this.secondary, (PageNavigation) this.tertiary, (State) this.quaternary, (Composer) composerArg, (Integer) changedArg);
            case 5:
                return FoldersScreenKt.foldersScaffold((FoldersScreenViewModel) this.primary, (FoldersScreenNavEvents) this.secondary, (Modifier) this.modifier, (FoldersScreenNavEvents) this.tertiary, (FolderNavigation) this.quaternary, (Composer) composerArg, (Integer) changedArg);
            case 6:
                return ChatModals.showModalSheet((Modifier) this.modifier, (Function0) this.primary, (SheetState) this.secondary, (String) this.tertiary, (Function0) this.quaternary, (Composer) composerArg, (Integer) changedArg);
            case 7:
                return FriendFeedScreenKt.feedCardNavigationEntry((FriendFeedScreenViewModel) this.primary, (MutableState) this.modifier, (FriendFeedScreenState) this.secondary, (LazyPagingItems) this.tertiary, (NavEvents) this.quaternary, (Composer) composerArg, (Integer) changedArg);
            // Handles kind 8 and every value not matched above, so an unknown kind ends up in the
            // friend options menu and fails only if its casts don't fit.
            default:
                return FriendFeedScreenKt.friendOptionsMenuEntry((Modifier) this.modifier, (Function0) this.primary, (FriendFeedScreenState.Ready) this.secondary, (Function0) this.tertiary, (Function0) this.quaternary, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
