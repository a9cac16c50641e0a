/*
 * Holds the name string of a custom C2D_MESSAGE permission as a constant.
 */
package com.example.sm2.myntra;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.sampleshop.permission.C2D_MESSAGE";
  }
}
