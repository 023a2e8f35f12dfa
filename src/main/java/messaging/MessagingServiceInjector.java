/*
 * Gives SodexoFirebaseMessagingService its AccountRepository by writing the mSessionDataManager
 * field directly, not through a constructor.
 */
package messaging;

import app.consent.AccountRepository;
import one.adastra.sodexo.notification.service.SodexoFirebaseMessagingService;

public final class MessagingServiceInjector {
  private MessagingServiceInjector() {
  }

  public static void a(SodexoFirebaseMessagingService instance, AccountRepository mSessionDataManager) {
    instance.mSessionDataManager = mSessionDataManager;
  }
}
