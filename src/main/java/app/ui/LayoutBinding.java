package app.ui;

/** Marks a holder of one layout's views. */
public interface LayoutBinding {
}
