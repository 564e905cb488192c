package com.google.android.material.datepicker;

/**
 * Stand-in for a minified internal of the material library that no package serves: the target
 * of ClickActionListener kind 1, which its caller hands in.
 */
public interface o_2 {
    void I();
}
