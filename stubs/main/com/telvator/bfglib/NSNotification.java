// Stand-in for the bfg SDK's NSNotification: a named notification and its sender.
package com.telvator.bfglib;

public class NSNotification {
	private final String m_name;
	private final Object m_object;

	public NSNotification(String name, Object object) {
		m_name = name;
		m_object = object;
	}

	public String getName() {
		return m_name;
	}

	public Object getObject() {
		return m_object;
	}
}
