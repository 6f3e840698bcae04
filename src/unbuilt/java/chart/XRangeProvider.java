package chart;

import axis.XRange;

/**
 * A provider of an `XRange`.
 */
public interface XRangeProvider {

    /**
     * Returns the x range this provider currently supplies.
     */
    public XRange getXRange();

}
