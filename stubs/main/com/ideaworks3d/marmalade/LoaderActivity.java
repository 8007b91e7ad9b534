// Stand-in for the native engine's LoaderActivity, which hosts the game; not the engine itself.
package com.ideaworks3d.marmalade;

import android.app.Activity;

public class LoaderActivity extends Activity {
	private boolean m_ignoreFocusLoss = false;

	/** While set, the engine keeps running when the window loses focus. */
	public void setIgnoreFocusLoss(boolean ignore) {
		m_ignoreFocusLoss = ignore;
	}
}
