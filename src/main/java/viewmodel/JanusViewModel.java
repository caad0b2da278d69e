package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the Janus screen that outlives a configuration change; the screen observes liveData.
 */
public class JanusViewModel extends ViewModel {
    public final MutableLiveData<Object> liveData = new MutableLiveData<>();
}
