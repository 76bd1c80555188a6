/*
 * Hilt entry point installed in the fragment component; its single method lets that component fill
 * the injected fields of an AccountFeedFragment.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountFeedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountFeedFragment_GeneratedInjector {
  void injectAccountFeedFragment(AccountFeedFragment accountFeedFragment);
}
