/*
 * Holds the app's custom messaging permission name as a string constant.
 */
package com.garrilia.hacker;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="pop.wifi.hackprank.permission.C2D_MESSAGE";
    }
}
