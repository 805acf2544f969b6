/*
 * Stand-in for the support library's activity base, which no registry here serves as a jar.
 * setSupportActionBar(toolbar) makes the toolbar the action bar, which getSupportActionBar() gives.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	public ActionBar getSupportActionBar() {
		return getActionBar();
	}
}
