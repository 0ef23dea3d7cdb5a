// Stands in for androidx.appcompat.app.AppCompatDelegateImpl: a delegate with its context.
package delegate;

import android.content.Context;

public class UiDelegateImpl extends UiDelegate {
    public final Context context;

    public UiDelegateImpl(Context context) {
        this.context = context;
    }
}
