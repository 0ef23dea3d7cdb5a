// Stands in for androidx.fragment.app.Fragment under a renamed name: the view callbacks without the
// saved state, superCalled = Fragment.mCalled (what Fragment's onPause/onDestroyView set),
// requireHostContext/requireHostActivity = requireContext/requireActivity, viewOwner =
// getViewLifecycleOwner.
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public abstract class BaseFragment extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * The saved state is dropped, and a layout id given to Fragment's constructor is never
     * inflated here as Fragment's own method would.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public void onViewCreated(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    public boolean getSuperCalled() {
        try {
            return calledField().getBoolean(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setSuperCalled(boolean called) {
        try {
            calledField().setBoolean(this, called);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field calledField() throws NoSuchFieldException {
        Field field = Fragment.class.getDeclaredField("mCalled");
        field.setAccessible(true);
        return field;
    }

    public Context requireHostContext() {
        return requireContext();
    }

    public FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    public LifecycleOwner viewOwner() {
        return getViewLifecycleOwner();
    }
}
