/*
 * Dagger Factory for NotificationCentreViewModel. It stores seven providers: the saved-state
 * handle, the Application, the analytics client, and four notification use cases (load activities,
 * mark all read, reset the unread counter, mark one activity seen). get() resolves every provider
 * and passes the values, in constructor order, to newInstance. Each call builds a new view model
 * and keeps no reference to it.
 */
package uk.co.valroro.feature.notification.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.notification.domain.GetNotificationActivities;
import uk.co.valroro.feature.notification.domain.MarkActivitySeen;
import uk.co.valroro.feature.notification.domain.MarkAllAsRead;
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter;

@DaggerGenerated
public final class NotificationCentreViewModel_Factory implements Factory<NotificationCentreViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<GetNotificationActivities> getNotificationActivitiesProvider;

  private final Provider<MarkAllAsRead> markAllAsReadProvider;

  /**
   * Passed on as the resetUnreadCounterUseCase argument of the view model constructor.
   */
  private final Provider<ResetUnreadActivitiesCounter> resetUnreadCounterProvider;

  private final Provider<MarkActivitySeen> markActivitySeenProvider;

  /**
   * Providers are only stored here. Nothing is resolved until get() is called.
   */
  private NotificationCentreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetNotificationActivities> getNotificationActivitiesProvider,
      Provider<MarkAllAsRead> markAllAsReadProvider,
      Provider<ResetUnreadActivitiesCounter> resetUnreadCounterProvider,
      Provider<MarkActivitySeen> markActivitySeenProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.getNotificationActivitiesProvider = getNotificationActivitiesProvider;
    this.markAllAsReadProvider = markAllAsReadProvider;
    this.resetUnreadCounterProvider = resetUnreadCounterProvider;
    this.markActivitySeenProvider = markActivitySeenProvider;
  }

  @Override
  public NotificationCentreViewModel get() {
    // All seven providers are resolved on every call, in the same order as the constructor
    // parameters. A provider that throws stops construction before the view model exists.
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), analyticsClientProvider.get(), getNotificationActivitiesProvider.get(), markAllAsReadProvider.get(), resetUnreadCounterProvider.get(), markActivitySeenProvider.get());
  }

  public static NotificationCentreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetNotificationActivities> getNotificationActivitiesProvider,
      Provider<MarkAllAsRead> markAllAsReadProvider,
      Provider<ResetUnreadActivitiesCounter> resetUnreadCounterProvider,
      Provider<MarkActivitySeen> markActivitySeenProvider) {
    return new NotificationCentreViewModel_Factory(savedStateHandleProvider, applicationProvider, analyticsClientProvider, getNotificationActivitiesProvider, markAllAsReadProvider, resetUnreadCounterProvider, markActivitySeenProvider);
  }

  /**
   * Static path for building the view model from values the caller already has. The argument order
   * must match the constructor.
   */
  public static NotificationCentreViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, AnalyticsClient analyticsClient,
      GetNotificationActivities getNotificationActivities, MarkAllAsRead markAllAsReadUseCase,
      ResetUnreadActivitiesCounter resetUnreadCounterUseCase,
      MarkActivitySeen markActivitySeenUseCase) {
    return new NotificationCentreViewModel(savedStateHandle, application, analyticsClient, getNotificationActivities, markAllAsReadUseCase, resetUnreadCounterUseCase, markActivitySeenUseCase);
  }
}
