/*
 * Two strings per month; renaming either one stops Gson filling it.
 */
package com.pelnomex.telugudevotional.models;

/**
 * A month of a sign in the horoscope JSON; Gson fills it by these field names.
 */
public class HoroMonthUnit {
	public String month_name;
	public String month_value;
}
