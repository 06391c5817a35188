/*
 * Numeric IDs of data binding variables, with 0 kept for _all.
 */
package com.elletra.mod_vip;

public class BR {
  public static int _all = 0;

  public static int onCloseListener = 1;

  public static int vipPriceBean = 2;

  public static int nickName = 3;

  public static int OnPayClick = 4;
}
