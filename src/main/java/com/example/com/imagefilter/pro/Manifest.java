/*
 * Holds one permission name as a string constant.
 */
package com.example.com.imagefilter.pro;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="jb.development.sketch.permission.C2D_MESSAGE";
    }
}
