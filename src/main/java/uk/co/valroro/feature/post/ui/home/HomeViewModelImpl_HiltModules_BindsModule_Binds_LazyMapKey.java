/*
 * Pairs HomeViewModelImpl's fully qualified name, used as BindsModule's lazy class map key, with a
 * typed field that keeps a direct reference to that class.
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class HomeViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {

    @KeepFieldType
    static HomeViewModelImpl viewModelType;
    public static String lazyClassKeyName = "uk.co.valroro.feature.post.ui.home.HomeViewModelImpl";
}
