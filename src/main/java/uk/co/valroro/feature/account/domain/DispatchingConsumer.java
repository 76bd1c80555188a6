/*
 * An RxJava Consumer that routes each received value, together with a function stored at
 * construction, to one of sixteen static helpers spread over several feature classes. The index
 * fixed at construction picks the helper, so one class can serve many subscription sites.
 */
package uk.co.valroro.feature.account.domain;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel;
import uk.co.valroro.feature.post.ui.common.FieldObserver;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;

public final class DispatchingConsumer
  implements Consumer {
  /**
   * Values 0 to 14 select a named helper; any other value, such as 15 or -3, reaches the default
   * branch, which calls PostVideoPlayerViewModel.deliverValue.
   */
  public final int index;
  public final Function1 function;

  public DispatchingConsumer(Function1 function1, int i) {
    this.index = i;
    this.function = function1;
  }

  // Hands the value and the function to the helper selected by the index given at construction.
  @Override
  public final void accept(Object object) {
    // Copies both fields into locals before the switch, so each branch passes the same pair.
    int index = this.index;
    Function1 function1 = this.function;
    // Every branch returns right after its call, so exactly one helper handles each value and no
    // case falls through.
    switch (index) {
      case 0:
        AccountRepository.forwardValue(object, function1);
        return;
      case 1:
        ApiMediaLibrarySessionCallback.forwardValue(object, function1);
        return;
      case 2:
        ApiMediaLibrarySessionCallback.deliverValue(object, function1);
        return;
      case 3:
        FiltersDataSource.forwardValue(object, function1);
        return;
      case 4:
        FiltersDataSource.deliverValue(object, function1);
        return;
      case 5:
        FiltersDataSource.dispatchValue(object, function1);
        return;
      case 6:
        MusicAlbumsFragmentViewModel.forwardValue(object, function1);
        return;
      case 7:
        FieldObserver.Companion.forwardValue(object, function1);
        return;
      case 8:
        FieldObserver.Companion.deliverValue(object, function1);
        return;
      case 9:
        FieldObserver.Companion.dispatchValue(object, function1);
        return;
      case 10:
        FieldObserver.Companion.relayValue(object, function1);
        return;
      case 11:
        FieldObserver.Companion.emitValue(object, function1);
        return;
      case 12:
        FieldObserver.Companion.passValue(object, function1);
        return;
      case 13:
        PostOnWallViewModel.forwardValue(object, function1);
        return;
      case 14:
        PostVideoPlayerViewModel.forwardValue(object, function1);
        return;
      default:
        PostVideoPlayerViewModel.deliverValue(object, function1);
        return;
    }
  }
}
