package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface FriendFeedFragment_GeneratedInjector {
  void injectFriendFeedFragment(FriendFeedFragment friendFeedFragment);
}
