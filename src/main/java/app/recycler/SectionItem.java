/*
 * One entry per adapter position: that row's header title and whether a section begins there.
 */
package app.recycler;

public final class SectionItem {

  public final CharSequence title;
  public final boolean isSectionStart;

  public SectionItem(CharSequence title, boolean isSectionStart) {
    this.title = title;
    this.isSectionStart = isSectionStart;
  }
}
