/*
 * Dagger factory that builds a new DeviceInfoManager on every get() from the PaymentPrefs its
 * provider returns. The provider is read only when get() runs.
 */
package keyfactory;

import app.payment.cards.PaymentPrefs;
import dagger.internal.Factory;
import device.DeviceInfoManager;
import javax.inject.Provider;

public final class PaymentCardKeyFactoryModule implements Factory<DeviceInfoManager> {
  private final Provider<PaymentPrefs> prefs;

  private PaymentCardKeyFactoryModule(Provider<PaymentPrefs> prefs) {
    this.prefs = prefs;
  }

  @Override
  public DeviceInfoManager get() {
    return new DeviceInfoManager(prefs.get());
  }

  public static PaymentCardKeyFactoryModule a(Provider<PaymentPrefs> prefs) {
    return new PaymentCardKeyFactoryModule(prefs);
  }
}
