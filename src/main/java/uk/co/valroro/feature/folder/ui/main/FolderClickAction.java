/*
 * Wraps a click handler and one folder entity as a no-argument Kotlin function. Calling it sends
 * the stored handler and entity to one of two FoldersScreenKt entry points, chosen by kind.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FolderClickAction  implements Function0 {
    public final int kind;
public FolderClickAction(Function1 function1, UiFolderEntity uiFolderEntity, int kind) {
        this.kind = kind;
        this.onClick = function1;
        this.entity = uiFolderEntity;
    }
    public final Function1 onClick;
    public final UiFolderEntity entity;
        @Override
    public final Object invoke() {
        // Kind 0 goes to the folder-click entry; every other value, negative ones included, goes
        // to the asset-click entry.
        switch (this.kind) {
            case 0:
                
        FoldersScreenKt.invokeFolderClickEntry(
            this.onClick,
            this.entity
        );
        return kotlin.Unit.INSTANCE;
            default:
                
        FoldersScreenKt.invokeAssetClickEntry(
            this.onClick,
            this.entity
        );
        return kotlin.Unit.INSTANCE;
            }
    }
}
