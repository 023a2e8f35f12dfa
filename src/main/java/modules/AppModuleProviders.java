/*
 * Supplies the application Context from an AppModule. get() delegates to the static c(), which
 * reads module.application.getApplicationContext(). Through checkNotNullFromProvides, a null
 * result throws NullPointerException instead of being returned.
 */
package modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProviders implements Factory<Context> {
  private final AppModule module;

  private AppModuleProviders(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return c(module);
  }

  public static AppModuleProviders a(AppModule module) {
    return new AppModuleProviders(module);
  }

  public static Context c(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.application.getApplicationContext());
  }
}
