/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package com.zalrilor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalrilor.permission.C2D_MESSAGE";
    }
}
