package app.foreground;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Keeps the constrained work specs that run in the foreground and hands them to a constraints tracker. */
public class ForegroundWorkTracker {

    /** Watches the constraints of the given work specs. */
    public interface ConstraintsTracker {
        void track(Collection<WorkSpec> workSpecs);
    }

    public final Object lock = new Object();
    public final WorkManagerImpl workManager;
    public final ConstraintsTracker constraintsTracker;
    public final Map<WorkGenerationalId, WorkSpec> workSpecsById = new HashMap<>();
    public final Set<WorkSpec> trackedWorkSpecs = new LinkedHashSet<>();

    public ForegroundWorkTracker(WorkManagerImpl workManager, ConstraintsTracker constraintsTracker) {
        this.workManager = workManager;
        this.constraintsTracker = constraintsTracker;
    }
}
