/*
 * A one-argument callback bound to the setup account view model. By variant, it routes an edited
 * String, an upload progress status or an upload error to the view model, and every branch returns
 * Unit.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class ViewModelCallback implements Function1 {
    public final int variant;
    public final SetupAccountScreenViewModel viewModel;

    public ViewModelCallback(SetupAccountScreenViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                SetupAccountScreenKt.onFieldEdited(viewModel, (String) p1);
                return kotlin.Unit.INSTANCE;
            case 1:
                viewModel.onUploadProgress((UploadFileStatus) p1);
                return kotlin.Unit.INSTANCE;
            // Every variant other than 0 or 1 treats the argument as the upload failure Throwable.
            default:
                viewModel.handleUploadFailure((Throwable) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
