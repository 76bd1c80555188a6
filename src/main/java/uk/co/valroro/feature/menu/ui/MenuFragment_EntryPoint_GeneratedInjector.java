/*
 * Entry point installed in the fragment component; Hilt_MenuFragment_EntryPoint casts its
 * component to this type and calls injectMenuFragment once, on first attach, to fill the
 * fragment's injected fields.
 */
package uk.co.valroro.feature.menu.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuFragment_EntryPoint_GeneratedInjector {
  void injectMenuFragment(MenuFragment.EntryPoint menuFragment);
}
