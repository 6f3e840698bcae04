/*
 * Computes a value for a given time, given a DateRangeCallback.
 */
package schedule;

import async.DateRangeCallback;

import java.time.ZonedDateTime;

public interface TimeComputer {
    Object computeForTime(ZonedDateTime time, DateRangeCallback datesCallback);
}
