/*
 * Holds eight public static int arrays of one to five entries each. The final modifier fixes only
 * the array references, so any code can still overwrite an element in place.
 */
package com.bradelin.trailsense;

public final class R$styleable {
  public static final int[] mainAttributes = new int[] { 2130969106 };
  public static final int[] secondaryAttributes = new int[] { 2130968737 };
  /**
   * Five entries wrapped over two lines; the order written here sets each entry's index.
   */
  public static final int[] gridAttributes = new int[] { 16842927, 2130968966,
      2130968967, 2130968968, 2130968969 };
  public static final int[] tertiaryAttributes = new int[] { 2130969485 };
  public static final int[] dialogAttributes = new int[] { 16843033, 16843087 };
  public static final int[] listAttributes = new int[] { 16843063, 16843161, 16843875,
      16843990, 2130969196 };
  public static final int[] buttonAttributes = new int[] { 2130969608,
      2130969609, 2130969610 };
  public static final int[] toolbarAttributes = new int[] { 2130969933, 2130969934,
      2130969935, 2130969936 };
}
