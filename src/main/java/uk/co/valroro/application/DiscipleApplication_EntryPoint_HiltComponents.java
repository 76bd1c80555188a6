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

public final class DiscipleApplication_EntryPoint_HiltComponents {
  private DiscipleApplication_EntryPoint_HiltComponents() {
  }

  @Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /** Map entries of the view models that have no _HiltModules class. */
  @Module
  @DisableInstallInCheck
  interface ViewModelBindings {
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.compose.molecule.AppIconViewModel.class) @HiltViewModelMap ViewModel vm0(uk.co.valroro.compose.molecule.AppIconViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel.class) @HiltViewModelMap ViewModel vm1(uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.ViewModel.class) @HiltViewModelMap ViewModel vm2(uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.ViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel.class) @HiltViewModelMap ViewModel vm3(uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.login.LoginViewModel.class) @HiltViewModelMap ViewModel vm4(uk.co.valroro.feature.account.ui.login.LoginViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel.class) @HiltViewModelMap ViewModel vm5(uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel.class) @HiltViewModelMap ViewModel vm6(uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.register.RegisterViewModel.class) @HiltViewModelMap ViewModel vm7(uk.co.valroro.feature.account.ui.register.RegisterViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel.class) @HiltViewModelMap ViewModel vm8(uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel.class) @HiltViewModelMap ViewModel vm9(uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.startup.StartupViewModel.class) @HiltViewModelMap ViewModel vm10(uk.co.valroro.feature.account.ui.startup.StartupViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel.class) @HiltViewModelMap ViewModel vm11(uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.article.ui.ArticleVM.class) @HiltViewModelMap ViewModel vm12(uk.co.valroro.feature.article.ui.ArticleVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel.class) @HiltViewModelMap ViewModel vm13(uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.comment.ui.sticker.StickersViewModel.class) @HiltViewModelMap ViewModel vm14(uk.co.valroro.feature.comment.ui.sticker.StickersViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.event.ui.EventListViewModel.class) @HiltViewModelMap ViewModel vm15(uk.co.valroro.feature.event.ui.EventListViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.folder.ui.main.ArchiveViewModel.class) @HiltViewModelMap ViewModel vm16(uk.co.valroro.feature.folder.ui.main.ArchiveViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.gif.ui.GiphyViewModel.class) @HiltViewModelMap ViewModel vm17(uk.co.valroro.feature.gif.ui.GiphyViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.AppStateViewModel.class) @HiltViewModelMap ViewModel vm18(uk.co.valroro.feature.home.ui.AppStateViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.MainViewModel.class) @HiltViewModelMap ViewModel vm19(uk.co.valroro.feature.home.ui.MainViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel.class) @HiltViewModelMap ViewModel vm20(uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.invite.ui.InviteFragmentVM.class) @HiltViewModelMap ViewModel vm21(uk.co.valroro.feature.invite.ui.InviteFragmentVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.licenses.ui.LicensesListFragment.ViewModel.class) @HiltViewModelMap ViewModel vm22(uk.co.valroro.feature.licenses.ui.LicensesListFragment.ViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.courses.CourseListViewModel.class) @HiltViewModelMap ViewModel vm23(uk.co.valroro.feature.lms.ui.courses.CourseListViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel.class) @HiltViewModelMap ViewModel vm24(uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModelImpl.class) @HiltViewModelMap ViewModel vm25(uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModelImpl vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.filter.FiltersActivityVM.class) @HiltViewModelMap ViewModel vm26(uk.co.valroro.feature.member.ui.filter.FiltersActivityVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM.class) @HiltViewModelMap ViewModel vm27(uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel.class) @HiltViewModelMap ViewModel vm28(uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.notification.ui.NotificationCentreViewModel.class) @HiltViewModelMap ViewModel vm29(uk.co.valroro.feature.notification.ui.NotificationCentreViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.paywall.ui.PaywallViewModel.class) @HiltViewModelMap ViewModel vm30(uk.co.valroro.feature.paywall.ui.PaywallViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction.ViewModel.class) @HiltViewModelMap ViewModel vm31(uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction.ViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.command.PostCommandViewModel.class) @HiltViewModelMap ViewModel vm32(uk.co.valroro.feature.post.ui.command.PostCommandViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel.class) @HiltViewModelMap ViewModel vm33(uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.preview.ui.LinkPreviewController.PreviewViewModel.class) @HiltViewModelMap ViewModel vm34(uk.co.valroro.feature.preview.ui.LinkPreviewController.PreviewViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel.class) @HiltViewModelMap ViewModel vm35(uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.SettingsViewModel.class) @HiltViewModelMap ViewModel vm36(uk.co.valroro.feature.settings.ui.SettingsViewModel vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM.class) @HiltViewModelMap ViewModel vm37(uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM.class) @HiltViewModelMap ViewModel vm38(uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM vm);
    @Binds @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel.class) @HiltViewModelMap ViewModel vm39(uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel vm);
  }

  /** Key-set entries that mark the same classes as Hilt view models. */
  @Module
  @DisableInstallInCheck
  static final class ViewModelKeys {
    private ViewModelKeys() {
    }

    @Provides @IntoMap @LazyClassKey(uk.co.valroro.compose.molecule.AppIconViewModel.class) @HiltViewModelMap.KeySet static boolean vm0() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel.class) @HiltViewModelMap.KeySet static boolean vm1() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.ViewModel.class) @HiltViewModelMap.KeySet static boolean vm2() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel.class) @HiltViewModelMap.KeySet static boolean vm3() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.login.LoginViewModel.class) @HiltViewModelMap.KeySet static boolean vm4() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel.class) @HiltViewModelMap.KeySet static boolean vm5() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel.class) @HiltViewModelMap.KeySet static boolean vm6() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.register.RegisterViewModel.class) @HiltViewModelMap.KeySet static boolean vm7() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel.class) @HiltViewModelMap.KeySet static boolean vm8() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel.class) @HiltViewModelMap.KeySet static boolean vm9() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.startup.StartupViewModel.class) @HiltViewModelMap.KeySet static boolean vm10() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel.class) @HiltViewModelMap.KeySet static boolean vm11() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.article.ui.ArticleVM.class) @HiltViewModelMap.KeySet static boolean vm12() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel.class) @HiltViewModelMap.KeySet static boolean vm13() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.comment.ui.sticker.StickersViewModel.class) @HiltViewModelMap.KeySet static boolean vm14() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.event.ui.EventListViewModel.class) @HiltViewModelMap.KeySet static boolean vm15() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.folder.ui.main.ArchiveViewModel.class) @HiltViewModelMap.KeySet static boolean vm16() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.gif.ui.GiphyViewModel.class) @HiltViewModelMap.KeySet static boolean vm17() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.AppStateViewModel.class) @HiltViewModelMap.KeySet static boolean vm18() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.home.ui.MainViewModel.class) @HiltViewModelMap.KeySet static boolean vm19() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel.class) @HiltViewModelMap.KeySet static boolean vm20() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.invite.ui.InviteFragmentVM.class) @HiltViewModelMap.KeySet static boolean vm21() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.licenses.ui.LicensesListFragment.ViewModel.class) @HiltViewModelMap.KeySet static boolean vm22() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.courses.CourseListViewModel.class) @HiltViewModelMap.KeySet static boolean vm23() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel.class) @HiltViewModelMap.KeySet static boolean vm24() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModelImpl.class) @HiltViewModelMap.KeySet static boolean vm25() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.filter.FiltersActivityVM.class) @HiltViewModelMap.KeySet static boolean vm26() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM.class) @HiltViewModelMap.KeySet static boolean vm27() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel.class) @HiltViewModelMap.KeySet static boolean vm28() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.notification.ui.NotificationCentreViewModel.class) @HiltViewModelMap.KeySet static boolean vm29() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.paywall.ui.PaywallViewModel.class) @HiltViewModelMap.KeySet static boolean vm30() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction.ViewModel.class) @HiltViewModelMap.KeySet static boolean vm31() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.command.PostCommandViewModel.class) @HiltViewModelMap.KeySet static boolean vm32() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel.class) @HiltViewModelMap.KeySet static boolean vm33() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.preview.ui.LinkPreviewController.PreviewViewModel.class) @HiltViewModelMap.KeySet static boolean vm34() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel.class) @HiltViewModelMap.KeySet static boolean vm35() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.SettingsViewModel.class) @HiltViewModelMap.KeySet static boolean vm36() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM.class) @HiltViewModelMap.KeySet static boolean vm37() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM.class) @HiltViewModelMap.KeySet static boolean vm38() {
      return true;
    }
    @Provides @IntoMap @LazyClassKey(uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel.class) @HiltViewModelMap.KeySet static boolean vm39() {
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
      uk.co.valroro.feature.account.data.ObserveUserNotificationsImpl.Module.class,
      uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork.Module.class,
      uk.co.valroro.feature.account.data.onboarding.NetworkGetOnboardingSnippets.Module.class,
      uk.co.valroro.feature.account.data.onboarding.NetworkMarkStepAsSeen.Module.class,
      uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState.Module.class,
      uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState.Module.class,
      uk.co.valroro.feature.analytics.AnalyticsModule.class,
      uk.co.valroro.feature.bookmark.BookmarkModule.class,
      uk.co.valroro.feature.bookmark.data.BookmarkApi.Module.class,
      uk.co.valroro.feature.configuration.data.ConfigurationModule.class,
      uk.co.valroro.feature.configuration.data.StartupModule.class,
      uk.co.valroro.feature.configuration.domain.IcCompanionAppImpl.Module.class,
      uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabledImpl.Module.class,
      uk.co.valroro.feature.event.data.EventNotificationManagerImpl.Module.class,
      uk.co.valroro.feature.event.data.EventsModule.class,
      uk.co.valroro.feature.event.data.EventsServiceRetrofit.Module.class,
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
      uk.co.valroro.feature.post.ui.video.PostExoPlayerFactory.Module.class,
      uk.co.valroro.feature.purchase.PurchaseModule.class,
      uk.co.valroro.feature.purchase.VerifyPurchaseJobModule.class,
      uk.co.valroro.feature.purchase.data.PaywallLockApi.Module.class,
      uk.co.valroro.feature.theme.CustomThemeBaseModule.class,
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
      uk.co.valroro.compose.molecule.HiltWrapper_PlaybackIconEntryPoint,
      uk.co.valroro.compose.molecule.PlaybackIconEntryPoint,
      uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.Dependencies,
      uk.co.valroro.feature.analytics.SendBatchEventsRxWorker.Dependencies,
      uk.co.valroro.feature.event.data.EventReminderReceiver_GeneratedInjector,
      uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection.EntryPoint,
      uk.co.valroro.feature.folder.ui.player.MediaBrowserController.EntryPoint,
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
      uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl_HiltModules.KeyModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      ViewModelBindings.class,
      uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl_HiltModules.BindsModule.class
  })
  @ViewModelScoped
  public abstract static class ViewModelC implements
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment.Module.class
  })
  @ActivityScoped
  public abstract static class ActivityC implements
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityComponent,
      uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity_GeneratedInjector,
      uk.co.valroro.feature.media.MediaViewActivity_GeneratedInjector,
      uk.co.valroro.feature.post.ui.common.HighlightClickHandlerImpl.Dependencies,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      ViewWithFragmentCBuilderModule.class
  })
  @FragmentScoped
  public abstract static class FragmentC implements
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      FragmentComponent,
      uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.article.ui.ArticleFragment_ArticleEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment_GeneratedInjector,
      uk.co.valroro.feature.invite.ui.InviteFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment_GeneratedInjector,
      uk.co.valroro.feature.licenses.ui.LicensesListFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.lms.ui.courses.CourseListFragment_CourseListEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.member.ui.blocked.BlockedMembersFragment_GeneratedInjector,
      uk.co.valroro.feature.notification.ui.NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment_GeneratedInjector,
      uk.co.valroro.feature.paywall.ui.PaywallFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment_GeneratedInjector,
      uk.co.valroro.feature.webview.WebViewFragment_GeneratedInjector,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent(modules = {

  })
  @ViewScoped
  public abstract static class ViewC implements
      ViewComponent,
      GeneratedComponent {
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
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(modules = {

  })
  @ServiceScoped
  public abstract static class ServiceC implements
      ServiceComponent,
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackService_GeneratedInjector,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

}
