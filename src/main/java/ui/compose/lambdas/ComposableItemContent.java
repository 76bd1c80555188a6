/*
 * Adapts many composable lambdas to a single Function3 type. Each instance stores a dispatch
 * index, and invoke uses it to pick the target composable, casting its three untyped arguments to
 * the receiver scope, Composer and Integer that the target expects. Indexes 0 to 16 reach icon
 * preview items 30 to 46, continuing the 0 to 29 range served by IconItemContent. Indexes 17 to 28
 * reach app bar, date picker, modal sheet, snackbar, page error and change-password content, and
 * every other index reaches the toolbar icons content.
 */
package ui.compose.lambdas;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.atom.ComposableSingletons$IconsKt;
import uk.co.valroro.compose.molecule.ComposableSingletons$AppBarKt;
import uk.co.valroro.compose.molecule.ComposableSingletons$DatePickerKt;
import uk.co.valroro.compose.molecule.ComposableSingletons$ModalBottomSheetKt;
import uk.co.valroro.compose.molecule.ComposableSingletons$SnackbarKt;
import uk.co.valroro.compose.molecule.TopAppBarActions;
import uk.co.valroro.compose.organism.ComposableSingletons$PageErrorPreviewsKt;
import uk.co.valroro.compose.organism.ToolbarIcons;
import uk.co.valroro.feature.account.ui.changepassword.ComposableSingletons$ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.common.ComposableSingletons$IntroComponentsKt;

/**
 * Implementing Function3 lets callers invoke this as an ordinary three-argument lambda with the
 * receiver first.
 */
public final class ComposableItemContent implements Function3 {
    /**
     * Selects the target in invoke; it is final, so one instance always calls the same composable.
     */
    public final int index;
    
    public ComposableItemContent(final int index) {
        this.index = index;
    }
    
    /**
     * Returns whatever the selected function returns. The receiver type differs per index, so the
     * first argument must match the chosen target. For example, a LazyItemScope passed to index
     * 17, which casts to TopAppBarActions, throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (this.index) {
            default: {
                // Catches every index outside 0 to 28, including negatives, and treats the
                // receiver as ToolbarIcons.
                return ComposableSingletons$IntroComponentsKt.toolbarIconsContent((ToolbarIcons)o, (Composer)o2, (Integer)o3);
            }
            case 28: {
                // Indexes 25 to 28 map in order to change-password action rows 1 to 4, all with a
                // RowScope receiver.
                return ComposableSingletons$ChangePasswordScreenKt.changePasswordActionRow4((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 27: {
                return ComposableSingletons$ChangePasswordScreenKt.changePasswordActionRow3((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 26: {
                return ComposableSingletons$ChangePasswordScreenKt.changePasswordActionRow2((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 25: {
                return ComposableSingletons$ChangePasswordScreenKt.changePasswordActionRow1((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 24: {
                return ComposableSingletons$PageErrorPreviewsKt.pageErrorPreviewRow((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 23: {
                return ComposableSingletons$SnackbarKt.snackbarContent((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 22: {
                // Indexes 20 to 22 all belong to the modal bottom sheet but take different
                // receivers: ToolbarIcons for 20 and 22, and TopAppBarActions for 21.
                return ComposableSingletons$ModalBottomSheetKt.modalSheetTitleContent((ToolbarIcons)o, (Composer)o2, (Integer)o3);
            }
            case 21: {
                return ComposableSingletons$ModalBottomSheetKt.modalSheetActionsContent((TopAppBarActions)o, (Composer)o2, (Integer)o3);
            }
            case 20: {
                return ComposableSingletons$ModalBottomSheetKt.modalSheetContent((ToolbarIcons)o, (Composer)o2, (Integer)o3);
            }
            case 19: {
                return ComposableSingletons$DatePickerKt.datePickerContent((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 18: {
                return ComposableSingletons$DatePickerKt.datePickerHeaderContent((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 17: {
                return ComposableSingletons$AppBarKt.appBarContent((TopAppBarActions)o, (Composer)o2, (Integer)o3);
            }
            case 16: {
                // Indexes 0 to 16 map to icon preview items by adding 30; for example, index 5
                // calls item 35 and index 16 calls item 46.
                return ComposableSingletons$IconsKt.iconPreviewItem46((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 15: {
                return ComposableSingletons$IconsKt.iconPreviewItem45((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 14: {
                return ComposableSingletons$IconsKt.iconPreviewItem44((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 13: {
                return ComposableSingletons$IconsKt.iconPreviewItem43((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 12: {
                return ComposableSingletons$IconsKt.iconPreviewItem42((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 11: {
                return ComposableSingletons$IconsKt.iconPreviewItem41((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 10: {
                return ComposableSingletons$IconsKt.iconPreviewItem40((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 9: {
                return ComposableSingletons$IconsKt.iconPreviewItem39((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 8: {
                return ComposableSingletons$IconsKt.iconPreviewItem38((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 7: {
                return ComposableSingletons$IconsKt.iconPreviewItem37((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 6: {
                return ComposableSingletons$IconsKt.iconPreviewItem36((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 5: {
                return ComposableSingletons$IconsKt.iconPreviewItem35((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 4: {
                return ComposableSingletons$IconsKt.iconPreviewItem34((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 3: {
                return ComposableSingletons$IconsKt.iconPreviewItem33((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 2: {
                return ComposableSingletons$IconsKt.iconPreviewItem32((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 1: {
                return ComposableSingletons$IconsKt.iconPreviewItem31((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 0: {
                return ComposableSingletons$IconsKt.iconPreviewItem30((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
        }
    }
}
