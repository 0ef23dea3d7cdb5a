/*
 * Inflates fragment_unpairing and binds its picture, title and unpair button. It uses
 * PairingBinding.find, so any missing view fails at binding time and names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrera.androidtv.remote.app.R;
import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView;

/** The views of layout fragment_unpairing (UnpairingFragment): picture, title, unpair button. */
public final class UnpairingBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextActionButtonView button;

    private UnpairingBinding(LinearLayout root) {
        this.root = root;
        icon = PairingBinding.find(root, R.id.icon);
        title = PairingBinding.find(root, R.id.title);
        button = PairingBinding.find(root, R.id.button);
    }

    public static UnpairingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the root itself comes back for the LinearLayout
        // cast. The parent is attached to only on request and must then be non-null.
        View root = inflater.inflate(R.layout.fragment_unpairing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new UnpairingBinding((LinearLayout) root);
    }
}
