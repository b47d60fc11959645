// Stand-in for androidx data binding's DataBindingComponent (not served by the registry). The app
// declares no binding-adapter instances, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
