// Stand-in for AndroidAutoSize (me.jessyan:autosize, served only by JCenter/JitPack, not by any Maven registry).
package me.jessyan.autosize.unit;

/**
 * Which units are adapted: dp (on by default) and one subunit (none by default). sp is always adapted.
 */
public class UnitsManager {

    private volatile boolean isSupportDP = true;
    private volatile Subunits mSupportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        isSupportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        mSupportSubunits = supportSubunits == null ? Subunits.NONE : supportSubunits;
        return this;
    }

    public boolean isSupportDP() {
        return isSupportDP;
    }

    public Subunits getSupportSubunits() {
        return mSupportSubunits;
    }
}
