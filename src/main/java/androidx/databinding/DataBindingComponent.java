package androidx.databinding;

/**
 * What the databinding compiler generates in the app module: the component interface. The app
 * has no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
