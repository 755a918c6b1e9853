/*
 * Checks Cron's rules through its constructor and next. Each case builds a five-field line and a
 * start time in the default time zone, then compares the first matching minute strictly after that
 * start. The cases cover crossing the ends of hours, days, months and years, days combined with
 * weekdays, steps, ranges and lists, and Gregorian leap years. Other cases are fields that must be
 * rejected.
 */
package info.lorberel.uweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CronRulesTest {

    /** Asserts that line's next time after from (y, mo, d, h, mi; months 1-based) is expected. */
    private static void next(String line, int[] from, int... expected) throws Exception {
        // Fields are split on single spaces, so every line below uses exactly one space between
        // fields.
        String[] f = line.split(" ");
        // Months are given 1-based and shifted here to Calendar's 0-based months.
        Calendar cal = new GregorianCalendar(from[0], from[1] - 1, from[2], from[3], from[4]);
        Calendar want = new GregorianCalendar(expected[0], expected[1] - 1, expected[2], expected[3], expected[4]);
        // The line is the failure message, so a failure names the case that broke.
        assertEquals(line, want.getTimeInMillis(), new Cron(f[0], f[1], f[2], f[3], f[4]).next(cal));
    }

    private static int[] at(int... t) {
        return t;
    }

    @Test
    public void nextCrossesTheEndsOfHourDayMonthAndYear() throws Exception {
        next("30 9 * * *", at(2024, 5, 10, 9, 29), 2024, 5, 10, 9, 30);
        next("30 9 * * *", at(2024, 5, 10, 9, 30), 2024, 5, 11, 9, 30); // strictly after
        next("10 * * * *", at(2024, 5, 10, 9, 40), 2024, 5, 10, 10, 10);
        next("0 0 * * *", at(2024, 1, 31, 23, 59), 2024, 2, 1, 0, 0);
        next("0 0 1 * *", at(2024, 12, 15, 8, 0), 2025, 1, 1, 0, 0);
        // Day 31 is skipped in April, which has 30 days, and lands on May 31.
        next("0 0 31 * *", at(2024, 4, 1, 0, 0), 2024, 5, 31, 0, 0); // April has 30 days
        next("15 6 * 3 *", at(2024, 5, 1, 0, 0), 2025, 3, 1, 6, 15);
    }

    @Test
    public void weekdaysNarrowTheDays() throws Exception {
        next("0 12 * * 1", at(2024, 1, 3, 0, 0), 2024, 1, 8, 12, 0); // Wednesday to Monday
        next("0 12 * * 0,6", at(2024, 1, 5, 13, 0), 2024, 1, 6, 12, 0); // Friday to Saturday
        // Day and weekday must both match. From Monday 1 January 2024, the nearest Friday (5
        // January) is passed over for the first Friday the 13th, in September.
        next("0 0 13 * 5", at(2024, 1, 1, 0, 0), 2024, 9, 13, 0, 0); // Friday the 13th
        next("0 0 * * 1-5", at(2024, 6, 1, 0, 0), 2024, 6, 3, 0, 0); // Saturday to Monday
    }

    @Test
    public void stepsRangesAndLists() throws Exception {
        next("*/15 * * * *", at(2024, 5, 10, 10, 50), 2024, 5, 10, 11, 0);
        // 5-20/5 gives minutes 5, 10, 15 and 20 within hours 8 to 10. After 10:20 nothing is left
        // today, so the next time is 8:05 tomorrow.
        next("5-20/5 8-10 * * *", at(2024, 5, 10, 10, 20), 2024, 5, 11, 8, 5);
        next("0 */6 * * *", at(2024, 5, 10, 13, 0), 2024, 5, 10, 18, 0);
        next("1,3,59 * * * *", at(2024, 5, 10, 10, 3), 2024, 5, 10, 10, 59);
        next("0 0 1 2-4,11 *", at(2024, 5, 10, 0, 0), 2024, 11, 1, 0, 0);
        next("60,5 * * * *", at(2024, 5, 10, 10, 0), 2024, 5, 10, 10, 5); // the bad item is skipped
    }

    @Test
    public void feb29FallsOnlyInGregorianLeapYears() throws Exception {
        next("0 0 29 2 *", at(2023, 3, 1, 0, 0), 2024, 2, 29, 0, 0);
        // 2100 is not a leap year, so the next 29 February after mid-2099 falls in 2104.
        next("0 0 29 2 *", at(2099, 6, 1, 0, 0), 2104, 2, 29, 0, 0);
        next("0 0 29 2 *", at(2399, 6, 1, 0, 0), 2400, 2, 29, 0, 0);
        // February 2100 has no 29th and the 28th's midnight has passed, so the next match is 1
        // February 2101.
        next("0 0 * 2 *", at(2100, 2, 28, 12, 0), 2101, 2, 1, 0, 0);
    }

    /**
     * The timeout ends a search for a time that never comes.
     */
    @Test(timeout = 10000)
    public void aFieldWithNoUsableItemIsRejected() {
        assertThrows(Exception.class, () -> new Cron("x", "*", "*", "*", "*"));
        // A reversed range such as 9-3 yields no hour at all.
        assertThrows(Exception.class, () -> new Cron("0", "9-3", "*", "*", "*"));
        assertThrows(Exception.class, () -> new Cron("0", "0", "32", "*", "*"));
        assertThrows(Exception.class, () -> new Cron("0", "0", "*", "13,0", "*"));
        // Weekdays run from 0 to 6, so a field of only 7 has nothing usable.
        assertThrows(Exception.class, () -> new Cron("0", "0", "*", "*", "7"));
        assertThrows(Exception.class, () -> new Cron("*/0", "*", "*", "*", "*")); // a zero step
        assertThrows(Exception.class, () -> new Cron("0", "0", "31", "4,6,9,11", "*")); // no such day
        // 30 February never occurs, whatever the weekday.
        assertThrows(Exception.class, () -> new Cron("0", "0", "30", "2", "1"));
    }
}
