/*
 * Static setters that put a push API service and an account repository into a
 * NotificationsHistoryFragment's fields, each overwriting the field it sets; the private
 * constructor keeps the holder from being instantiated.
 */
package notificationhistory;

import app.consent.AccountRepository;
import notifications.api.PushApiService;
import notifications.history.NotificationsHistoryFragment;

public final class NotificationsHistoryFragmentInjector {
  private NotificationsHistoryFragmentInjector() {
  }

  public static void a(NotificationsHistoryFragment instance, PushApiService pushApiService) {
    instance.pushApiService = pushApiService;
  }

  public static void b(NotificationsHistoryFragment instance, AccountRepository sessionDataManager) {
    instance.sessionDataManager = sessionDataManager;
  }
}
