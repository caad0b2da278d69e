/*
 * Mutable settings for SectionHeaderDecoration; headerHeight starts at 0 rather than at
 * sectionOffset.
 */
package app.recycler;

import android.graphics.Color;

public final class SectionHeaderOptions {

  public final int sectionOffset;
  public int headerHeight;
  public boolean sticky = true;
  public int backgroundColor = Color.BLACK;
  public int textColor = Color.WHITE;

  public SectionHeaderOptions(int sectionOffset) {
    this.sectionOffset = sectionOffset;
  }
}
