/*
 * A dagger Factory that returns a new Clock, which has no state, on every get().
 */
package time;

import dagger.internal.Factory;

public final class ClockModule implements Factory<Clock> {
  private ClockModule() {
  }

  @Override
  public Clock get() {
    return new Clock();
  }

  public static ClockModule a() {
    return new ClockModule();
  }
}
