/*
 * Wraps a folder id and a Folder into a Kotlin one-argument function. It receives a
 * Configuration.Navigation and forwards all three values to a static ArchiveRepositoryV3 body.
 * Which body runs depends only on which constructor was used, and the two differ only in parameter
 * order.
 */
package uk.co.valroro.feature.folder.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderNavigationFunction implements Function1 {
    // Selects which ArchiveRepositoryV3 body this instance forwards to; set by the constructor used.
    public final int kind;
    public final String id;
    public final Folder folder;

    /**
     * Id-first order sets kind 1, so invoke reaches resolveNavigation.
     */
    public FolderNavigationFunction(String id, Folder folder) {
        this.kind = 1;
        this.id = id;
        this.folder = folder;
    }

    /**
     * Folder-first order sets kind 0, so invoke reaches withNavigation. Both bodies still receive
     * id before folder.
     */
    public FolderNavigationFunction(Folder folder, String id) {
        this.kind = 0;
        this.folder = folder;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 takes the default branch. An argument that is not a
        // Configuration.Navigation throws ClassCastException, while null passes the cast.
        switch (this.kind) {
            case 0:
                return ArchiveRepositoryV3.withNavigation(this.id, this.folder, (Configuration.Navigation) obj);
            default:
                return ArchiveRepositoryV3.resolveNavigation(this.id, this.folder, (Configuration.Navigation) obj);
        }
    }
}
