/*
 * Inflates fragment_pairing and looks up every view the pairing screen uses, failing at once if
 * any view is absent. The constructor finds the three panels on the root and gives each to a
 * nested holder class. Each holder looks for its two buttons only inside its own panel. The find
 * helper is shared with UnpairingBinding.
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

/**
 * The views of layout fragment_pairing (PairingFragment): the remote's picture and the title over
 * three panels, one shown at a time: start (layout_a), paired (layout_b), failed (layout_c).
 */
public final class PairingBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final LinearLayout layoutA;
    public final LinearLayout layoutB;
    public final LinearLayout layoutC;
    public final StartLayout startLayout;
    public final ActionBar actionBar;
    public final RemoteLayout remoteLayout;

    /** The start panel: pair, cancel. */
    public static final class StartLayout {
        public final TextActionButtonView pair;
        public final TextActionButtonView cancel;

        /**
         * The given root is layout_a, so both ids must lie inside that panel's subtree.
         */
        StartLayout(View root) {
            pair = find(root, R.id.pair);
            cancel = find(root, R.id.cancel);
        }
    }

    /** The paired panel: back, next. */
    public static final class ActionBar {
        public final TextActionButtonView backButton;
        public final TextActionButtonView nextButton;

        ActionBar(View root) {
            backButton = find(root, R.id.back_button);
            nextButton = find(root, R.id.next_button);
        }
    }

    /** The failed panel: the user has an IR remote (try again) or not (leave). */
    public static final class RemoteLayout {
        public final TextActionButtonView iVHaveAnIrremoteButton;
        public final TextActionButtonView iDontHaveAnIrremoteButton;

        RemoteLayout(View root) {
            iVHaveAnIrremoteButton = find(root, R.id.i_v_have_an_irremote_button);
            iDontHaveAnIrremoteButton = find(root, R.id.i_dont_have_an_irremote_button);
        }
    }

    private PairingBinding(LinearLayout root) {
        this.root = root;
        icon = find(root, R.id.icon);
        title = find(root, R.id.title);
        layoutA = find(root, R.id.layout_a);
        layoutB = find(root, R.id.layout_b);
        layoutC = find(root, R.id.layout_c);
        // Each holder gets its own panel as its search root, so a button placed in a different
        // panel would fail its lookup.
        startLayout = new StartLayout(layoutA);
        actionBar = new ActionBar(layoutB);
        remoteLayout = new RemoteLayout(layoutC);
    }

    public static PairingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the layout's own root, which
        // the cast below needs. If inflate attached it, it would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_pairing, parent, false);
        // The parent is touched only on this path, so it may be null when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return new PairingBinding((LinearLayout) root);
    }

    /**
     * The result is cast unchecked to the caller's expected type, so a view of another class
     * throws ClassCastException at the assignment. A missing id throws NullPointerException with
     * the id's full resource name.
     */
    static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
