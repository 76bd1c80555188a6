/*
 * Routes ten one-argument callbacks to static methods on PostDetailsViewModel. Each instance is
 * bound to one view model and one id; invoke casts the argument to that handler's type and returns
 * the handler's result. The post, comments and refresh loads each use separate ids for the
 * Disposable received on subscribe, and the post and comments loads also have separate ids for
 * results and errors.
 */
package uk.co.valroro.feature.post.ui.details;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.post.domain.Post;

// Routes one-argument callbacks to the view model; callbackId selects the handler.
public final class ViewModelCallbackRouter implements Function1 {
    public final int callbackId;
    public final PostDetailsViewModel viewModel;

    public ViewModelCallbackRouter(PostDetailsViewModel viewModel, int callbackId) {
        this.callbackId = callbackId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int callbackId = this.callbackId;
        PostDetailsViewModel viewModel = this.viewModel;
        switch (callbackId) {
            case 0:
                return PostDetailsViewModel.onPostSubscribe(viewModel, (Disposable) value);
            case 1:
                return PostDetailsViewModel.onPostSuccess(viewModel, (Post) value);
            case 2:
                return PostDetailsViewModel.onPostError(viewModel, (Throwable) value);
            case 3:
                // The Pair is cast as a raw type, so its component types are not checked here.
                return PostDetailsViewModel.onPairLoaded(viewModel, (Pair) value);
            case 4:
                return PostDetailsViewModel.onCommentsSubscribe(viewModel, (Disposable) value);
            case 5:
                return PostDetailsViewModel.onCommentsResponse(viewModel, (CommentsElementsResponse) value);
            // Ids 5 and 6 take the same response type, so swapping them passes the cast but sends
            // the response to the other handler.
            case 6:
                return PostDetailsViewModel.onMoreCommentsResponse(viewModel, (CommentsElementsResponse) value);
            case 7:
                return PostDetailsViewModel.onCommentsError(viewModel, (Throwable) value);
            case 8:
                return PostDetailsViewModel.onListDataReady(viewModel, (UIReadyListData) value);
            // Id 9 and any unlisted id reach the refresh-subscribe handler.
            default:
                return PostDetailsViewModel.onRefreshSubscribe(viewModel, (Disposable) value);
        }
    }
}
