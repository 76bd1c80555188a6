/*
 * Routes one three-argument Kotlin function type to a fixed table of scoped composable bodies
 * spread across account, bookmark, folder, livestream, member, message and post screens. Each
 * instance stores one index at construction. Every invoke casts the receiver to the type that
 * index expects, unboxes the change flags and returns whatever the selected class member returns.
 * Callers must pair the index with a matching receiver, because the only check is the casts, which
 * throw ClassCastException on a mismatch.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.organism.ToolbarIcons;
import uk.co.valroro.feature.account.ui.magiclink.ComposableSingletons$MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.ComposableSingletons$EditProfileScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.ComposableSingletons$SetupAccountScreenKt;
import uk.co.valroro.feature.account.ui.openid.ComposableSingletons$SSOOpenidScreenKt;
import uk.co.valroro.feature.account.ui.policy.ComposableSingletons$TermsPolicyScreenKt;
import uk.co.valroro.feature.account.ui.saml.ComposableSingletons$SamlScreenKt;
import uk.co.valroro.feature.account.ui.welcome.ComposableSingletons$WelcomeScreenKt;
import uk.co.valroro.feature.bookmark.ui.ComposableSingletons$BookmarksScreenKt;
import uk.co.valroro.feature.folder.ui.main.ComposableSingletons$FoldersScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$LivestreamBannerKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$ParticipantsKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$PaywallDialogKt;
import uk.co.valroro.feature.livestream.ui.compose.ComposableSingletons$PermissionsWallKt;
import uk.co.valroro.feature.member.ui.blocked.ComposableSingletons$BlockedMembersScreenKt;
import uk.co.valroro.feature.message.ui.messages.ComposableSingletons$MessagesScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.ComposableSingletons$GroupFeedScreenKt;

/**
 * Shared Function3 implementation; {@code index} selects which composable lambda is invoked.
 */
public final class ScopedComposableDispatcher implements Function3 {

        /**
         * Fixed for the life of the instance. Values 0 to 28 pick a specific case, and anything
         * else, negatives included, lands in the default branch.
         */
        public final int index;

        /**
         * The index is not checked against the table, so an unknown value only shows up at invoke
         * time, through the default branch.
         */
        public ScopedComposableDispatcher(int i) {
            this.index = i;
        }

        @Override
        public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
            // For example, index 7 with a LazyItemScope receiver, a composer and Integer 0 unboxes
            // 0 and returns the result of ComposableSingletons$SetupAccountScreenKt.a. The same
            // index with a RowScope receiver fails at the cast, and a null flags object fails at
            // intValue with NullPointerException.
            switch (this.index) {
                // Indices 0 to 2 target ComposableSingletons$ForgotPasswordScreenKt in this
                // package. Indices 0 and 2 take a RowScope while 1 takes a ColumnScope, so
                // swapping 1 with either neighbour breaks the cast.
                case 0:
                    RowScope scope0 = (RowScope) receiver;
                    Composer composer0 = (Composer) composerObject;
                    int changed0 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$ForgotPasswordScreenKt.c(scope0, composer0, changed0);
                case 1:
                    ColumnScope scope1 = (ColumnScope) receiver;
                    Composer composer1 = (Composer) composerObject;
                    int changed1 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$ForgotPasswordScreenKt.a(scope1, composer1, changed1);
                case 2:
                    RowScope scope2 = (RowScope) receiver;
                    Composer composer2 = (Composer) composerObject;
                    int changed2 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$ForgotPasswordScreenKt.b(scope2, composer2, changed2);
                // Indices 3 and 4 both take a RowScope and target
                // ComposableSingletons$MagicLinkScreenKt, at members d and b respectively.
                case 3:
                    RowScope scope3 = (RowScope) receiver;
                    Composer composer3 = (Composer) composerObject;
                    int changed3 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$MagicLinkScreenKt.d(scope3, composer3, changed3);
                case 4:
                    RowScope scope4 = (RowScope) receiver;
                    Composer composer4 = (Composer) composerObject;
                    int changed4 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$MagicLinkScreenKt.b(scope4, composer4, changed4);
                // Index 5 is the first case whose receiver is a ToolbarIcons rather than a layout
                // scope. The same holds for 10, 13, 15, 23 and 27.
                case 5:
                    ToolbarIcons icons5 = (ToolbarIcons) receiver;
                    Composer composer5 = (Composer) composerObject;
                    int changed5 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$EditProfileScreenKt.a(icons5, composer5, changed5);
                // Indices 6 to 8 target ComposableSingletons$SetupAccountScreenKt. Index 7 alone
                // takes a LazyItemScope, so its caller must supply a lazy item scope, while 6 and
                // 8 take a RowScope.
                case 6:
                    RowScope scope6 = (RowScope) receiver;
                    Composer composer6 = (Composer) composerObject;
                    int changed6 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$SetupAccountScreenKt.f(scope6, composer6, changed6);
                case 7:
                    LazyItemScope scope7 = (LazyItemScope) receiver;
                    Composer composer7 = (Composer) composerObject;
                    int changed7 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$SetupAccountScreenKt.a(scope7, composer7, changed7);
                case 8:
                    RowScope scope8 = (RowScope) receiver;
                    Composer composer8 = (Composer) composerObject;
                    int changed8 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$SetupAccountScreenKt.d(scope8, composer8, changed8);
                // Index 9 takes a RowScope and targets member a of
                // ComposableSingletons$SSOOpenidScreenKt.
                case 9:
                    RowScope scope9 = (RowScope) receiver;
                    Composer composer9 = (Composer) composerObject;
                    int changed9 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$SSOOpenidScreenKt.a(scope9, composer9, changed9);
                // Index 10 takes ToolbarIcons and targets member b of
                // ComposableSingletons$TermsPolicyScreenKt.
                case 10:
                    ToolbarIcons icons10 = (ToolbarIcons) receiver;
                    Composer composer10 = (Composer) composerObject;
                    int changed10 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$TermsPolicyScreenKt.b(icons10, composer10, changed10);
                // Indices 11 and 12 each take a RowScope and target the SAML and welcome singleton
                // classes, both at member a.
                case 11:
                    RowScope scope11 = (RowScope) receiver;
                    Composer composer11 = (Composer) composerObject;
                    int changed11 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$SamlScreenKt.a(scope11, composer11, changed11);
                case 12:
                    RowScope scope12 = (RowScope) receiver;
                    Composer composer12 = (Composer) composerObject;
                    int changed12 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$WelcomeScreenKt.a(scope12, composer12, changed12);
                // Indices 13 and 14 target ComposableSingletons$BookmarksScreenKt: 13 with
                // ToolbarIcons at member c, and 14 with a LazyItemScope at member f.
                case 13:
                    ToolbarIcons icons13 = (ToolbarIcons) receiver;
                    Composer composer13 = (Composer) composerObject;
                    int changed13 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$BookmarksScreenKt.c(icons13, composer13, changed13);
                case 14:
                    LazyItemScope scope14 = (LazyItemScope) receiver;
                    Composer composer14 = (Composer) composerObject;
                    int changed14 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$BookmarksScreenKt.f(scope14, composer14, changed14);
                // Indices 15 to 17 target ComposableSingletons$FoldersScreenKt. Index 15 takes
                // ToolbarIcons, while 16 and 17 both take a LazyItemScope and differ only in the
                // member called, e and b.
                case 15:
                    ToolbarIcons icons15 = (ToolbarIcons) receiver;
                    Composer composer15 = (Composer) composerObject;
                    int changed15 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$FoldersScreenKt.g(icons15, composer15, changed15);
                case 16:
                    LazyItemScope scope16 = (LazyItemScope) receiver;
                    Composer composer16 = (Composer) composerObject;
                    int changed16 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$FoldersScreenKt.e(scope16, composer16, changed16);
                case 17:
                    LazyItemScope scope17 = (LazyItemScope) receiver;
                    Composer composer17 = (Composer) composerObject;
                    int changed17 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$FoldersScreenKt.b(scope17, composer17, changed17);
                // Indices 18 to 22 are the livestream cases, spread over four singleton classes.
                // Index 18 alone takes a ColumnScope, and the rest take a RowScope.
                case 18:
                    ColumnScope scope18 = (ColumnScope) receiver;
                    Composer composer18 = (Composer) composerObject;
                    int changed18 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$LivestreamBannerKt.b(scope18, composer18, changed18);
                case 19:
                    RowScope scope19 = (RowScope) receiver;
                    Composer composer19 = (Composer) composerObject;
                    int changed19 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$ParticipantsKt.b(scope19, composer19, changed19);
                // Indices 20 and 21 both take a RowScope and share
                // ComposableSingletons$PaywallDialogKt. Index 20 calls member c and index 21 calls
                // member b.
                case 20:
                    RowScope scope20 = (RowScope) receiver;
                    Composer composer20 = (Composer) composerObject;
                    int changed20 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$PaywallDialogKt.c(scope20, composer20, changed20);
                case 21:
                    RowScope scope21 = (RowScope) receiver;
                    Composer composer21 = (Composer) composerObject;
                    int changed21 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$PaywallDialogKt.b(scope21, composer21, changed21);
                case 22:
                    RowScope scope22 = (RowScope) receiver;
                    Composer composer22 = (Composer) composerObject;
                    int changed22 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$PermissionsWallKt.a(scope22, composer22, changed22);
                // Index 23 takes ToolbarIcons and is the only case from the member feature,
                // targeting ComposableSingletons$BlockedMembersScreenKt.
                case 23:
                    ToolbarIcons icons23 = (ToolbarIcons) receiver;
                    Composer composer23 = (Composer) composerObject;
                    int changed23 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$BlockedMembersScreenKt.b(icons23, composer23, changed23);
                // Indices 24 to 26 target ComposableSingletons$MessagesScreenKt with three
                // different receivers: LazyItemScope for 24, RowScope for 25 and
                // BoxWithConstraintsScope for 26. Index 26 is the only case that takes
                // BoxWithConstraintsScope.
                case 24:
                    LazyItemScope scope24 = (LazyItemScope) receiver;
                    Composer composer24 = (Composer) composerObject;
                    int changed24 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$MessagesScreenKt.c(scope24, composer24, changed24);
                case 25:
                    RowScope scope25 = (RowScope) receiver;
                    Composer composer25 = (Composer) composerObject;
                    int changed25 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$MessagesScreenKt.h(scope25, composer25, changed25);
                case 26:
                    BoxWithConstraintsScope scope26 = (BoxWithConstraintsScope) receiver;
                    Composer composer26 = (Composer) composerObject;
                    int changed26 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$MessagesScreenKt.e(scope26, composer26, changed26);
                // Index 27 takes ToolbarIcons. It and the two cases below are the group-feed
                // entries.
                case 27:
                    ToolbarIcons icons27 = (ToolbarIcons) receiver;
                    Composer composer27 = (Composer) composerObject;
                    int changed27 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$GroupFeedScreenKt.e(icons27, composer27, changed27);
                case 28:
                    RowScope scope28 = (RowScope) receiver;
                    Composer composer28 = (Composer) composerObject;
                    int changed28 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$GroupFeedScreenKt.a(scope28, composer28, changed28);
                // The default is the last group-feed entry, at member c with a RowScope. Index 29
                // and any out-of-range index reach it, so a mistyped index with a RowScope
                // receiver runs this body without any exception.
                default:
                    RowScope scope29 = (RowScope) receiver;
                    Composer composer29 = (Composer) composerObject;
                    int changed29 = ((Integer) changedObject).intValue();
                    return ComposableSingletons$GroupFeedScreenKt.c(scope29, composer29, changed29);
            }
        }
    }
