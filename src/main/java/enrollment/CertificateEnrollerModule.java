/*
 * Dagger factory that builds a new CertificateEnroller on every get(), passing the Context and the
 * CardKeyManager from their providers. The providers are read only when get() runs, not when a()
 * creates the factory, and nothing here caches the result.
 */
package enrollment;

import android.content.Context;
import app.galnetra.CardKeyManager;
import card.enrollment.CertificateEnroller;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CertificateEnrollerModule implements Factory<CertificateEnroller> {
  private final Provider<Context> context;
  private final Provider<CardKeyManager> keys;

  private CertificateEnrollerModule(Provider<Context> context, Provider<CardKeyManager> keys) {
    this.context = context;
    this.keys = keys;
  }

  @Override
  public CertificateEnroller get() {
    return new CertificateEnroller(context.get(), keys.get());
  }

  public static CertificateEnrollerModule a(Provider<Context> context, Provider<CardKeyManager> keys) {
    return new CertificateEnrollerModule(context, keys);
  }
}
