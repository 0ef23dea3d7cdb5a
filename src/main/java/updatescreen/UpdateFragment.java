package updatescreen;

import androidx.fragment.app.Fragment;

import binding.ScreenBinding;

/**
 * The firmware update screen as its state renderer sees it: the bound views, the last rendered
 * state, the progress shown and whether the loader runs.
 */
public class UpdateFragment extends Fragment {
    public ScreenBinding binding;
    public UpdateUiState pendingState;
    public int progress;
    public boolean progressVisible;
    public boolean loading;

    /** Shows progress percent; the indicator is hidden when visible is false. */
    public void updateProgress(int progress, boolean visible) {
        this.progress = progress;
        this.progressVisible = visible;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
