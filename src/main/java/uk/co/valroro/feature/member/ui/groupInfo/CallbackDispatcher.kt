/*
 * Turns one Function1 class into many single-argument callbacks: the dispatchId passed to the
 * constructor picks which branch invoke runs, so each instance acts as one fixed handler. Each
 * branch casts the argument to the type its target expects. It then forwards it to a
 * GroupInfoFragment handler, an AtMentionWatcherImpl helper, a semantics block or an extension
 * function, or logs it through Timber. Logging branches return Unit so that every branch yields a
 * non-null Any.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import timber.log.Timber
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.mention.ui.isNonEmpty
import uk.co.valroro.feature.message.ui.messages.`ComposableSingletons$MessagesScreenKt`
import uk.co.valroro.feature.message.ui.messages.ignoreStringEntry

/**
 * dispatchId never changes after construction; any id without its own branch falls to the else
 * branch, which treats the argument as a String.
 */
class CallbackDispatcher(@JvmField val dispatchId: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val arg = p1
        // Every branch uses !! and an unchecked cast, so a null argument throws
        // NullPointerException and an argument of the wrong type throws ClassCastException; for
        // example, dispatchId 25 given an Int fails the CharSequence cast.
        return when (dispatchId) {
            0 -> GroupInfoFragment.handleError(arg !! as Throwable)
            1 -> GroupInfoFragment.handleFailure(arg !! as Throwable)
            // The log call is wrapped in a block that ends in Unit so the when still yields a
            // non-null value of type Any.
            2 -> { Timber.e(arg !! as Throwable, "Failed to load group new members"); Unit }
            3 -> { Timber.e(arg !! as Throwable, "Failed to load group members"); Unit }
            4 -> { Timber.e(arg !! as Throwable, "Failed to load group admins"); Unit }
            23 -> AtMentionWatcherImpl.isNotNewlineInput(arg !! as String)
            24 -> AtMentionWatcherImpl.logMentionQueryTwo(arg !! as String)
            22 -> AtMentionWatcherImpl.isShortHashtagTwo(arg !! as String)
            // Calls the isNonEmpty extension on the CharSequence itself instead of going through
            // AtMentionWatcherImpl.
            25 -> (arg !! as CharSequence) .isNonEmpty()
            9 -> AtMentionWatcherImpl.logHashtagQueryTwo(arg !! as String)
            10 -> AtMentionWatcherImpl.tokenCharTwo(arg !! as AutoCompletionToken)
            8 -> AtMentionWatcherImpl.isNotBlankInput(arg !! as String)
            7 -> AtMentionWatcherImpl.tokenTextTwo(arg !! as AutoCompletionToken)
            21 -> AtMentionWatcherImpl.tokenTextOne(arg !! as AutoCompletionToken)
            5 -> AtMentionWatcherImpl.logMentionSearchErrorTwo(arg !! as Throwable)
            20 -> AtMentionWatcherImpl.logMentionsWatchErrorThree(arg !! as Throwable)
            16 -> AtMentionWatcherImpl.logEmptyInputTwo(arg !! as TextViewTextChangeEvent)
            12 -> AtMentionWatcherImpl.logHideWatchError(arg !! as Throwable)
            17 -> AtMentionWatcherImpl.logHashtagSearchError(arg !! as Throwable)
            14 -> AtMentionWatcherImpl.ignorePrefix(arg !! as Char)
            13 -> AtMentionWatcherImpl.onPrefixChanged(arg !! as Char)
            18 -> AtMentionWatcherImpl.recoverWithEmptySingleThree(arg !! as Throwable)
            19 -> AtMentionWatcherImpl.recoverWithEmptySingle(arg !! as Throwable)
            6 -> AtMentionWatcherImpl.logHashtagsWatchError(arg !! as Throwable)
            11 -> AtMentionWatcherImpl.logTextChange(arg !! as TextViewTextChangeEvent)
            15 -> AtMentionWatcherImpl.isEmptyInput(arg !! as TextViewTextChangeEvent)
            27 -> { Timber.e(arg !! as Throwable, "Failed to observe account"); Unit }
            28 -> `ComposableSingletons$MessagesScreenKt`.semanticsBlock(arg !! as SemanticsPropertyReceiver)
            26 -> { Timber.e(arg !! as Throwable, "Failed to sendOpenedMenuPage"); Unit }
            else -> (arg !! as String) .ignoreStringEntry()
        }
    }

}
