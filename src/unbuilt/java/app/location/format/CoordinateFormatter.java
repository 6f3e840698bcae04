/*
 * Contract for formatting a geographic coordinate in a given coordinate format, returning nothing.
 */
package app.location.format;

import app.geo.GeoCoordinate;

import com.kylecorry.sol.science.geography.CoordinateFormat;

public interface CoordinateFormatter {
    void format(GeoCoordinate coordinate, CoordinateFormat format);
}
