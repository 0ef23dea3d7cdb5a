// Stands in for androidx.work.impl.model.WorkSpec under a renamed name: e = the input data.
package v2;

import androidx.work.Data;

public final class o_2 {
    public Data e = Data.EMPTY;
}
