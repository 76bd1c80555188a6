/*
 * Carries a no-argument callback into one of three scoped composable bodies, chosen by index, in
 * the shape of a three-argument Kotlin function of receiver, composer and change flags. The stored
 * callback is passed first to whichever method is selected.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.TopAppBarActions;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

public final class TopBarComposableLambda implements Function3 {
        public final int index;
        public final Function0 function0;

        public TopBarComposableLambda(int i, Function0 function0) {
            this.index = i;
            this.function0 = function0;
        }

        @Override
        public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
            // Indices 0 and 1 expect a ColumnScope receiver and target the forgot-password and
            // blocked-members screens. Any other index, including negatives, expects
            // TopAppBarActions and targets the wall feed screen. A receiver of the wrong type
            // throws ClassCastException at the cast, and the boxed flags must be a non-null
            // Integer.
            switch (this.index) {
                case 0:
                    ColumnScope columnScope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = ((Integer) changedObject).intValue();
                    return ForgotPasswordScreenKt.i(this.function0, columnScope, composer, changed);
                case 1:
                    ColumnScope columnScope2 = (ColumnScope) receiver;
                    Composer composer1 = (Composer) composerObject;
                    int changed1 = ((Integer) changedObject).intValue();
                    return BlockedMembersScreenKt.q(this.function0, columnScope2, composer1, changed1);
                default:
                    TopAppBarActions actions = (TopAppBarActions) receiver;
                    Composer composer2 = (Composer) composerObject;
                    int changed2 = ((Integer) changedObject).intValue();
                    return WallFeedScreenKt.a(this.function0, actions, composer2, changed2);
            }
        }
    }
