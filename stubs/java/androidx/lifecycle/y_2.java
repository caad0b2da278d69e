// Stands in for androidx.lifecycle.MutableLiveData.
package androidx.lifecycle;

public class y_2<T> extends MutableLiveData<T> {

    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void g(T value) {
        setValue(value);
    }
}
