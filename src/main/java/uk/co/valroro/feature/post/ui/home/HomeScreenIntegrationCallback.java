/*
 * Routes a single value from the home screen to the matching method of HomeScreenIntegrationImpl,
 * casting the argument to the type that method expects. Type 0 expects a Folder, 1 an
 * OpenAssetCommand, 2 a search term String, and anything else an Integer for openMembers. Each
 * branch returns Unit so the object can serve as a Kotlin callback.
 */
package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.OpenAssetCommand;

/* Forwards a single-argument callback to the integration handler selected by type. */
public final class HomeScreenIntegrationCallback implements Function1 {
    public final int type;
    public final HomeScreenIntegrationImpl impl;

    public HomeScreenIntegrationCallback(HomeScreenIntegrationImpl impl, int type) {
        this.type = type;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0:
                impl.openFolderDirect((Folder) o);
                return kotlin.Unit.INSTANCE;
            case 1:
                impl.onOpenAsset((OpenAssetCommand) o);
                return kotlin.Unit.INSTANCE;
            case 2:
                impl.onSearchTerm((String) o);
                return kotlin.Unit.INSTANCE;
            default:
                {
                    // Unboxing means a null argument throws NullPointerException in this branch,
                    // while the other branches hand null on to impl.
                    int intValue = (Integer) o;
                    impl.openMembers(intValue);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
