/*
 * Binds a DeepLinkBanner.ViewModel and one DeepLinkArguments to a one-argument callback. Whichever
 * handler runs receives those same arguments, so the view model knows which deep link an error or
 * tick belongs to.
 */
package uk.co.valroro.feature.account.ui.gcm;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.deeplink.DeepLinkArguments;

/** Routes a view model callback to the handler selected by {@code type}. */
public final class ViewModelCallback implements Function1 {
    /**
     * 0 selects error handling; any other value selects tick handling.
     */
    public final int type;
    public final DeepLinkBanner.ViewModel viewModel;
    public final DeepLinkArguments arguments;

    public ViewModelCallback(DeepLinkBanner.ViewModel viewModel, DeepLinkArguments arguments, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.arguments = arguments;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // For example, type 0 invoked with an exception calls onDeepLinkError(arguments,
        // exception). Type 1 invoked with 3L calls onDeepLinkTick(arguments, 3L).
        switch (this.type) {
            case 0:
                this.viewModel.onDeepLinkError(this.arguments, (Throwable) obj);
                return kotlin.Unit.INSTANCE;
            // Every type other than 0 lands here, so the argument must be a Long or the cast
            // throws.
            default:
                this.viewModel.onDeepLinkTick(this.arguments, (Long) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
