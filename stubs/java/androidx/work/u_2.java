// Stands in for androidx.work.WorkInfo: wraps a real WorkInfo.
package androidx.work;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public final class u_2 {

    public final WorkInfo a;

    public u_2(UUID id, WorkInfo.State state, e_2 output, List<String> tags, e_2 progress,
            int runAttemptCount, int generation) {
        a = new WorkInfo(id, state, new HashSet<>(tags), output.a, progress.a, runAttemptCount, generation);
    }
}
