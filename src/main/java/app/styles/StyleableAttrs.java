package app.styles;

/** Attribute ids of a styleable, in index order. */
public abstract class StyleableAttrs {

  /**
   * Reordering these entries changes the index at which each attribute is read.
   */
  public static final int[] ATTRS = {
    16842948, 16842987, 16842993, 2130969056, 2130969057,
    2130969058, 2130969059, 2130969060, 2130969227, 2130969552,
    2130969614, 2130969626,
  };

}
