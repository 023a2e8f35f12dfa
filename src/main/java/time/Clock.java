package time;

/** The clock the component hands out (AppComponent.getClock()); nothing reads from it yet. */
public final class Clock {
}
