// Stands in for androidx.lifecycle.ViewModelProviders (lifecycle-extensions, not served here): the provider of an
// activity's view models, the same one lifecycle's ViewModelProvider gives.
package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

public class ViewModelProviders {
    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }
}
