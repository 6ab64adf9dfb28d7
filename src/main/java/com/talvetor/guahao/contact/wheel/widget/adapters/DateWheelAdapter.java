/*
 * Lists dates counting back a year from the moment of construction. Row text uses the Chinese
 * locale with the weekday, and getDate uses the plain value format.
 */
package com.talvetor.guahao.contact.wheel.widget.adapters;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 就诊日期的滚轮适配器：从一年前到今天的每一天，当前项为今天。
 * getDate 返回“yyyy-MM-dd”。
 */
public class DateWheelAdapter extends AbstractWheelTextAdapter {

	private static final int DAYS = 365;
	private final List<Date> dates = new ArrayList<Date>();
	/**
	 * valueFormat serves getDate and textFormat serves the row text. Each Date keeps the
	 * construction time of day.
	 */
	private final SimpleDateFormat valueFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private final SimpleDateFormat textFormat = new SimpleDateFormat("yyyy年MM月dd日 EEE", Locale.CHINA);

	public DateWheelAdapter(Context context) {
		super(context);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -DAYS);
		// Runs DAYS + 1 times, giving 366 entries whose last is the construction moment. That is
		// why getCurrentIndex returns 365.
		for (int i = 0; i <= DAYS; i++) {
			dates.add(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	public int getCurrentIndex() {
		return dates.size() - 1;
	}

	public String getDate(int index) {
		return valueFormat.format(dates.get(index));
	}

	@Override
	public int getItemsCount() {
		return dates.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return textFormat.format(dates.get(index));
	}
}
