/*
 * Parses, compares and formats dates. Comparisons parse "dd-MMM-yyyy" text through stringToDate,
 * which logs and returns null on bad input, so they answer false for unparseable dates. today()
 * also overwrites the shared static day, month and year fields.
 */
package com.evlenex.preinsp.date_utils;

import app.util.text.StringHelper2;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.generic.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	private String[] months = new String[] { "JAN", "FEB", "MAR", "APR", "MAY",
			"JUN", "JULY", "AUG", "SEP", "OCT", "NOV", "DEC" };
	private static String currentDate;
	private static String currentDate_edt;
	private String total;
	private static int mYear, mMonth, mDay, MYear, MMonth, MDay;

	public static long DateDiffrence(Date date, Date date3) 
	{
		Calendar startDate = Calendar.getInstance();
		startDate.setTime(date);
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(date3);
		return daysBetween(startDate, endDate);
	}

	/**
	 * Steps a clone one day at a time, so the caller's calendar is untouched. A partial day counts
	 * as a whole one, so 10:00 to 09:00 next day gives 1, and a start at or after the end gives 0.
	 */
	public static long daysBetween(Calendar startDate, Calendar endDate) {
		Calendar date = (Calendar) startDate.clone();
		long daysBetween = 0;
		while (date.before(endDate)) {
			date.add(Calendar.DAY_OF_MONTH, 1);
			daysBetween++;
		}
		return daysBetween;

	}

	/**
	 * Returns true when the date is at most 30 whole days after now, with any past date included.
	 * The millisecond gap is divided by 86,400,000 and truncated. Unparseable text gives false.
	 */
	public static boolean isDateGreaterThanSevenDays(String policyDate) {

		try {
			Calendar c = Calendar.getInstance();
			Date currentDate = c.getTime();
			Date date2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(policyDate);
			long diff = 0;
			try {
				diff = (date2.getTime() - currentDate.getTime())
						/ (1000 * 60 * 60 * 24);
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
			}
			if (diff <= 30)
				return true;
			else
				return false;
		} catch (ParseException e) {
			IPinApplication.fabricLog(e);
		}
		return false;
	}

	public static boolean isFutureDate(String inspectionDate, String startDate) 
	{
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		Date d1 = stringToDate(inspectionDate);
		Date d2 = stringToDate(startDate);
		if (d1 == null || d2 == null)
			return false;
		cal1.setTime(d1);
		cal2.setTime(d2);
		if (((cal1.after(cal2)))) 
			return true;
		else
			return false;
	}

	public static boolean isPreDate(String startDate, String endDate) 
	{
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		Date d1 = stringToDate(startDate);
		Date d2 = stringToDate(endDate);
		if (d1 == null || d2 == null)
			return false;
		cal1.setTime(d1);
		cal2.setTime(d2);
		if (((cal1.before(cal2))))
			return true;
		else
			return false;
	}

	public static Date stringToDate(String aDate) 
	{
		try 
		{
			return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(aDate);
		}
		catch (Exception e) 
		{
			IPinApplication.fabricLog(e);
			return null;
		}
	}

	public static String today() {

		final Calendar c = Calendar.getInstance();
		MYear = c.get(Calendar.YEAR);
		MMonth = c.get(Calendar.MONTH);
		MDay = c.get(Calendar.DAY_OF_MONTH);
		mYear = MYear;
		mMonth = MMonth;
		mDay = MDay;

		// Calendar months are 0-based, so 1 is added here, while the returned form indexes
		// monthtitle directly: day 5 with month index 2 gives "5-MAR-" and the year, with no
		// padding.
		currentDate = MDay + "/" + (MMonth + 1) + "/" + MYear;
		currentDate_edt = MDay + "-" + Constants.monthtitle[MMonth] + "-"
				+ MYear;

		return currentDate_edt;
	}

	/**
	 * Reads "M/D/Y" and returns day-month-year through months, also storing it in total:
	 * "3/15/yyyy" gives "15-MAR-yyyy". Fewer than three parts, or a month outside 1 to 12, throws.
	 */
	public String parseDateString(String s) {
		String[] details = s.split("/");
		String month = details[0];
		String day = details[1];
		String year = details[2];
		total = StringHelper2.newBuilderPair(day, "-")
				.append(months[Integer.parseInt(month) - 1]).append("-")
				.append(year).toString();
		return total;
	}

}
