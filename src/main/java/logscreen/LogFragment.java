package logscreen;

import androidx.fragment.app.Fragment;

import panels.LogBinding;

/** The log screen: one text view with the log. */
public class LogFragment extends Fragment {
    public LogBinding binding;
}
