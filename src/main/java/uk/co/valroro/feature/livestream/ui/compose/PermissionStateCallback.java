/*
 * Forwards a Boolean result to a captured PermissionState through forwardPermissionGrant for kind
 * 0 and forwardPermissionFlag for any other kind, returning Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a permission result to the permission state; the target is chosen by {@code kind}.
 */
public final class PermissionStateCallback implements Function1 {
    public final int kind;
    public final PermissionState permissionState;

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed, so it must be a non-null Boolean or invoke throws before either
        // helper runs.
        switch (this.kind) {
            case 0:
                LivestreamScreenKt.forwardPermissionGrant(this.permissionState, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamScreenKt.forwardPermissionFlag(this.permissionState, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
        }
    }

    public PermissionStateCallback(PermissionState permissionState, int kind) {
        this.kind = kind;
        this.permissionState = permissionState;
    }
}
