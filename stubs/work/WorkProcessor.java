// Stands in for androidx.work.impl.Processor (its work database field is private there).
package work;

import androidx.work.impl.WorkDatabase;

public class WorkProcessor {
    public final WorkDatabase workDatabase;

    public WorkProcessor(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
