/*
 * Holds the Application whose Context AppModuleProviders and the module's other providers read.
 */
package modules;

import one.adastra.sodexo.application.Application;

public final class AppModule {
  final Application application;

  public AppModule(Application application) {
    this.application = application;
  }
}
