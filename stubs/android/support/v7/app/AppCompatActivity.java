/*
 * Stand-in for the support library's activity base, which no registry here serves as a jar.
 * a(toolbar) makes the toolbar the action bar; c() gives the activity's action bar delegate (the
 * activity itself here), whose b() gives the action bar: the toolbar set by a().
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

	private Toolbar actionBar;

	public void a(Toolbar toolbar) {
		setActionBar(toolbar);
		actionBar = toolbar;
	}

	public AppCompatActivity c() {
		return this;
	}

	public Toolbar b() {
		return actionBar;
	}
}
