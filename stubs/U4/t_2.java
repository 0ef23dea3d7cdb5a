// Stands in for lifecycle-livedata BlockRunner under a renamed name: s is its LiveData, w its running job.
package U4;

public final class t_2 {
    public final Object s;
    public Object w;

    public t_2(Object liveData) {
        this.s = liveData;
    }
}
