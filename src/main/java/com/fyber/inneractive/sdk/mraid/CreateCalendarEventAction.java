/*
 * Turns an MRAID createCalendarEvent request into an Android calendar insert intent and launches
 * it. execute checks the OS level first. It then validates the string parameters and converts them
 * into a map of typed values keyed by calendar extra names. Next it builds an optional recurrence
 * rule and copies each map entry onto the intent according to its runtime type. Every failure it
 * catches ends in a fireErrorEvent on the controller for this command rather than an exception to
 * the caller.
 */
package com.fyber.inneractive.sdk.mraid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.SystemUtils;
import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class CreateCalendarEventAction extends MraidAction {
	CreateCalendarEventAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		Context context = controller.getCurrentContext();
		// Below ICS the action reports an error and returns before any parameter is read.
		if (!SystemUtils.isIcsOrAbove()) {
			IAlog.debug("createCalendarEvent supported for devices post-ICS");
			controller.fireErrorEvent(MraidCommands.Command.CREATE_CALENDAR_EVENT,
					"Action is unsupported on this device (need Android version Ice Cream Sandwich or above)");
			return;
		}

		try {
			Map<String, Object> eventMap = new HashMap<String, Object>();

			// set up the calendar event
			if (!params.containsKey("description")
					|| !params.containsKey("start")) {
				throw new IllegalArgumentException(
						"Missing start and description fields");
			}
			eventMap.put("title", params.get("description"));

			// Catches a start key that is present but mapped to null, which the presence check
			// above lets through.
			if (!params.containsKey("start")
					|| params.get("start") == null) {
				throw new IllegalArgumentException(
						"Invalid calendar event: start is null.");
			}

			// A null result from parseDate is treated as a malformed start, and the parsed time is
			// stored as epoch milliseconds in a Long so the copy loop adds it as a long extra.
			Date start =
					MraidController.parseDate(params.get("start"));
			if (start == null) {
				throw new IllegalArgumentException(
						"Invalid calendar event: start time is malformed. Date format expecting (yyyy-MM" +
								"-DDTHH:MM:SS-xx:xx) or " +
								"(yyyy-MM-DDTHH:MM-xx:xx) i.e. 2013-08-14T09:00:01-08:00");
			}
			eventMap.put("beginTime", start.getTime());

			// The end time is optional, so an absent or null end is skipped, but a non-null end
			// that does not parse fails the whole action.
			if (params.containsKey("end") && params.get("end") != null) {
				Date end =
						MraidController.parseDate(params.get("end"));
				if (end == null) {
					throw new IllegalArgumentException(
							"Invalid calendar event: end time is malformed. Date format expecting (yyyy-MM" +
									"-DDTHH:MM:SS-xx:xx) or " +
									"(yyyy-MM-DDTHH:MM-xx:xx) i.e. 2013-08-14T09:00:01-08:00");
				}
				eventMap.put("endTime", end.getTime());
			}

			if (params.containsKey("location")) { eventMap.put("eventLocation", params.get("location")); }

			if (params.containsKey("summary")) { eventMap.put("description", params.get("summary")); }

			if (params.containsKey("transparency")) {
				// Only the exact string "transparent" gives 1 and any other value gives 0; the
				// result is stored as an Integer so it is added as an int extra.
				int trans = "transparent".equals(params.get("transparency")) ? 1 : 0;
				eventMap.put("availability", trans);
			}

			// construct the recurrence rule
			StringBuilder recurrence = new StringBuilder();
			if (params.containsKey("frequency")) {
				String freq = params.get("frequency");
				int interval;
				if (params.containsKey("interval")) {
					String i = params.get("interval");
					// A non-numeric interval makes parseInt throw NumberFormatException, which is
					// an IllegalArgumentException and so is reported through that catch with its
					// message.
					interval = Integer.parseInt(i);
				} else {
					// -1 marks a missing interval, so an explicit interval of -1 is treated the
					// same as an absent one and no INTERVAL part is written.
					interval = -1;
				}
				if ("daily".equals(freq)) {
					recurrence.append("FREQ=DAILY;");
					if (interval != -1) {
						recurrence.append("INTERVAL=" + interval + ";");
					}
				} else if ("weekly".equals(freq)) {
					recurrence.append("FREQ=WEEKLY;");
					if (interval != -1) {
						recurrence.append("INTERVAL=" + interval + ";");
					}
					// add a BYDAY rule
					if (params.containsKey("daysInWeek")) {
						// For example, frequency weekly with interval 2 and valid daysInWeek
						// yields "FREQ=WEEKLY;INTERVAL=2;BYDAY=<days>;". A null from
						// parseDaysInWeek aborts the action.
						String days =
								MraidController.parseDaysInWeek(params.get("daysInWeek"));
						if (days == null) {
							throw new IllegalArgumentException("invalid ");
						}
						recurrence.append("BYDAY=" + days + ";");
					}
				} else if ("monthly".equals(freq)) {
					recurrence.append("FREQ=MONTHLY;");
					if (interval != -1) {
						recurrence.append("INTERVAL=" + interval + ";");
					}
					// add a BYMONTHDAY rule
					if (params.containsKey("daysInMonth")) {
						String days =
								MraidController.parseDaysInMonth(params.get("daysInMonth"));
						if (days == null) {
							throw new IllegalArgumentException();
						}
						recurrence.append("BYMONTHDAY=" + days + ";");
					}
				} else {
					throw new IllegalArgumentException(
							"frequency is only supported for daily, weekly, and monthly.");
				}
			}

			// The builder stays empty only when no frequency was given, in which case no rrule
			// extra is set.
			String rrule = recurrence.toString();
			if (!TextUtils.isEmpty(rrule)) {
				eventMap.put("rrule", rrule);
			}

			// create Calendar event
			Intent calIntent =
					new Intent(Intent.ACTION_INSERT)
							.setType("vnd.android.cursor.item/event");
			// Long and Integer values keep their numeric extra types, and everything else is cast
			// to String. A present key mapped to null, such as location, is added as a null String
			// extra.
			for (String key : eventMap.keySet()) {
				Object value = eventMap.get(key);
				if (value instanceof Long) {
					calIntent.putExtra(key, ((Long) value).longValue());
				} else if (value instanceof Integer) {
					calIntent.putExtra(key, ((Integer) value).intValue());
				} else {
					calIntent.putExtra(key, (String) value);
				}
			}
			// NEW_TASK is needed when the controller's context is not an Activity.
			calIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// ActivityNotFoundException is thrown here when no installed app handles the insert
			// intent for the event type.
			context.startActivity(calIntent);
		} catch (ActivityNotFoundException ex) {
			IAlog.debug("There is no calendar app installed!");
			controller.fireErrorEvent(MraidCommands.Command.CREATE_CALENDAR_EVENT,
					"Action is unsupported on this device - no calendar app installed");
		} catch (IllegalArgumentException ex) {
			IAlog.debug("invalid parameters for create calendar " + ex.getMessage());
			controller.fireErrorEvent(MraidCommands.Command.CREATE_CALENDAR_EVENT, ex.getMessage());
		} catch (Exception ex) {
			IAlog.debug("Failed to create calendar event.");
			controller.fireErrorEvent(MraidCommands.Command.CREATE_CALENDAR_EVENT,
					"could not create calendar event");
		}
	}

	@Override
	public final boolean isBlocking() {
		// Marks the action as blocking, overriding the base default of false.
		return true;
	}
}
