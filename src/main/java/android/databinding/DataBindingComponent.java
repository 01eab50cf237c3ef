package android.databinding;

/** Stands in for data binding 1.3.1's app-generated component interface (this app has no instance adapters). */
public interface DataBindingComponent {
}
