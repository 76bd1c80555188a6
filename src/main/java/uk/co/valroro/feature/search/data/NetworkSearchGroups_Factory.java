/*
 * Supplies NetworkSearchGroups objects from three group sources: ObserveGroups,
 * ObserveAvailableGroups and ObserveAccountGroups. create stores the providers. get resolves all
 * three, deferring none as NetworkSearchEvents_Factory also does, and newInstance passes them
 * straight to the constructor.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;
import uk.co.valroro.feature.group.domain.ObserveGroups;

@DaggerGenerated
public final class NetworkSearchGroups_Factory implements Factory<NetworkSearchGroups> {
  private final Provider<ObserveGroups> groupsProvider;

  private final Provider<ObserveAvailableGroups> availableGroupsProvider;

  private final Provider<ObserveAccountGroups> accountGroupsProvider;

  /**
   * Keeps the three providers unresolved until get is called.
   */
  private NetworkSearchGroups_Factory(Provider<ObserveGroups> groupsProvider,
      Provider<ObserveAvailableGroups> availableGroupsProvider,
      Provider<ObserveAccountGroups> accountGroupsProvider) {
    this.groupsProvider = groupsProvider;
    this.availableGroupsProvider = availableGroupsProvider;
    this.accountGroupsProvider = accountGroupsProvider;
  }

  @Override
  public NetworkSearchGroups get() {
    // The argument order is groups, available groups, then account groups; the three have distinct
    // types, so swapping them would not compile. Each call returns a new object.
    return newInstance(groupsProvider.get(), availableGroupsProvider.get(), accountGroupsProvider.get());
  }

  public static NetworkSearchGroups_Factory create(Provider<ObserveGroups> groupsProvider,
      Provider<ObserveAvailableGroups> availableGroupsProvider,
      Provider<ObserveAccountGroups> accountGroupsProvider) {
    return new NetworkSearchGroups_Factory(groupsProvider, availableGroupsProvider, accountGroupsProvider);
  }

  public static NetworkSearchGroups newInstance(ObserveGroups groups,
      ObserveAvailableGroups availableGroups, ObserveAccountGroups accountGroups) {
    return new NetworkSearchGroups(groups, availableGroups, accountGroups);
  }
}
