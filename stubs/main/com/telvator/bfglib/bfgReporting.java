// Stand-in for the bfg SDK's reporting: the data of each data action is kept in memory.
package com.telvator.bfglib;

import java.util.Hashtable;

public class bfgReporting {
	private static final bfgReporting s_instance = new bfgReporting();
	private final Hashtable<Integer, String> m_data = new Hashtable<Integer, String>();

	public static bfgReporting sharedInstance() {
		return s_instance;
	}

	/** "" for a data action with nothing logged. */
	public String getEventData(int dataAction) {
		String data = m_data.get(dataAction);
		return data == null ? "" : data;
	}

	public void logData(int dataAction, String value) {
		m_data.put(dataAction, value);
	}

	public void logDataAppend(int dataAction, String value) {
		m_data.put(dataAction, getEventData(dataAction) + value);
	}

	/** Counts up from 0 when nothing is logged yet. */
	public void logDataIncrement(int dataAction) {
		String data = getEventData(dataAction);
		m_data.put(dataAction, String.valueOf((data.isEmpty() ? 0 : Long.parseLong(data)) + 1));
	}

	public void logEvent(String eventId) {
		bfgUtils.log("logEvent " + eventId);
	}
}
