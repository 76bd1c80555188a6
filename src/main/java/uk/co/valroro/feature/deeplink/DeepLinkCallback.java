/*
 * Wraps one of two DeepLinkExecutorImpl static handlers as a Kotlin Function1. It carries the
 * navigation, target and flag so the handler can later be called with only the lookup outcome.
 */
package uk.co.valroro.feature.deeplink;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.Group;

// Group lookup callback; functionId 0 handles the error, any other value handles the loaded group.
public final class DeepLinkCallback implements Function1 {
    public final int functionId;
    public final boolean flag;
    public final String target;
    public final DeepLinkNavigation navigation;

    public DeepLinkCallback(DeepLinkNavigation navigation, String target, boolean flag, int functionId) {
        this.functionId = functionId;
        this.navigation = navigation;
        this.target = target;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Both branches return Unit. The argument is cast to Throwable or Group, so passing the
        // other type for the chosen id throws a ClassCastException. For example, functionId 3 with
        // a Group calls openGroup(navigation, target, flag, group).
        switch (this.functionId) {
            case 0:
                DeepLinkExecutorImpl.logGroupError(navigation, target, flag, (Throwable) argument);
                return kotlin.Unit.INSTANCE;
            default:
                DeepLinkExecutorImpl.openGroup(navigation, target, flag, (Group) argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
