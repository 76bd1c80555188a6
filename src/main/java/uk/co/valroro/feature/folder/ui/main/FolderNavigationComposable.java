/*
 * Re-invokes one of two FolderNavigationImpl composables for a captured OpenAssetCommand when
 * Compose calls it with a Composer and an int. The change flags handed on are rebuilt from the
 * flags captured at construction, so each call starts from the same base value.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FolderNavigationComposable implements Function2 {
    public final int variant;
    public final FolderNavigationImpl navigation;
    public final OpenAssetCommand command;
    public final int flags;

    public FolderNavigationComposable(FolderNavigationImpl folderNavigationImpl, OpenAssetCommand openAssetCommand, int flags, int variant) {
        this.variant = variant;
        this.navigation = folderNavigationImpl;
        this.command = openAssetCommand;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Variant 0 calls renderAsset. Every other value calls openMedia
        // with the same inputs.
        switch (this.variant) {
            case 0:
                // OR-ing in 1 sets the lowest bit of the captured flags before updateChangedFlags
                // adjusts them; for example, captured flags of 4 go in as 5, and flags that
                // already have that bit set are unchanged.
                this.navigation.renderAsset(this.command, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                this.navigation.openMedia(this.command, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
