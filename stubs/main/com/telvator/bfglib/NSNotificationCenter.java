// Stand-in for the bfg SDK's NSNotificationCenter: delivers a notification to each observer
// registered for its name by calling the observer's public method named by the selector.
package com.telvator.bfglib;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class NSNotificationCenter {
	private static final NSNotificationCenter s_default = new NSNotificationCenter();

	private static class Registration {
		Object observer;
		String selector;
		String name;
		Object object;
	}

	private final List<Registration> m_registrations = new ArrayList<Registration>();

	public static NSNotificationCenter defaultCenter() {
		return s_default;
	}

	/** A null name or object matches every notification name or sender. */
	public synchronized void addObserver(Object observer, String selector, String name, Object object) {
		Registration r = new Registration();
		r.observer = observer;
		r.selector = selector;
		r.name = name;
		r.object = object;
		m_registrations.add(r);
	}

	public synchronized void removeObserver(Object observer) {
		for (int i = m_registrations.size() - 1; i >= 0; i--) {
			if (m_registrations.get(i).observer == observer) {
				m_registrations.remove(i);
			}
		}
	}

	public void postNotification(NSNotification notification) {
		List<Registration> matching = new ArrayList<Registration>();
		synchronized (this) {
			for (Registration r : m_registrations) {
				if ((r.name == null || r.name.equals(notification.getName()))
						&& (r.object == null || r.object == notification.getObject())) {
					matching.add(r);
				}
			}
		}
		for (Registration r : matching) {
			try {
				r.observer.getClass().getMethod(r.selector, NSNotification.class).invoke(r.observer, notification);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("no public " + r.selector + "(NSNotification)", e);
			}
		}
	}

	/** How the services answer: later, on the main looper, never inside the call. */
	static void postLater(final String name) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				s_default.postNotification(new NSNotification(name, null));
			}
		});
	}
}
