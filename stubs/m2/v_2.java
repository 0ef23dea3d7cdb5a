// Stands in for androidx.work.OneTimeWorkRequest.Builder under a renamed name: b = build(), with the
// tags and input data set on Q1.C_2.
package m2;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

public final class v_2 extends Q1.C_2 {
    private final Class<? extends ListenableWorker> workerClass;

    public v_2(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    @Override
    public OneTimeWorkRequest b() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass).setInputData(c.e);
        for (String tag : d) {
            builder.addTag(tag);
        }
        return builder.build();
    }
}
