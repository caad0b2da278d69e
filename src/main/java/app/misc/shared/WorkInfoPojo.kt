/*
 * Holds one work item's id, state, output, run attempt count, generation, tags and progress as
 * read-only properties, with equality, hashing and text form written out field by field.
 */
package app.misc.shared

import androidx.work.Data
import androidx.work.WorkInfo

public data class WorkInfoPojo(
    public val id: String,
    public val state: WorkInfo.State,
    public val output: Data,
    public val runAttemptCount: Int,
    public val generation: Int,
    public val tags: List<*>,
    public val progress: List<*>,
) {
    /**
     * Two instances are equal only when all seven properties match, compared in declaration order
     * with their own equals; the same reference returns true at once and the first mismatch
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WorkInfoPojo) {
            return false
        }

        val id = other.id
        if (this.id != id) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (output != other.output) {
            return false
        }
        if (runAttemptCount != other.runAttemptCount) {
            return false
        }
        if (generation != other.generation) {
            return false
        }
        if (tags != other.tags) {
            return false
        }
        if (progress != other.progress) {
            return false
        }
        return true
    }

    /**
     * Folds the same seven properties as equals with the usual 31 multiplier, so equal instances
     * hash alike; the Int fields are added directly, e.g. id hash 5 and state hash 2 give 5 * 31 +
     * 2 = 157 before output is folded in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + output.hashCode()
        result = 31 * result + runAttemptCount
        result = 31 * result + generation
        result = 31 * result + tags.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    /**
     * Prints every property by name in declaration order; tags and progress use their own
     * toString.
     */
    override fun toString(): String {
        return "WorkInfoPojo(id=$id, " +
                "state=$state, " +
                "output=$output, " +
                "runAttemptCount=$runAttemptCount, " +
                "generation=$generation, " +
                "tags=$tags, " +
                "progress=$progress)"

    }
}
