/*
 * Wraps any object for AppComponent.objectInjector; the field is typed only as Object.
 */
package modules;

public final class ObjectModule {
  final Object instance;

  public ObjectModule(Object instance) {
    this.instance = instance;
  }
}
