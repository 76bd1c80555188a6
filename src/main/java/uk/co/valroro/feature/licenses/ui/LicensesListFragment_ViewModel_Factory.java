/*
 * Creates LicensesListFragment.ViewModel for Dagger: the factory keeps a provider of
 * GetDependenciesReport, and each get builds a new view model from the report use case that
 * provider returns.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.licenses.data.GetDependenciesReport;

@DaggerGenerated
public final class LicensesListFragment_ViewModel_Factory implements Factory<LicensesListFragment.ViewModel> {
  private final Provider<GetDependenciesReport> reportProvider;

  private LicensesListFragment_ViewModel_Factory(
      Provider<GetDependenciesReport> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public LicensesListFragment.ViewModel get() {
    return newInstance(reportProvider.get());
  }

  public static LicensesListFragment_ViewModel_Factory create(
      Provider<GetDependenciesReport> reportProvider) {
    return new LicensesListFragment_ViewModel_Factory(reportProvider);
  }

  /**
   * Called by get, and usable directly when a GetDependenciesReport is already at hand.
   */
  public static LicensesListFragment.ViewModel newInstance(GetDependenciesReport report) {
    return new LicensesListFragment.ViewModel(report);
  }
}
