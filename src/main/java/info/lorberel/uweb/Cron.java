/*
 * Stores a five-field cron schedule (minute, hour, day of month, month, weekday) as bit sets and
 * computes the next matching minute after a given time. parse and parseItem turn field text into
 * BitSets whose bit 0 is the field's lowest value, so day 1 and January both sit at bit 0,
 * matching Calendar's zero-based months. next walks minute, hour, day, month and year forward,
 * asking getUpdatedDays which days of a candidate month both the day and weekday fields allow.
 */
package info.lorberel.uweb;

import java.util.BitSet;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Cron {
    private BitSet minutes, hours, days, months;
    private boolean bAnyDayOfWeek;
    /**
     * daysOfWeek uses bit 0 for Sunday; daysOf5Weeks repeats that pattern so a 31-bit slice can
     * start on any weekday. Both stay null when the weekday field is '*'.
     */
    private BitSet daysOfWeek, daysOf5Weeks;

    public Cron(String smin, String shour, String sday, String smon, String swday) throws Exception {
      this.minutes = parse(smin,0,59);
      this.hours = parse(shour,0,23);
      this.days = parse(sday,1,31);
      this.months = parse(smon,1,12);
      // next() would search forever for a day that none of the months has, so such a schedule is
      // rejected like a bad field. Feb counts with 29 days.
      int maxDay = 0;
      // mo is the zero-based bit index, which is also Calendar's month number; for example, months
      // "4,6" give bits 3 and 5, April and June, and maxDay 30.
      for (int mo = this.months.nextSetBit(0); mo >= 0; mo = this.months.nextSetBit(mo + 1))
        maxDay = Math.max(maxDay, new GregorianCalendar(2000, mo, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
      // The lowest day bit is the day minus one, so days "31" (bit 30) with maxDay 30 is rejected,
      // while "30,31" passes.
      if (this.days.nextSetBit(0) >= maxDay) throw new Exception();
      if (swday.equals("*")) {
        this.bAnyDayOfWeek = true;
      } else {
        this.bAnyDayOfWeek = false;
        this.daysOfWeek = parse(swday,0,6);
        this.daysOf5Weeks = generateDaysOf5Weeks(this.daysOfWeek);
      }
    }

    public static void parseItem(BitSet b, String t, int range_min, int range_max) {
      int s, e;
      int k = t.indexOf("/");
      if (k >= 0) { // step
        String t2 = t.substring(0, k);
        int freq = Integer.parseInt(t.substring(k + 1));
        if (freq < 1) throw new IllegalArgumentException(); // the loop below would never end
        k = t2.indexOf("-");
        if (k < 0) {
          try { s = Integer.parseInt(t2); } catch (Exception e2) { s = range_min; }
          e = range_max;
        } else {
          // An unreadable end runs to range_max; an unreadable start makes the whole field the
          // base.
          try {
            s = Integer.parseInt(t2.substring(0, k));
            try { e = Integer.parseInt(t2.substring(k + 1)); } catch (Exception e2) { e = range_max; }
          } catch (Exception e2) { s = range_min; e = range_max; }
        }
        // Clamping keeps every set bit inside the field; a start above range_max leaves the loop
        // with nothing to set.
        if (s < range_min) s = range_min;
        if (e > range_max) e = range_max;
        for (int i = s; i <= e; i += freq) {
          b.set(i - range_min);
        }
        return;
      }

      k = t.indexOf("-");
      if (k >= 0) {
        s = Integer.parseInt(t.substring(0, k));
        e = Integer.parseInt(t.substring(k + 1));
        // If clamping leaves s above e, BitSet.set throws IndexOutOfBoundsException and parse
        // drops the item.
        if (s < range_min) s = range_min;
        if (e > range_max) e = range_max;
        b.set(s - range_min, e - range_min + 1); // range end is inclusive
        return;
      }

      int fixedNumber = Integer.parseInt(t);
      // A single value outside the range adds nothing, so '70' for minutes is ignored rather than
      // rejected.
      if (fixedNumber >= range_min && fixedNumber <= range_max) {
        b.set(fixedNumber - range_min);
      }
    }

    /**
     * Each comma item is tried on its own and failures are skipped, so '5,x,70' for minutes yields
     * only minute 5; only a field that sets no bit throws.
     */
    public static BitSet parse(String value, int start, int end) throws Exception {
      BitSet result = new BitSet(end - start + 1);
      if (value.equals("*")) {
        result.set(0, end - start + 1);
        return result;
      }
      String[] parts = value.split(",");
      for (String p : parts) {
        try {
          parseItem(result, p, start, end);
        } catch (Exception ex) {
        }
      }
      if (result.isEmpty()) throw new Exception();
      return result;
    }

    public static boolean isLeapYear(int y) {
      // (y & 0x3) == 0 tests divisibility by 4; century years count only when divisible by 400, so
      // 1900 is not leap and 2000 is.
      return (y & 0x3) == 0 && (y % 100 != 0 || y % 400 == 0);
    }

    private static BitSet generateDaysOf5Weeks(BitSet daysOfWeek) { // repeats the weekday pattern week after week
      BitSet result = new BitSet(38);
      // Six copies at offsets 0, 7, ..., 35 fill bits 0 to 41, enough for a 31-bit slice starting
      // at offset 6.
      for (int w = 0; w < 38; w += 7) {
        for (int wd = 0; wd < 7; wd++) {
          result.set(wd + w, daysOfWeek.get(wd));
        }
      }
      return result;
    }

    /**
     * Returns epoch milliseconds of the first matching minute strictly after cal's minute, built
     * in the default time zone with zero seconds. Whenever a larger unit moves on, the smaller
     * ones restart at their first allowed value. For '30 8 * * *' at 09:15 on the 10th: minute 30
     * is found, no hour from 9 on, so the day becomes 11 with hour 8 and minute 30.
     */
    public long next(Calendar cal) {
      int m = cal.get(Calendar.MINUTE);
      int h = cal.get(Calendar.HOUR_OF_DAY);
      int d = cal.get(Calendar.DAY_OF_MONTH);
      int mo = cal.get(Calendar.MONTH);
      int y = cal.get(Calendar.YEAR);
      int nm = this.minutes.nextSetBit(m+1); //eg. 0,2,4,next(2)=>4
      int hStart;
      // At h 23, h+1 is 24, past every hour bit, so nextSetBit returns -1 below and the day rolls
      // over.
      if (nm < 0) { hStart = h+1; nm = this.minutes.nextSetBit(0); } else hStart = h;
      int nh = this.hours.nextSetBit(hStart);
      // d may now pass the month's last day; getUpdatedDays then yields no day and the loop moves
      // to the next month.
      if (nh < 0) { d++; nm = this.minutes.nextSetBit(0); nh = this.hours.nextSetBit(0); }
      else if (nh > h) { nm = this.minutes.nextSetBit(0); } // new hour
      int nmo, nd;
      while (true) {
        nmo = this.months.nextSetBit(mo);
        // No allowed month from mo onward means the next year, starting at its first allowed month
        // on day 1.
        if (nmo < 0) { y++; nm = this.minutes.nextSetBit(0); nh = this.hours.nextSetBit(0); nmo = this.months.nextSetBit(0); d = 1; }
        else if (nmo > mo) { nm = this.minutes.nextSetBit(0); nh = this.hours.nextSetBit(0); d = 1; }
        // Days are stored as day-1 indices, so adding 1 turns the index back into a day; a result
        // of 0 comes from -1, no day left in this month.
        nd = getUpdatedDays(this,y,nmo).nextSetBit(d-1)+1;
        if (nd >= 1) break;
        // mo may reach 12, for which nextSetBit returns -1, so the next pass rolls into the next
        // year.
        mo = nmo+1; nm = this.minutes.nextSetBit(0); nh = this.hours.nextSetBit(0); d = 1;
      }
      // Reaching a later day than d means starting from the first allowed hour and minute.
      if (nd > d) { nm = this.minutes.nextSetBit(0); nh = this.hours.nextSetBit(0); }
      return (new GregorianCalendar(y,nmo,nd,nh,nm)).getTimeInMillis();
    }

    /**
     * Returns the days allowed in month mo of year y: the day field ANDed with the weekday field,
     * with days past the month's end cleared.
     */
    private BitSet getUpdatedDays(Cron c, int y, int mo) { //mo: 0-11
      BitSet updatedDays = (BitSet)this.days.clone();
      //Calendar.DAY_OF_WEEK: Sunday is 1, and Saturday is 7.
      if (!this.bAnyDayOfWeek) {
        int d1 = (new GregorianCalendar(y,mo,1)).get(Calendar.DAY_OF_WEEK); //1-7, Sunday<-1
        // d1-1 is the weekday of day 1 with Sunday as 0, so bit i of the slice is day i+1; a month
        // starting on Wednesday uses offset 3.
        updatedDays.and(this.daysOf5Weeks.get(d1-1, d1-1+31));
      }
      int i;
      if (mo != 1) { // 30 or 31 days
        i = mo + 1;
        // i is the 1-based month, and adding i>>3 flips the parity from August on, so odd gives
        // 31: July 7 gives 31, August 8+1=9 gives 31, September 9+1=10 gives 30, April 4 gives 30.
        i += i >> 3;
        i = 30 + (i & 1);
      } else {
        if (isLeapYear(y)) i = 29; else i = 28;
      }

      // Clears indices i to 30, that is days i+1 to 31.
      for (; i < 31; i++) updatedDays.set(i, false); //past end
      return updatedDays;
    }
}
