/*
 * Pairs a label with an int id; toString yields just the label.
 */
package app.recycler;

public final class LabelOption {

  public final String label;
  public final int id;

  public LabelOption(String label, int id) {
    this.label = label;
    this.id = id;
  }

  @Override
  public String toString() {
    return label;
  }
}
