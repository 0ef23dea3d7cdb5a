package pairingbinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrera.androidtv.remote.app.ui.view.widget.Loader;

import commonbinding.ButtonRowBinding;
import commonbinding.TextPairBinding;

/**
 * The views of layout fragment_remote_setup (RemoteFragment): the remote's picture, the texts, the
 * three step layouts with the retry row (second step) and the reset actions (third step), and the
 * loader.
 */
public final class PairingBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final ButtonRowBinding buttonRow;
    public final ConstraintLayout thirdStepLayout;
    public final ActionsBinding actions;
    public final ConstraintLayout secondStepLayout;
    public final TextPairBinding texts;
    public final ConstraintLayout firstStepLayout;
    public final Loader loader;

    public PairingBinding(ConstraintLayout root, ImageView imageView, ButtonRowBinding buttonRow,
            ConstraintLayout thirdStepLayout, ActionsBinding actions, ConstraintLayout secondStepLayout,
            TextPairBinding texts, ConstraintLayout firstStepLayout, Loader loader) {
        this.root = root;
        this.imageView = imageView;
        this.buttonRow = buttonRow;
        this.thirdStepLayout = thirdStepLayout;
        this.actions = actions;
        this.secondStepLayout = secondStepLayout;
        this.texts = texts;
        this.firstStepLayout = firstStepLayout;
        this.loader = loader;
    }
}
