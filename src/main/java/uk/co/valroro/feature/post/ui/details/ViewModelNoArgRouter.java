/*
 * Routes four no-argument callbacks to the view model. Each one passes the stored view model to a
 * single static method and returns whatever that method produces. Ids 0 to 2 are explicit, and any
 * other id reaches eventLiveData.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function0;

// Routes no-argument callbacks to the view model; callbackId selects the handler.
public final class ViewModelNoArgRouter implements Function0 {
    public final int callbackId;
    public final PostDetailsViewModel viewModel;

    public ViewModelNoArgRouter(PostDetailsViewModel viewModel, int callbackId) {
        this.callbackId = callbackId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int callbackId = this.callbackId;
        PostDetailsViewModel viewModel = this.viewModel;
        // Ids 0 and 2 are separate handlers, even though both names refer to post data.
        switch (callbackId) {
            case 0:
                return PostDetailsViewModel.initPostLiveData(viewModel);
            case 1:
                return PostDetailsViewModel.commentListLiveData(viewModel);
            case 2:
                return PostDetailsViewModel.postLiveData(viewModel);
            default:
                return PostDetailsViewModel.eventLiveData(viewModel);
        }
    }
}
