// Stands in for androidx.fragment's FragmentManagerViewModel (package-private there): the
// state-saving flag only.
package z1;

import androidx.lifecycle.g0_2;

public final class M_2 extends g0_2 {
    public final boolean stateAutomaticallySaved;

    public M_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
