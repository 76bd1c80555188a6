/*
 * Bundles three captured values and a selector into one Function0 whose invoke runs the body
 * picked by the selector. Selector 0 handles a worker's progress Data, building a WorkProgress and
 * passing it to the database's u().c(...) only when the work's WorkSpec is RUNNING. Every other
 * selector casts the three values and passes them to one static method, returning its result. The
 * values are held as plain Objects, so a value of the wrong type surfaces as a ClassCastException
 * only when invoke runs, not at construction.
 */
package androidx.work.impl.utils;

import android.app.Activity;
import android.net.Uri;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagingConfig;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlowImpl;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.account.ui.login.LoginScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkDisplayState;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.register.SelectCommunityScreenKt;
import uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel;
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams;
import uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl;
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner;
import uk.co.valroro.feature.mediapicker.CaptureMedia;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModel;
import uk.co.valroro.feature.member.ui.filter.ViewFilter;
import uk.co.valroro.feature.member.ui.list.MemberListEntry;
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM;
import uk.co.valroro.feature.message.data.Conversation;
import uk.co.valroro.feature.message.ui.chat.ChatMessage;
import uk.co.valroro.feature.message.ui.chat.ChatModals;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.chat.ChatViewModelImpl;
import uk.co.valroro.feature.message.ui.chat.PlainMessage;

public final class c implements Function0 {
    /**
     * First, second and third captured values; each case casts them to the types its body needs,
     * and some cases pass them in a different order.
     */
    public final Object d;
    public final Object g;
    public final Object h;
    /**
     * Selector fixed at construction; 0 to 28 pick their own case and any other value, negative
     * included, falls to the default body.
     */
    public final int a;

    /**
     * Stores the values without checks, so mismatched types only fail once invoke reaches the cast
     * that uses them.
     */
    public c(Object first, Object second, Object third, int selector) {
        this.a = selector;
        this.d = first;
        this.g = second;
        this.h = third;
    }

    // Runs the body selected by the index given at construction, using the three captured values.
    @Override
    public final Object invoke() {
        switch(this.a) {
            case 0:
                // Case 0 expects d to be a WorkProgressUpdater, g the worker's UUID and h the
                // progress Data.
                WorkProgressUpdater workProgressUpdater = (WorkProgressUpdater) this.d;
                UUID uuid = (UUID) this.g;
                Data data = (Data) this.h;

                // The id's string form is given both to v().j(...) for the WorkSpec and to the
                // WorkProgress constructor.
                String uuid2 = uuid.toString();
                // Static value passed as the first argument to both log calls below.
                String str = WorkProgressUpdater.c;
                Logger debugLogger = Logger.c();
                uuid.toString();
                Objects.toString(data);
                debugLogger.getClass();
                // c() is called on the database before the try; n() follows only on success, and
                // j() in the finally block runs on every path, whether the progress was passed on,
                // ignored or an exception escaped.
                WorkDatabase workDatabase = workProgressUpdater.a;
                workDatabase.c();

                try {
                    WorkSpec workSpec = workDatabase.v().j(uuid2);
                    // A WorkSpec that cannot be found is reported as progress set after the worker
                    // returned its Result; the throw lands in the catch below, which logs it and
                    // rethrows.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    } else if (workSpec.b == WorkInfo.State.RUNNING) {
                        WorkProgress workProgress = new WorkProgress(uuid2, data);
                        workDatabase.u().c(workProgress);
                    } else {
                        Logger logger = Logger.c();
                        logger.e(str, "Ignoring setProgressAsync(...). WorkSpec (" + uuid2 + ") is not in a RUNNING state.");
                    }

                    workDatabase.n();
                    return null;
                } catch (Throwable th) {
                    Logger logger2 = Logger.c();
                    logger2.b(str, "Error updating Worker progress", th);
                    throw th;
                } finally {
                    workDatabase.j();
                }
            // Every case from here on, default included, does no work of its own: it casts d, g
            // and h and returns what the named static method returns.
            case 1:
                return CertificatePinner.a((CertificatePinner)this.d, (List)this.g, (String)this.h);
            case 2:
                return ConnectPlan.a((CertificatePinner)this.d, (Handshake)this.g, (Address)this.h);
            case 3:
                return LoginScreenKt.a((Activity)this.d, (CoroutineScope)this.g, (SnackbarHostStateWrapper)this.h);
            case 4:
                return MagicLinkScreenKt.w((MagicLinkViewModel)this.d, (MagicLinkDisplayState)this.g, (MutableState)this.h);
            case 5:
                return MagicLinkScreenKt.r((String)this.d, (Function0)this.g, (Function0)this.h);
            case 6:
                // Here g is passed before d, so a caller building this case must store the String
                // second and the Function1 first.
                return CustomFieldScope.c((String)this.g, (Function1)this.d, (MutableState)this.h);
            case 7:
                return CustomFieldScope.H((Function1)this.d, (ImmutableList)this.g, (MutableState)this.h);
            case 8:
                return CustomFieldScope.w((Function1)this.d, (State)this.g, (MutableState)this.h);
            case 9:
                return CustomFieldScope.e((ImmutableList)this.d, (Function1)this.g, (String)this.h);
            case 10:
                return SelectCommunityScreenKt.b((SelectCommunityViewModel)this.d, (MutableState)this.g, (MutableState)this.h);
            case 11:
                return BookmarksSourceFactory.a((BookmarksSourceFactory)this.d, (PagingConfig)this.g, (BookmarkGetParams.Indexed)this.h);
            case 12:
                // The Folder comes from d and the view model from g; cases 14 and 27 follow the
                // same order.
                return ArchiveViewModel.E0((Folder)this.d, (ArchiveViewModel)this.g, (PagingConfig)this.h);
            case 13:
                return FoldersScreenKt.m((Density)this.d, (Image)this.g, (BoxWithConstraintsScope)this.h);
            case 14:
                return FoldersScreenViewModelImpl.J0((Folder)this.d, (FoldersScreenViewModelImpl)this.g, (PagingConfig)this.h);
            case 15:
                return MediaBrowserController.b((MediaBrowserController)this.d, (String)this.g, (String)this.h);
            case 16:
                return LiveStreamBanner.c((LiveStreamBanner)this.d, (FragmentActivity)this.g, (LiveStreamBanner.Info)this.h);
            case 17:
                return CaptureMedia.d((Function1)this.d, (File)this.g, (Uri)this.h);
            case 18:
                return BlockedMembersScreenKt.i((BlockedMembersViewModel)this.d, (Friend)this.g, (MutableState)this.h);
            case 19:
                return ViewFilter.a((ViewFilter)this.d, (LinkedHashMap)this.g, (Function0)this.h);
            case 20:
                return MembersFragmentVM.I0((MembersFragmentVM)this.d, (MemberListEntry)this.g, (String)this.h);
            case 21:
                return ChatModals.e0((Function2)this.d, (MutableState)this.g, (MutableState)this.h);
            case 22:
                return ChatModals.p0((PlainMessage.Personal)this.d, (Function0)this.g, (MutableState)this.h);
            case 23:
                return ChatScreenKt.J0((Function1)this.d, (PlainMessage.Personal)this.g, (MutableState)this.h);
            case 24:
                return ChatScreenKt.E((MutableState)this.d, (MutableState)this.g, (MutableState)this.h);
            case 25:
                return ChatScreenKt.N0((Function2)this.d, (PlainMessage)this.g, (MutableState)this.h);
            case 26:
                return ChatScreenKt.h0((Function1)this.d, (PlainMessage.RemoteOther)this.g, (MutableState)this.h);
            case 27:
                return ChatViewModelImpl.E0((Conversation)this.d, (ChatViewModelImpl)this.g, (Account)this.h);
            case 28:
                return ChatViewModelImpl.F0((ChatViewModelImpl)this.d, (PlainMessage.Personal.Local)this.g, (SharedFlowImpl)this.h);
            // Reached for any selector outside 0 to 28, so an unexpected value runs this call
            // rather than failing.
            default:
                return ChatViewModelImpl.M0((ChatViewModelImpl)this.d, (ChatMessage)this.g, (SharedFlowImpl)this.h);
        }
    }
}
