/*
 * Binds an ArchiveRepositoryV3 and a folder id into a Kotlin function that takes a Folder. It
 * forwards to mapFolder or loadFolder, chosen by the kind given at construction.
 */
package uk.co.valroro.feature.folder.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderRepositoryFunction implements Function1 {
    // Selects which ArchiveRepositoryV3 body this instance forwards to.
    public final int kind;
    public final ArchiveRepositoryV3 repository;
    public final String id;

    public FolderRepositoryFunction(ArchiveRepositoryV3 repository, String id, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects mapFolder; 1 or any other value, including negatives, selects loadFolder.
        // An argument that is not a Folder throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ArchiveRepositoryV3.mapFolder(this.repository, this.id, (Folder) obj);
            default:
                return ArchiveRepositoryV3.loadFolder(this.repository, this.id, (Folder) obj);
        }
    }
}
