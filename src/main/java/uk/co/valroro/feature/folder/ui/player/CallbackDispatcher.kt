/*
 * Adapts one target object to an Rx Function, an Rx Predicate and a fragment result listener, so
 * one class can stand in for many different callbacks. The integer kind is fixed at construction
 * alongside the target, and it picks which handler or direct invocation receives each call. The
 * target is the only state and is passed on unchanged. Each branch casts target to the type its
 * handler expects, so pairing a kind with the wrong target fails with ClassCastException when the
 * callback fires, not when the dispatcher is built.
 */
package uk.co.valroro.feature.folder.ui.player

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.Navigation
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import uk.co.valroro.feature.analytics.DelegateFunction
import uk.co.valroro.feature.configuration.data.DispatchFunction
import uk.co.valroro.feature.folder.ui.main.DispatchingFunction
import uk.co.valroro.feature.folder.ui.main.FunctionDispatcher
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.group.domain.MembersSource2
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.home.ui.AppStateCallback
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.home.ui.bottomnav.ResultDispatcher
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner
import uk.co.valroro.feature.lms.data.CompleteLesson
import app.callbacks2.TaggedInvoker
import app.dispatch2.SwitchInvokeFunction

// Routes Rx mapping/filtering and fragment result callbacks to the handler selected by kind.
public class CallbackDispatcher(public val target: Any, public val kind: Int) : Function<Any, Any>, Predicate<Any>, FragmentResultListener {
     /**
      * Kinds 0 to 2, 5 to 20 and 25 to 28 pass the cast target and the incoming value to a mapper
      * on another class, and return whatever that mapper returns. Any kind not listed, such as 3,
      * 4 or 24, reaches the else branch and is handled as a lesson-completion result.
      */
     public override fun apply(value: Any): Any {
          when (kind) {
               0 -> {
                    return FolderPlayerConnection.toStateMapper(target as FunctionDispatcher, value)
               }
                1 -> {
                    return MediaBrowserController.mapBrowserItem(target as SwitchInvokeFunction, value)
               }
                2 -> {
                    return MediaBrowserController.mapBrowserResult(target as DispatchingFunction, value)
               }
                5 -> {
                    return PlayerViewStateStream.mapPlayerState(target as PlayerStreamMapper, value)
               }
                6 -> {
                    return PlayerViewStateStream.mapPlayerEvent(target as PlayerStreamMapper, value)
               }
                7 -> {
                    return PlayerViewStateStream.mapPlaybackUpdate(target as PlayerStreamCallback, value)
               }
                8 -> {
                    return GroupsRepository.mapGroups(target as kotlin.sequences.b, value)
               }
                9 -> {
                    // Kinds 9 through 19 all take the same members source as target and differ
                    // only in which members mapping they apply.
                    return MembersRepository.mapMembers(target as MembersSource2, value)
               }
                10 -> {
                    return MembersRepository.mapMember(target as MembersSource2, value)
               }
                11 -> {
                    return MembersRepository.mapMembersPage(target as MembersSource2, value)
               }
                12 -> {
                    return MembersRepository.mapMembersResponse(target as MembersSource2, value)
               }
                13 -> {
                    return MembersRepository.mapMemberResponse(target as MembersSource2, value)
               }
                14 -> {
                    return MembersRepository.mapMembersList(target as MembersSource2, value)
               }
                15 -> {
                    return MembersRepository.mapMemberIds(target as MembersSource2, value)
               }
                16 -> {
                    return MembersRepository.mapMemberStatus(target as MembersSource2, value)
               }
                17 -> {
                    return MembersRepository.mapMembersCount(target as MembersSource2, value)
               }
                18 -> {
                    return MembersRepository.mapMemberRole(target as MembersSource2, value)
               }
                19 -> {
                    return MembersRepository.mapMemberRequest(target as MembersSource2, value)
               }
                20 -> {
                    return SelectGroupActivity.mapGroupItems(target as FunctionDispatcher, value)
               }
                21 -> {
                    // Kinds 21 to 23 use no static mapper and call the target itself with the
                    // value, so the target must be invocable with one argument.
                    return (target as TaggedInvoker).invoke(value)
               }
                22 -> {
                    return (target as AppStateCallback).invoke(value)
               }
                23 -> {
                    return (target as FunctionDispatcher).invoke(value)
               }
                25 -> {
                    return NetworkGetInAppProducts.mapProducts(target as DelegateFunction, value)
               }
                26 -> {
                    return NetworkGetInAppProducts.mapProductConfiguration(target as DispatchFunction, value)
               }
                27 -> {
                    return BuyInAppProductViewModel.mapPurchaseResult(target as ResultDispatcher, value)
               }
                28 -> {
                    return LiveStreamBanner.ViewModel.mapLiveStreamConfiguration(target as DispatchFunction, value)
               }
               else -> {
                    return CompleteLesson.mapLessonResult(target as DispatchingFunction, value)
               }
          }
     }

     /**
      * Only kind 3 tests player state. Every other kind, including those meant for apply, is
      * checked as a configuration filter with target cast to DispatchFunction.
      */
     public override fun test(value: Any): Boolean {
          when (kind) {
               3 -> {
                    return PlayerViewStateStream.filterPlayerState(target as FunctionDispatcher, value)
               }
               else -> {
                    return PlayerViewStateStream.filterConfiguration(target as DispatchFunction, value)
               }
          }
     }

     /**
      * Ignores both the bundle and the key. Any result delivered here looks up the navigation
      * controller of the main activity's nav host container and calls s on it, so target must be a
      * MainActivity.
      */
     public override fun a(bundle: Bundle, key: String) {
          Navigation.findNavController((target as MainActivity).bindingLazy.value.navHostContainer).s()
     }
}
