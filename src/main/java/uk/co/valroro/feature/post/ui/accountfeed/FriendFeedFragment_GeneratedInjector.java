/*
 * Declares the Hilt entry point, installed in the fragment component, whose
 * injectFriendFeedFragment method fills a FriendFeedFragment's injected fields.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FriendFeedFragment.class)
@GeneratedEntryPoint
public interface FriendFeedFragment_GeneratedInjector {
  void injectFriendFeedFragment(FriendFeedFragment friendFeedFragment);
}
