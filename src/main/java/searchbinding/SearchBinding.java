package searchbinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrera.androidtv.remote.app.ui.view.widget.Loader;

import panels.HeaderBinding;
import panels.ResetPanelBinding;

/**
 * The views of layout fragment_remote_setup (RemoteFragment): the remote's picture, the texts, the
 * three step layouts with the retry row (second step) and the reset actions (third step), and the
 * loader.
 */
public final class SearchBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final RetryPanelBinding retryPanel;
    public final ConstraintLayout thirdStepLayout;
    public final ResetPanelBinding resetPanel;
    public final ConstraintLayout secondStepLayout;
    public final HeaderBinding header;
    public final ConstraintLayout firstStepLayout;
    public final Loader loader;

    public SearchBinding(ConstraintLayout root, ImageView image, RetryPanelBinding retryPanel,
            ConstraintLayout thirdStepLayout, ResetPanelBinding resetPanel, ConstraintLayout secondStepLayout,
            HeaderBinding header, ConstraintLayout firstStepLayout, Loader loader) {
        this.root = root;
        this.image = image;
        this.retryPanel = retryPanel;
        this.thirdStepLayout = thirdStepLayout;
        this.resetPanel = resetPanel;
        this.secondStepLayout = secondStepLayout;
        this.header = header;
        this.firstStepLayout = firstStepLayout;
        this.loader = loader;
    }
}
