/*
 * Dagger factory that calls FilterDatabase.Companion.create with the provided Context on every
 * get(). The Context is read only at that moment, and whether create hands back a shared database
 * is decided by create.
 */
package modules;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import one.adastra.sodexo.workshops.fragment.filter.FilterDatabase;

public final class FilterDatabaseModule implements Factory<FilterDatabase> {
  private final AppModule module;
  private final Provider<Context> context;

  private FilterDatabaseModule(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public FilterDatabase get() {
    return FilterDatabase.Companion.create(context.get());
  }

  public static FilterDatabaseModule a(AppModule module, Provider<Context> context) {
    return new FilterDatabaseModule(module, context);
  }
}
