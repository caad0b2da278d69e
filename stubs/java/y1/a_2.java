// Stands in for a library callback answering two yes/no queries (s, w); its one implementer answers no.
package y1;

public interface a_2 {
    boolean s();

    boolean w();
}
