// Stand-in for AndroidAutoSize (me.jessyan:autosize, served only by JCenter/JitPack, not by any Maven registry).
package me.jessyan.autosize.unit;

/**
 * Less common size units that can be adapted besides dp and sp.
 */
public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}
