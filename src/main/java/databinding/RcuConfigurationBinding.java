/*
 * Inflates layout rcu_configuration and keeps its FrameLayout root and its ComposeView child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.dalrera.androidtv.remote.app.R;

/** View binding of layout rcu_configuration: the screen's ComposeView. */
public final class RcuConfigurationBinding {
    private final FrameLayout root;
    public final ComposeView composeView;

    private RcuConfigurationBinding(FrameLayout root, ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static RcuConfigurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.rcu_configuration, parent, attach);
        // With attach true and a parent given, the inflater returns the parent, so the cast and
        // lookup then apply to the parent. findViewById yields null if compose_view is absent.
        return new RcuConfigurationBinding((FrameLayout) view, view.findViewById(R.id.compose_view));
    }
}
