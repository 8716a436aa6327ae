package androidx.databinding;

/**
 * The component interface the data binding compiler generates for the app. It declares one getter
 * per class holding instance binding adapters; the app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
