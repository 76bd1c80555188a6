/*
 * Implements ObserveAvailableGroups by passing the stored NetworkGetGroups to the static
 * GroupModule.observeAvailableGroups, so every call builds its Observable from that one
 * dependency.
 */
package uk.co.valroro.feature.group;

import io.reactivex.Observable;

import uk.co.valroro.feature.group.data.NetworkGetGroups;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;

public final class AvailableGroupsUseCase implements ObserveAvailableGroups {

  public final NetworkGetGroups networkGetGroups;

  public AvailableGroupsUseCase(NetworkGetGroups networkGetGroups) {
    this.networkGetGroups = networkGetGroups;
  }

  // Untyped entry point; delegates to the same source as invoke_2().
  @Override
  public final Observable invoke() {
    return GroupModule.observeAvailableGroups(this.networkGetGroups);
  }

  /**
   * This is not an interface override, but it makes the same call as invoke(), so both return an
   * Observable from the same source.
   */
  public final Observable invoke_2() {
    return GroupModule.observeAvailableGroups(this.networkGetGroups);
  }
}
