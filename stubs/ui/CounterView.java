// Stands in for the screen DispatchFunction case 12 writes its count into (no such screen in the app).
package ui;

import androidx.fragment.app.Fragment;

import databinding.Binding;

public class CounterView extends Fragment {
    public Binding binding;
}
