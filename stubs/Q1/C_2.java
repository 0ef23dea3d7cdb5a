// Stands in for androidx.work.WorkRequest.Builder under a renamed name: d = the tags, c = the work spec
// (its input), b = build(); m2.v_2 builds the real request from them.
package Q1;

import androidx.work.WorkRequest;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class C_2 {
    public final Set<String> d = new LinkedHashSet<>();
    public final v2.o_2 c = new v2.o_2();

    public abstract WorkRequest b();
}
