/*
 * Written by hand in the shape of Hilt's aggregated component file: the second compile stage runs
 * plain dagger-compiler on this file and Hilt_DiscipleApplication_EntryPoint (see notes in README).
 * Each component lists Hilt's own modules and entry points and the @InstallIn modules and entry
 * points of the app's sources that are in the build; view models without a _HiltModules class get
 * their map and key-set entries in ViewModelBindings and ViewModelKeys.
 */
package uk.co.valroro.application;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.flags.FragmentGetContextFix;
import javax.inject.Singleton;

/**
 * Groups Hilt's component tree as nested types. SingletonC is the root, and ActivityRetainedC and
 * ServiceC hang off it. ActivityC and ViewModelC hang off ActivityRetainedC, FragmentC and ViewC
 * off ActivityC, and ViewWithFragmentC off FragmentC. Each link is made by a builder module whose
 * subcomponents attribute names the child; that module is installed in the parent's module list. A
 * child sees every binding of its ancestors, so a singleton binding can be injected into a
 * fragment. A binding installed in FragmentC stays out of reach of activities and view models.
 */
public final class DiscipleApplication_EntryPoint_HiltComponents {
  /**
   * The outer class only serves as a namespace for the nested modules and components; the private
   * constructor keeps it from being instantiated.
   */
  private DiscipleApplication_EntryPoint_HiltComponents() {
  }

  @Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ViewModelC is created under an activity-retained
   * component. It reaches singleton and activity-retained bindings, but not those of ActivityC or
   * FragmentC.
   */
  @Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
    /**
     * ActivityC hands this builder to HiltViewModelFactory through the creator entry point it
     * implements. ActivityC can reach the builder because the binding lives in its parent,
     * ActivityRetainedC. The factory builds a fresh ViewModelC from it for each view model it
     * creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint.
     * Through it the activity component manager obtains this builder and gives it the activity
     * instance before calling build.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment gets a child component of its host activity's
   * component. The fragment can inject activity-scoped bindings, such as those of the navigation
   * modules listed there.
   */
  @Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this builder through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint, which ActivityC implements. The
     * fragment instance is passed to the builder before build.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views injected through this branch belong to the activity's
   * component rather than to any fragment's.
   */
  @Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager obtains this builder via
     * ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC, then passes it the view to
     * inject.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a view hosted by a fragment gets a component under that fragment.
   * It can then reach fragment-only bindings such as the deep-link executor module.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    /**
     * ViewComponentManager gets this builder through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, not in ActivityRetainedC. A service component's parent is therefore
   * the application-wide component, and services cannot see activity, fragment or view-model
   * bindings.
   */
  @Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager fetches this builder through the ServiceComponentBuilderEntryPoint
     * that SingletonC implements and passes it the service being injected.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /** Map entries of the view models that have no _HiltModules class. */
  @Module
  @DisableInstallInCheck
  interface ViewModelBindings {
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.compose.molecule.AppIconViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_compose_molecule_AppIconViewModel(uk.co.valroro.compose.molecule.AppIconViewModel vm);
    /**
     * Keyed by ChangePasswordViewModel itself. A request for any other class, even a supertype,
     * finds no entry.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_changepassword_ChangePasswordViewModel(uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel vm);
    /**
     * The key is the nested class EmailConfirmationFragment.ViewModel. Its method name joins the
     * outer and inner names with an underscore, giving ..._EmailConfirmationFragment_ViewModel.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.ViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_email_EmailConfirmationFragment_ViewModel(uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.ViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_forgotpassword_ForgotPasswordViewModel(uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel vm);
    /**
     * DeepLinkBanner.ViewModel is a different key from EmailConfirmationFragment.ViewModel,
     * although both nested classes are called ViewModel. The key is the whole class, not its
     * simple name.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner.ViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_gcm_DeepLinkBanner_ViewModel(uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner.ViewModel vm);
    /**
     * The map's value type is ViewModel, so entries of unrelated view-model classes can share one
     * map. The caller still asks for LoginViewModel by its own class.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.login.LoginViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_login_LoginViewModel(uk.co.valroro.feature.account.ui.login.LoginViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_magiclink_MagicLinkViewModel(uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel vm);
    /**
     * Lookups go by key, so where an entry sits in this list does not change which instance is
     * returned.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_onboarding_SetupAccountScreenViewModel(uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_onboarding_WalkthroughViewModel(uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.openid.SSOViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_openid_SSOViewModel(uk.co.valroro.feature.account.ui.openid.SSOViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_policy_TermsPolicyViewModel(uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.register.RegisterViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_register_RegisterViewModel(uk.co.valroro.feature.account.ui.register.RegisterViewModel vm);
    /**
     * RegisterViewModel and SelectCommunityViewModel come from the same package, but each gets its
     * own key and its own ViewModelC when created.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_register_SelectCommunityViewModel(uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.saml.SamlViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_saml_SamlViewModel(uk.co.valroro.feature.account.ui.saml.SamlViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_saml_SamlWebViewAuthModel(uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.startup.StartupViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_startup_StartupViewModel(uk.co.valroro.feature.account.ui.startup.StartupViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_account_ui_welcome_WelcomeScreenViewModel(uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel vm);
    /**
     * The key is ArticleVM exactly as named, so the factory must be asked for that class.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.article.ui.ArticleVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_article_ui_ArticleVM(uk.co.valroro.feature.article.ui.ArticleVM vm);
    /**
     * BookmarkListViewModel and BookmarkViewModel are separate keys. BookmarksScreenViewModel is
     * keyed through its own _HiltModules classes in the component lists, not here.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_bookmark_ui_BookmarkListViewModel(uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.bookmark.ui.BookmarkViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_bookmark_ui_BookmarkViewModel(uk.co.valroro.feature.bookmark.ui.BookmarkViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.comment.ui.CommentInputViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_comment_ui_CommentInputViewModel(uk.co.valroro.feature.comment.ui.CommentInputViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.comment.ui.CommentsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_comment_ui_CommentsViewModel(uk.co.valroro.feature.comment.ui.CommentsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.comment.ui.sticker.StickersViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_comment_ui_sticker_StickersViewModel(uk.co.valroro.feature.comment.ui.sticker.StickersViewModel vm);
    /**
     * EventListViewModel and EventsViewModel are distinct keys, so each must be requested by its
     * own class.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.event.ui.EventListViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_event_ui_EventListViewModel(uk.co.valroro.feature.event.ui.EventListViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.event.ui.EventsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_event_ui_EventsViewModel(uk.co.valroro.feature.event.ui.EventsViewModel vm);
    /**
     * ArchiveViewModel is keyed here. FoldersScreenViewModelImpl, from the same package, gets its
     * entries from FoldersScreenViewModelImpl_HiltModules in ActivityRetainedC and ViewModelC
     * instead.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.folder.ui.main.ArchiveViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_folder_ui_main_ArchiveViewModel(uk.co.valroro.feature.folder.ui.main.ArchiveViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.gif.ui.GiphyViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_gif_ui_GiphyViewModel(uk.co.valroro.feature.gif.ui.GiphyViewModel vm);
    /**
     * Bindings installed in SingletonC, such as those of AppModule, are reachable from
     * AppStateViewModel because ViewModelC descends from SingletonC through ActivityRetainedC.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.AppStateViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_home_ui_AppStateViewModel(uk.co.valroro.feature.home.ui.AppStateViewModel vm);
    /**
     * Dagger rejects two map entries with the same key. So MainViewModel may appear only once
     * across this interface and the BindsModules installed in ViewModelC.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.MainViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_home_ui_MainViewModel(uk.co.valroro.feature.home.ui.MainViewModel vm);
    /**
     * A view model whose constructor needs a binding that exists only in ActivityC or FragmentC
     * fails to compile here, because ViewModelC sits under neither of them.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_home_ui_bottomnav_BadgeViewModel(uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_iap_ui_BuyInAppProductViewModel(uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.invite.ui.InviteFragmentVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_invite_ui_InviteFragmentVM(uk.co.valroro.feature.invite.ui.InviteFragmentVM vm);
    /**
     * Keyed by the nested LicensesListFragment.ViewModel, not by the fragment class that encloses
     * it.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.licenses.ui.LicensesListFragment.ViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_licenses_ui_LicensesListFragment_ViewModel(uk.co.valroro.feature.licenses.ui.LicensesListFragment.ViewModel vm);
    /**
     * LiveStreamBanner.ViewModel and the LiveStreamNavigation.ViewModel on the next line share a
     * simple name but are separate keys.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.livestream.ui.LiveStreamBanner.ViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_livestream_ui_LiveStreamBanner_ViewModel(uk.co.valroro.feature.livestream.ui.LiveStreamBanner.ViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.livestream.ui.LiveStreamNavigation.ViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_livestream_ui_LiveStreamNavigation_ViewModel(uk.co.valroro.feature.livestream.ui.LiveStreamNavigation.ViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_livestream_ui_viewmodel_LivestreamDebugViewModel(uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_livestream_ui_viewmodel_LivestreamViewModel(uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel vm);
    /**
     * The bindings of SearchApi.Module and CreateConversationImpl.Module, installed in ViewModelC,
     * are available to CourseDetailsViewModel and to every other view model in this map.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_lms_ui_course_CourseDetailsViewModel(uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.courses.CourseListViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_lms_ui_courses_CourseListViewModel(uk.co.valroro.feature.lms.ui.courses.CourseListViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_lms_ui_lesson_LessonDetailsViewModel(uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.members.MembersListViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_lms_ui_members_MembersListViewModel(uk.co.valroro.feature.lms.ui.members.MembersListViewModel vm);
    /**
     * The key is the concrete BlockedMembersViewModelImpl class. A caller must request that class;
     * an interface it implements is not a key in the map.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModelImpl.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_member_ui_blocked_BlockedMembersViewModelImpl(uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModelImpl vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_member_ui_directory_MembersDirectoryVM(uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.filter.FiltersActivityVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_member_ui_filter_FiltersActivityVM(uk.co.valroro.feature.member.ui.filter.FiltersActivityVM vm);
    /**
     * Bound in the view-model map like the rest, so it is created through ViewModelC. Like the
     * others, it cannot inject bindings that exist only in ActivityC.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_member_ui_follower_FriendsPagerActivityVM(uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_member_ui_groupInfo_GroupInfoViewModel(uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.list.MembersFragmentVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_member_ui_list_MembersFragmentVM(uk.co.valroro.feature.member.ui.list.MembersFragmentVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.menu.ui.MenuViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_menu_ui_MenuViewModel(uk.co.valroro.feature.menu.ui.MenuViewModel vm);
    /**
     * Keyed by the concrete ChatViewModelImpl class, as with BlockedMembersViewModelImpl, so
     * requests must name the Impl class.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.message.ui.chat.ChatViewModelImpl.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_message_ui_chat_ChatViewModelImpl(uk.co.valroro.feature.message.ui.chat.ChatViewModelImpl vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.message.ui.createchat.ChatsViewModelImpl.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_message_ui_createchat_ChatsViewModelImpl(uk.co.valroro.feature.message.ui.createchat.ChatsViewModelImpl vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.message.ui.messages.MessagesViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_message_ui_messages_MessagesViewModel(uk.co.valroro.feature.message.ui.messages.MessagesViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_music_ui_MusicTrackActivityViewModel(uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.notification.ui.NotificationCentreViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_notification_ui_NotificationCentreViewModel(uk.co.valroro.feature.notification.ui.NotificationCentreViewModel vm);
    /**
     * PaywallViewModel and the nested RestoreSubscriptionsAction.ViewModel on the next line are
     * separate keys, and each instance gets its own ViewModelC.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.paywall.ui.PaywallViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_paywall_ui_PaywallViewModel(uk.co.valroro.feature.paywall.ui.PaywallViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction.ViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_paywall_ui_RestoreSubscriptionsAction_ViewModel(uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction.ViewModel vm);
    /**
     * AccountFeedViewModel is keyed here. AccountFeedScreenViewModelImpl has its entry in
     * AccountFeedScreenViewModelImpl_HiltModules.BindsModule, installed in ViewModelC.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_accountfeed_AccountFeedViewModel(uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel vm);
    /**
     * FriendFeedViewModel is a separate key from FriendFeedScreenViewModelImpl, whose entry comes
     * from its own BindsModule.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_accountfeed_FriendFeedViewModel(uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.command.PostCommandViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_command_PostCommandViewModel(uk.co.valroro.feature.post.ui.command.PostCommandViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.create.PostOnWallViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_create_PostOnWallViewModel(uk.co.valroro.feature.post.ui.create.PostOnWallViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.details.PostDetailsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_details_PostDetailsViewModel(uk.co.valroro.feature.post.ui.details.PostDetailsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_groupfeed_GroupFeedViewModelImpl(uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_hashtagfeed_HashtagFeedViewModel(uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_immersive_WallPagerImmersiveVM(uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_scheduledfeed_ScheduledFeedViewModel(uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_video_PostVideoPlayerViewModel(uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel vm);
    /**
     * InAppEventViewModel and WallFeedViewModelImpl share the wallfeed package, but each is
     * created under its own ViewModelC.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_wallfeed_InAppEventViewModel(uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModelImpl.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_post_ui_wallfeed_WallFeedViewModelImpl(uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModelImpl vm);
    /**
     * The key is the nested LinkPreviewController.PreviewViewModel class.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.preview.ui.LinkPreviewController.PreviewViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_preview_ui_LinkPreviewController_PreviewViewModel(uk.co.valroro.feature.preview.ui.LinkPreviewController.PreviewViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_purchase_ui_InAppMessageObserver_InAppViewModel(uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SearchViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_search_ui_SearchViewModel(uk.co.valroro.feature.search.ui.SearchViewModel vm);
    /**
     * Keyed by SubSearchArticlesFragment.SubSearchArticlesViewModel. Each SubSearch fragment's
     * nested view model is a key of its own.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchArticlesFragment.SubSearchArticlesViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_search_ui_SubSearchArticlesFragment_SubSearchArticlesViewModel(uk.co.valroro.feature.search.ui.SubSearchArticlesFragment.SubSearchArticlesViewModel vm);
    /**
     * Keyed by SubSearchEventsFragment.SubSearchGroupsViewModel. This is distinct from
     * SubSearchGroupsFragment.SubSearchGroupsViewModel below, because the outer classes differ
     * even though the inner names match.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchEventsFragment.SubSearchGroupsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_search_ui_SubSearchEventsFragment_SubSearchGroupsViewModel(uk.co.valroro.feature.search.ui.SubSearchEventsFragment.SubSearchGroupsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchFoldersFragment.SubSearchFoldersViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_search_ui_SubSearchFoldersFragment_SubSearchFoldersViewModel(uk.co.valroro.feature.search.ui.SubSearchFoldersFragment.SubSearchFoldersViewModel vm);
    /**
     * Keyed by the SubSearchGroupsFragment variant. Its method name differs from the events one
     * only in the outer-class part, which keeps the two methods from clashing.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchGroupsFragment.SubSearchGroupsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_search_ui_SubSearchGroupsFragment_SubSearchGroupsViewModel(uk.co.valroro.feature.search.ui.SubSearchGroupsFragment.SubSearchGroupsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment.SubSearchHashtagsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_search_ui_SubSearchHashtagsFragment_SubSearchHashtagsViewModel(uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment.SubSearchHashtagsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchMembersFragment.SubSearchMembersViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_search_ui_SubSearchMembersFragment_SubSearchMembersViewModel(uk.co.valroro.feature.search.ui.SubSearchMembersFragment.SubSearchMembersViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchPostsFragment.SubSearchPostsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_search_ui_SubSearchPostsFragment_SubSearchPostsViewModel(uk.co.valroro.feature.search.ui.SubSearchPostsFragment.SubSearchPostsViewModel vm);
    /**
     * SettingsViewModel and the settings dialog view models are separate keys, so each dialog gets
     * its own instance rather than sharing the screen's.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.SettingsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_settings_ui_SettingsViewModel(uk.co.valroro.feature.settings.ui.SettingsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_settings_ui_email_ChangeEmailDialogVM(uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.email.EmailSettingsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_settings_ui_email_EmailSettingsViewModel(uk.co.valroro.feature.settings.ui.email.EmailSettingsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_settings_ui_name_ChangeNameDialogVM(uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM vm);
    /**
     * Last map entry. A view model added to this interface also needs a matching method in
     * ViewModelKeys, or HiltViewModelFactory will not send requests for it through ViewModelC.
     */
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel.class) @HiltViewModelMap ViewModel uk_co_valroro_feature_settings_ui_notification_NotificationSettingsViewModel(uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel vm);
  }

  /** Key-set entries that mark the same classes as Hilt view models. */
  @Module
  @DisableInstallInCheck
  static final class ViewModelKeys {
    private ViewModelKeys() {
    }

    @Provides @IntoMap @LazyClassKey(uk.co.valroro.compose.molecule.AppIconViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_compose_molecule_AppIconViewModel() {
      return true;
    }
    /**
     * Without this key, HiltViewModelFactory would hand ChangePasswordViewModel to the delegate
     * factory instead of building it through ViewModelC.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_changepassword_ChangePasswordViewModel() {
      return true;
    }
    /**
     * The key names the nested EmailConfirmationFragment.ViewModel class, matching the map entry
     * exactly. A key for the enclosing fragment class would not match.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.ViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_email_EmailConfirmationFragment_ViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_forgotpassword_ForgotPasswordViewModel() {
      return true;
    }
    /**
     * Same-named nested classes such as DeepLinkBanner.ViewModel are told apart here exactly as
     * they are in the map.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner.ViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_gcm_DeepLinkBanner_ViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.login.LoginViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_login_LoginViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_magiclink_MagicLinkViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_onboarding_SetupAccountScreenViewModel() {
      return true;
    }
    /**
     * The method has no parameters, so building the key set pulls in no other bindings.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_onboarding_WalkthroughViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.openid.SSOViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_openid_SSOViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_policy_TermsPolicyViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.register.RegisterViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_register_RegisterViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_register_SelectCommunityViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.saml.SamlViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_saml_SamlViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_saml_SamlWebViewAuthModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.startup.StartupViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_startup_StartupViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_account_ui_welcome_WelcomeScreenViewModel() {
      return true;
    }
    /**
     * ArticleVM's key must be the exact class used in its map entry, so the factory's membership
     * check and its map lookup agree.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.article.ui.ArticleVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_article_ui_ArticleVM() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_bookmark_ui_BookmarkListViewModel() {
      return true;
    }
    /**
     * BookmarksScreenViewModel is not marked here; its key comes from
     * BookmarksScreenViewModel_HiltModules.KeyModule in SingletonC.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.bookmark.ui.BookmarkViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_bookmark_ui_BookmarkViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.comment.ui.CommentInputViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_comment_ui_CommentInputViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.comment.ui.CommentsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_comment_ui_CommentsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.comment.ui.sticker.StickersViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_comment_ui_sticker_StickersViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.event.ui.EventListViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_event_ui_EventListViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.event.ui.EventsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_event_ui_EventsViewModel() {
      return true;
    }
    /**
     * FoldersScreenViewModelImpl's key is contributed by its own KeyModule, installed in
     * ActivityRetainedC next to this module.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.folder.ui.main.ArchiveViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_folder_ui_main_ArchiveViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.gif.ui.GiphyViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_gif_ui_GiphyViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.AppStateViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_home_ui_AppStateViewModel() {
      return true;
    }
    /**
     * Visible from every ActivityC, since each one descends from an ActivityRetainedC that
     * installs ViewModelKeys.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.MainViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_home_ui_MainViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_home_ui_bottomnav_BadgeViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_iap_ui_BuyInAppProductViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.invite.ui.InviteFragmentVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_invite_ui_InviteFragmentVM() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.licenses.ui.LicensesListFragment.ViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_licenses_ui_LicensesListFragment_ViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.livestream.ui.LiveStreamBanner.ViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_livestream_ui_LiveStreamBanner_ViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.livestream.ui.LiveStreamNavigation.ViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_livestream_ui_LiveStreamNavigation_ViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_livestream_ui_viewmodel_LivestreamDebugViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_livestream_ui_viewmodel_LivestreamViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_lms_ui_course_CourseDetailsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.courses.CourseListViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_lms_ui_courses_CourseListViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_lms_ui_lesson_LessonDetailsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.members.MembersListViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_lms_ui_members_MembersListViewModel() {
      return true;
    }
    /**
     * Marks the concrete BlockedMembersViewModelImpl class, matching the key of its map entry. An
     * interface type would not be found in the set.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModelImpl.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_member_ui_blocked_BlockedMembersViewModelImpl() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_member_ui_directory_MembersDirectoryVM() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.filter.FiltersActivityVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_member_ui_filter_FiltersActivityVM() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_member_ui_follower_FriendsPagerActivityVM() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_member_ui_groupInfo_GroupInfoViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.list.MembersFragmentVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_member_ui_list_MembersFragmentVM() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.menu.ui.MenuViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_menu_ui_MenuViewModel() {
      return true;
    }
    /**
     * Paired with the ChatViewModelImpl map entry; both must name the same class.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.message.ui.chat.ChatViewModelImpl.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_message_ui_chat_ChatViewModelImpl() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.message.ui.createchat.ChatsViewModelImpl.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_message_ui_createchat_ChatsViewModelImpl() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.message.ui.messages.MessagesViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_message_ui_messages_MessagesViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_music_ui_MusicTrackActivityViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.notification.ui.NotificationCentreViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_notification_ui_NotificationCentreViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.paywall.ui.PaywallViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_paywall_ui_PaywallViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction.ViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_paywall_ui_RestoreSubscriptionsAction_ViewModel() {
      return true;
    }
    /**
     * AccountFeedViewModel is marked here. AccountFeedScreenViewModelImpl's key comes from its
     * KeyModule in ActivityRetainedC.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_accountfeed_AccountFeedViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_accountfeed_FriendFeedViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.command.PostCommandViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_command_PostCommandViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.create.PostOnWallViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_create_PostOnWallViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.details.PostDetailsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_details_PostDetailsViewModel() {
      return true;
    }
    /**
     * If this key were removed while the map entry stayed, the factory would not route
     * GroupFeedViewModelImpl requests to ViewModelC, and the entry would go unused.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_groupfeed_GroupFeedViewModelImpl() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_hashtagfeed_HashtagFeedViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_immersive_WallPagerImmersiveVM() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_scheduledfeed_ScheduledFeedViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_video_PostVideoPlayerViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_wallfeed_InAppEventViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModelImpl.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_post_ui_wallfeed_WallFeedViewModelImpl() {
      return true;
    }
    /**
     * Marks the nested LinkPreviewController.PreviewViewModel class, not LinkPreviewController
     * itself.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.preview.ui.LinkPreviewController.PreviewViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_preview_ui_LinkPreviewController_PreviewViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_purchase_ui_InAppMessageObserver_InAppViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SearchViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_search_ui_SearchViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchArticlesFragment.SubSearchArticlesViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_search_ui_SubSearchArticlesFragment_SubSearchArticlesViewModel() {
      return true;
    }
    /**
     * Key for the SubSearchGroupsViewModel nested in SubSearchEventsFragment. The class of the
     * same simple name in SubSearchGroupsFragment has its own key further down.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchEventsFragment.SubSearchGroupsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_search_ui_SubSearchEventsFragment_SubSearchGroupsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchFoldersFragment.SubSearchFoldersViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_search_ui_SubSearchFoldersFragment_SubSearchFoldersViewModel() {
      return true;
    }
    /**
     * Key for SubSearchGroupsFragment.SubSearchGroupsViewModel, distinct from the one for
     * SubSearchEventsFragment.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchGroupsFragment.SubSearchGroupsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_search_ui_SubSearchGroupsFragment_SubSearchGroupsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment.SubSearchHashtagsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_search_ui_SubSearchHashtagsFragment_SubSearchHashtagsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchMembersFragment.SubSearchMembersViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_search_ui_SubSearchMembersFragment_SubSearchMembersViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.search.ui.SubSearchPostsFragment.SubSearchPostsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_search_ui_SubSearchPostsFragment_SubSearchPostsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.SettingsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_settings_ui_SettingsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_settings_ui_email_ChangeEmailDialogVM() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.email.EmailSettingsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_settings_ui_email_EmailSettingsViewModel() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_settings_ui_name_ChangeNameDialogVM() {
      return true;
    }
    /**
     * Last key. A view model added to ViewModelBindings needs a matching method here, and the
     * reverse holds too.
     */
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel.class) @HiltViewModelMap.KeySet static boolean uk_co_valroro_feature_settings_ui_notification_NotificationSettingsViewModel() {
      return true;
    }
  }

  @Component(modules = {
      ApplicationContextModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      uk.co.valroro.application.ApiModule.class,
      uk.co.valroro.application.AppModule.class,
      uk.co.valroro.feature.account.ObserveAccountModule.class,
      uk.co.valroro.feature.account.data.AccountApi.Module.class,
      uk.co.valroro.feature.account.data.NetworkUpdateAccount.Module.class,
      uk.co.valroro.feature.account.data.ObserveUserNotificationsImpl.Module.class,
      uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork.Module.class,
      uk.co.valroro.feature.account.data.onboarding.NetworkGetOnboardingSnippets.Module.class,
      uk.co.valroro.feature.account.data.onboarding.NetworkMarkStepAsSeen.Module.class,
      uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState.Module.class,
      uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState.Module.class,
      uk.co.valroro.feature.analytics.AnalyticsModule.class,
      uk.co.valroro.feature.bookmark.BookmarkModule.class,
      uk.co.valroro.feature.bookmark.data.BookmarkApi.Module.class,
      uk.co.valroro.feature.bookmark.ui.BookmarksScreenViewModel_HiltModules.KeyModule.class,
      uk.co.valroro.feature.configuration.data.ConfigurationModule.class,
      uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl.Module.class,
      uk.co.valroro.feature.configuration.data.IsPremiumAppImpl.Module.class,
      uk.co.valroro.feature.configuration.data.NetworkGetAppLimits.Module.class,
      uk.co.valroro.feature.configuration.data.StartupModule.class,
      uk.co.valroro.feature.configuration.domain.IcCompanionAppImpl.Module.class,
      uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabledImpl.Module.class,
      uk.co.valroro.feature.event.data.EventNotificationManagerImpl.Module.class,
      uk.co.valroro.feature.event.data.EventsModule.class,
      uk.co.valroro.feature.event.data.EventsServiceRetrofit.Module.class,
      uk.co.valroro.feature.folder.data.ArchiveRepositoryV3.Module.class,
      uk.co.valroro.feature.gif.GiphyKeyModule.class,
      uk.co.valroro.feature.group.GetAccountGroupsModule.class,
      uk.co.valroro.feature.group.GroupModule.class,
      uk.co.valroro.feature.hashtag.HashtagModule.class,
      uk.co.valroro.feature.iap.data.NetworkGetInAppProducts.Module.class,
      uk.co.valroro.feature.licenses.domain.LicenseFileProviderImpl.Module.class,
      uk.co.valroro.feature.like.LikeModule.class,
      uk.co.valroro.feature.livestream.data.LiveStreamApi.Module.class,
      uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl.Module.class,
      uk.co.valroro.feature.lms.data.LmsApi.Module.class,
      uk.co.valroro.feature.message.data.ObserveUpdatesChannelImpl.Module.class,
      uk.co.valroro.feature.message.data.SearchMentionUserImpl.Module.class,
      uk.co.valroro.feature.music.ui.FolderPlayerNavigationImpl.Module.class,
      uk.co.valroro.feature.notification.data.NotificationApi.Module.class,
      uk.co.valroro.feature.notification.data.NotificationModule.class,
      uk.co.valroro.feature.paywall.GetPaywallModule.class,
      uk.co.valroro.feature.paywall.PaywallModule.class,
      uk.co.valroro.feature.paywall.PaywallSideEffectModule.class,
      uk.co.valroro.feature.post.PostModule.class,
      uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl.Module.class,
      uk.co.valroro.feature.post.ui.video.PostExoPlayerFactory.Module.class,
      uk.co.valroro.feature.purchase.PurchaseModule.class,
      uk.co.valroro.feature.purchase.VerifyPurchaseJobModule.class,
      uk.co.valroro.feature.purchase.data.PaywallLockApi.Module.class,
      uk.co.valroro.feature.theme.CustomThemeBaseModule.class,
      uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.Module.class,
      uk.co.valroro.feature.upload.data.NetworkFileUpload.Module.class,
      uk.co.valroro.feature.video.VideoModule.class,
      uk.co.valroro.feature.webview.AuthHeadersProviderImpl.Module.class,
      uk.co.valroro.lib.appevents.AppEventsModule.class,
      uk.co.valroro.lib.auth.LoginDataVaultModule.class,
      uk.co.valroro.lib.network.NetworkModule.class,
      uk.co.valroro.lib.network.ServerUrlModule.class,
      uk.co.valroro.lib.pubnub.PubNubGetChannelPresence.Module.class,
      uk.co.valroro.lib.pubnub.PubNubModule.class,
      uk.co.valroro.lib.rx.network.RxNetworkModule.class,
      uk.co.valroro.lib.version.VersionNameModule.class
  })
  @Singleton
  public abstract static class SingletonC implements
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      uk.co.valroro.application.DiscipleApplication.Dependencies,
      uk.co.valroro.application.DiscipleApplication_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.Dependencies,
      uk.co.valroro.feature.analytics.SendBatchEventsRxWorker.Dependencies,
      uk.co.valroro.feature.deeplink.DeepLinkHandler.Dependencies,
      uk.co.valroro.feature.deeplink.NavigationHandler.Dependencies,
      uk.co.valroro.feature.event.data.EventReminderReceiver_GeneratedInjector,
      uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection.EntryPoint,
      uk.co.valroro.feature.folder.ui.player.MediaBrowserController.EntryPoint,
      uk.co.valroro.feature.home.ui.AppStateViewObserver.Dependencies,
      uk.co.valroro.feature.home.ui.RefreshStartupInfo.Dependencies,
      uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker.Dependencies,
      uk.co.valroro.feature.theme.ToolbarInterceptor.ToolbarEntryPoint,
      uk.co.valroro.feature.webview.AppWebViewContainer.Dependencies,
      uk.co.valroro.feature.webview.WebViewContainer.Dependencies,
      GeneratedComponent {
  }

  @Subcomponent(modules = {
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_ActivitySavedStateHandleModule.class,
      ViewModelKeys.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl_HiltModules.KeyModule.class,
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenViewModelImpl_HiltModules.KeyModule.class,
      uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenViewModelImpl_HiltModules.KeyModule.class,
      uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenViewModelImpl_HiltModules.KeyModule.class,
      uk.co.valroro.feature.post.ui.home.HomeViewModelImpl_HiltModules.KeyModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    // Inherits all its methods from ActivityRetainedComponentBuilder.
    // ActivityRetainedCBuilderModule binds it to that Hilt type so the manager can request it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      ViewModelBindings.class,
      uk.co.valroro.feature.bookmark.ui.BookmarksScreenViewModel_HiltModules.BindsModule.class,
      uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl_HiltModules.BindsModule.class,
      uk.co.valroro.feature.member.domain.CreateConversationImpl.Module.class,
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenViewModelImpl_HiltModules.BindsModule.class,
      uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenViewModelImpl_HiltModules.BindsModule.class,
      uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenViewModelImpl_HiltModules.BindsModule.class,
      uk.co.valroro.feature.post.ui.home.HomeViewModelImpl_HiltModules.BindsModule.class,
      uk.co.valroro.feature.search.data.SearchApi.Module.class
  })
  @ViewModelScoped
  public abstract static class ViewModelC implements
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    // Inherits from ViewModelComponentBuilder the methods through which the factory supplies the
    // SavedStateHandle and the view-model lifecycle before build, which makes both injectable into
    // view models.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      uk.co.valroro.feature.account.ui.deleteaccount.NavigationBackNavigation.Module.class,
      uk.co.valroro.feature.deeplink.ButtonNavigationImpl.Module.class,
      uk.co.valroro.feature.deeplink.DeepLinkExecutorActivityModule.class,
      uk.co.valroro.feature.deeplink.NavigationHandler.Module.class,
      uk.co.valroro.feature.livestream.ui.FolderPlayerControllerFactory.Module.class,
      uk.co.valroro.feature.lms.ui.OpenProfileImpl.Module.class,
      uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment.Module.class,
      uk.co.valroro.feature.settings.ui.account.LogOutOnAccountDelete.Module.class
  })
  @ActivityScoped
  public abstract static class ActivityC implements
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityComponent,
      uk.co.valroro.compose.molecule.HiltWrapper_PlaybackIconEntryPoint,
      uk.co.valroro.compose.molecule.PlaybackIconEntryPoint,
      uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.startup.StartupActivity_GeneratedInjector,
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity_GeneratedInjector,
      uk.co.valroro.feature.gif.ui.GiphyActivity_GeneratedInjector,
      uk.co.valroro.feature.gif.ui.GiphyDetailActivity_GeneratedInjector,
      uk.co.valroro.feature.group.ui.SelectGroupActivity_GeneratedInjector,
      uk.co.valroro.feature.home.ui.MainActivity_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.livestream.ui.LivestreamActivity_GeneratedInjector,
      uk.co.valroro.feature.media.MediaViewActivity_GeneratedInjector,
      uk.co.valroro.feature.member.ui.filter.FiltersActivity_GeneratedInjector,
      uk.co.valroro.feature.paywall.ui.PaywallActivity_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.accountfeed.MemberFieldsNavigation.Dependencies,
      uk.co.valroro.feature.post.ui.common.HighlightClickHandlerImpl.Dependencies,
      uk.co.valroro.feature.post.ui.feed.FeedCardNavigation.Dependencies,
      uk.co.valroro.feature.post.ui.image.ImageViewActivity_GeneratedInjector,
      uk.co.valroro.feature.post.ui.video.PostVideoPlayerActivity_GeneratedInjector,
      GeneratedComponent {
    // Receives the activity as a bound instance through the ActivityComponentBuilder method it
    // inherits, so activity-scoped bindings may depend on the Activity.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      ViewWithFragmentCBuilderModule.class,
      uk.co.valroro.feature.deeplink.DeepLinkExecutorFragmentModule.class,
      uk.co.valroro.feature.deeplink.OpenDeeplinkImpl.Module.class
  })
  @FragmentScoped
  public abstract static class FragmentC implements
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      FragmentComponent,
      uk.co.valroro.feature.account.ui.changepassword.ChangePasswordFragment_GeneratedInjector,
      uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordFragment_GeneratedInjector,
      uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment_EditAccountEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.article.ui.ArticleFragment_ArticleEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment_GeneratedInjector,
      uk.co.valroro.feature.bookmark.ui.BookmarkListFragment_GeneratedInjector,
      uk.co.valroro.feature.comment.ui.CommentInputPresenter.Inflater.Dependencies,
      uk.co.valroro.feature.event.ui.EventListFragment_GeneratedInjector,
      uk.co.valroro.feature.event.ui.EventViewFragment_EventViewEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment_GeneratedInjector,
      uk.co.valroro.feature.invite.ui.InviteFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment_GeneratedInjector,
      uk.co.valroro.feature.licenses.ui.LicensesListFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.lms.ui.courses.CourseListFragment_CourseListEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.lms.ui.members.MembersListFragment_MembersListEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.member.ui.blocked.BlockedMembersFragment_GeneratedInjector,
      uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.member.ui.follower.FriendsListFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.member.ui.follower.FriendsPagerFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.member.ui.list.MembersFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.menu.ui.MenuFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.music.ui.MusicTrackFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.message.ui.ChatFragment_GeneratedInjector,
      uk.co.valroro.feature.message.ui.ConversationsFragment_GeneratedInjector,
      uk.co.valroro.feature.notification.ui.NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment_GeneratedInjector,
      uk.co.valroro.feature.paywall.ui.PaywallFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.home.HomeFragment_HomeEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.wallfeed.OpenNewMembers.Dependencies,
      uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler.Dependencies,
      uk.co.valroro.feature.search.ui.SearchFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SearchNavigation.Dependencies,
      uk.co.valroro.feature.search.ui.SubSearchFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.SettingsFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.email.EmailsSettingsFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.livestream.LivestreamSettingsFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.webview.WebViewFragment_GeneratedInjector,
      GeneratedComponent {
    // Receives the fragment as a bound instance through the FragmentComponentBuilder method it
    // inherits.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so a view injected through it sees only ActivityC's bindings and
   * those of its ancestors.
   */
  @Subcomponent(modules = {

  })
  @ViewScoped
  public abstract static class ViewC implements
      ViewComponent,
      GeneratedComponent {
    // Apart from inherited bindings, it adds only the View passed in through the inherited
    // ViewComponentBuilder method.
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(modules = {

  })
  @ViewScoped
  public abstract static class ViewWithFragmentC implements
      ViewWithFragmentComponent,
      GeneratedComponent {
    // Gets the View through the inherited ViewWithFragmentComponentBuilder method; the host
    // fragment's bindings come from FragmentC above.
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      uk.co.valroro.feature.folder.ui.player.FolderPlayerSessionActivityImpl.Module.class
  })
  @ServiceScoped
  public abstract static class ServiceC implements
      ServiceComponent,
      uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService_GeneratedInjector,
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackService_GeneratedInjector,
      GeneratedComponent {
    // Inherits from ServiceComponentBuilder the method that takes the Service before build;
    // ServiceCBuilderModule exposes this builder to SingletonC.
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

}
