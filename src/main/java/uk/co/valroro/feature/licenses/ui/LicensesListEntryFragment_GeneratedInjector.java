/*
 * Entry point installed in the fragment component; the Hilt base class casts generatedComponent to
 * it to inject a LicensesListEntryFragment's members.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LicensesListEntryFragment.class
)
public interface LicensesListEntryFragment_GeneratedInjector {
  void injectLicensesListEntryFragment(LicensesListEntryFragment licensesListentryFragment);
}
