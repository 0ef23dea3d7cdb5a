// Stands in for androidx.lifecycle.MutableLiveData under a renamed name: f = postValue.
package androidx.lifecycle;

public class K_2 extends MutableLiveData<Object> {
    public void f(Object value) {
        postValue(value);
    }
}
