/*
 * Fixed integer ids for the data-binding variable names, with zero given to _all.
 */
package com.beldetro.pro.uikit;

public class BR {
    public static final int _all = 0;
    public static final int group = 4;
    public static final int groupList = 5;
    public static final int conversation = 2;
    public static final int conversationList = 3;
    public static final int ItemClicklistener = 1;
    public static final int user = 6;
    public static final int userList = 7;
}
