/*
 * Serves as an RxJava Cancellable that frees one captured resource when the subscription is
 * cancelled. The id chooses how: id 0 disposes an AppAuth AuthorizationService, id 1 clears a
 * PlayerView listener, and every other id closes an InputStream.
 */
package uk.co.valroro.feature.account.ui.openid;

import androidx.media3.ui.PlayerView;

import io.reactivex.functions.Cancellable;

import java.io.IOException;
import java.io.InputStream;

import net.openid.appauth.AuthorizationService;

import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt;
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;

/** Releases the held resource when the stream is cancelled. */
public final class ResourceCloser implements Cancellable {
  public final Object resource;

  public final int id;

  public ResourceCloser(Object resource, int id) {
    this.resource = resource;
    this.id = id;
  }

  @Override
  public final void cancel() throws IOException {
    switch (id) {
      case 0: {
        SSOViewModel.disposeService((AuthorizationService) resource);
        break;
      }
      case 1: {
        PlayerViewRxKt.clearControllerVisibilityListener((PlayerView) resource);
        break;
      }
      default: {
        NetworkBatchFileUpload.closeStream((InputStream) resource);
        break;
      }
    }
  }
}
