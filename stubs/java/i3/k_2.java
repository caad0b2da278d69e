// Stands in for Glide's RequestManagerTreeNode; its one implementer here reads no descendants.
package i3;

public interface k_2 {
}
