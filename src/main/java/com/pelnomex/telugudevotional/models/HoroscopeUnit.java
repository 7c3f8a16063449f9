/*
 * months stays null when the JSON omits it, since it has no initializer.
 */
package com.pelnomex.telugudevotional.models;

import java.util.ArrayList;

/**
 * A sign of the horoscope JSON; Gson fills it by these field names.
 */
public class HoroscopeUnit {
	public String en_sign;
	public ArrayList<HoroMonthUnit> months;
}
