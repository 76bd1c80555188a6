/*
 * Turns FolderNavigationImpl navigation actions into one-argument Kotlin callbacks. Variant 0
 * takes a Folder and calls ArchiveFolderFragment.handleFolderSelected, and any other variant takes
 * an OpenAssetCommand and calls handleAssetOpened, each with the captured navigation and returning
 * Unit.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderNavigationCallback implements Function1 {
    public final int variant;
    public final FolderNavigationImpl navigation;

    public FolderNavigationCallback(FolderNavigationImpl folderNavigationImpl, int variant) {
        this.variant = variant;
        this.navigation = folderNavigationImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.variant) {
            case 0:
                Folder folder = (Folder) it;
                ArchiveFolderFragment.handleFolderSelected(this.navigation, folder);
                return kotlin.Unit.INSTANCE;
            default:
                // An argument that is not an OpenAssetCommand fails this cast with
                // ClassCastException.
                OpenAssetCommand openAssetCommand = (OpenAssetCommand) it;
                ArchiveFolderFragment.handleAssetOpened(this.navigation, openAssetCommand);
                return kotlin.Unit.INSTANCE;
        }
    }
}
