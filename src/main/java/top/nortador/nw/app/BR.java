/*
 * Integer ids for bindable property names: _all is fixed at 0, and the named properties follow
 * from 1 to 17 in alphabetical order. Code refers to a property by one of these constants instead
 * of by its name string.
 */
package top.nortador.nw.app;

public class BR {
  /**
   * Zero stands for all properties at once rather than for one named property.
   */
  public static final int _all = 0;

  public static final int address = 1;

  public static final int article = 2;

  public static final int cart = 3;

  public static final int category = 4;

  public static final int coupon = 5;

  public static final int dispatch = 6;

  public static final int goods = 7;

  public static final int inv = 8;

  public static final int invoice = 9;

  public static final int isInvalid = 10;

  public static final int item = 11;

  public static final int notice = 12;

  public static final int order = 13;

  public static final int record = 14;

  public static final int route = 15;

  public static final int rp = 16;

  public static final int sale = 17;
}
