package androidx.databinding;

/**
 * The component data binding generates for the app: its layouts use no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
