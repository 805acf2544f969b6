package com.torvitro.tengomobile;

import static com.torvitro.tengomobile.Backend.await;
import static com.torvitro.tengomobile.Backend.awaitDialog;
import static com.torvitro.tengomobile.Backend.context;
import static com.torvitro.tengomobile.Backend.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.torvitro.tengomobile.library.DatabaseHandler;

import java.security.Permission;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Before
	public void setUp() throws Exception {
		Backend.up();
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("tos_ok", true)
				.putLong("version_reminder_time", Long.MAX_VALUE).commit();
	}

	private static DashboardActivity start() {
		return Robolectric.buildActivity(DashboardActivity.class).setup().get();
	}

	/** The dashboard of a stored login, once its buttons are wired. */
	private static DashboardActivity dashboard() throws Exception {
		DashboardActivity activity = start();
		await(() -> activity.btnShare != null);
		return activity;
	}

	@Test
	public void unreachableServerOffersOnlyToCancelTheLoad() throws Exception {
		Backend.whileDown(() -> {
			DashboardActivity activity = start();
			AlertDialog failed = awaitDialog("Perhatian");
			failed.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			await(activity::isFinishing);
			assertEquals("Load aplikasi dibatalkan", ShadowToast.getTextOfLatestToast());
		});
	}

	@Test
	public void withoutStoredLoginTheLoginScreenOpens() throws Exception {
		DashboardActivity activity = start();
		await(activity::isFinishing);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedLoginShowsTheDashboard() throws Exception {
		Backend.loggedIn(null);
		DashboardActivity activity = dashboard();
		assertEquals("Cek Kartu BPJS-Kes", activity.toolbar.getTitle());
		assertTrue(shadowOf(activity.btnViewPeserta).getOnClickListener() instanceof OpenPesertaListener);
		assertTrue(shadowOf(activity.btnProvider).getOnClickListener() instanceof OpenProviderListener);
		assertTrue(shadowOf(activity.btnHelp).getOnClickListener() instanceof OpenHelpListener);
		assertTrue(shadowOf(activity.btnShare).getOnClickListener() instanceof ShareInviteListener);
		assertEquals("Peserta", activity.btnViewPeserta.getText().toString());
		assertFalse(activity.isFinishing());
		Thread.sleep(300);
		await(() -> true);
		assertEquals(R.drawable.profile_placeholder, shadowOf(((ImageView) activity
				.findViewById(R.id.friendProfilePicture)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void acceptedTermsAreNotAskedAgain() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(context()).edit().remove("tos_ok").commit();
		String title = context().getString(R.string.tos_title);
		start();
		awaitDialog(title).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> dialog(title) == null);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("tos_ok", false));

		start();
		await(() -> true);
		assertNull(dialog(title));
	}

	@Test
	public void declinedTermsEndTheApp() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(context()).edit().remove("tos_ok").commit();
		DashboardActivity activity = start();
		AlertDialog terms = awaitDialog(context().getString(R.string.tos_title));
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			await(() -> false);
			fail("the process was not ended");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(activity.isFinishing());
		assertEquals("Load aplikasi dibatalkan", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerVersionOffersAnUpdateUntilLater() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(context()).edit().remove("version_reminder_time").commit();
		Backend.loggedIn(null);
		start();
		AlertDialog update = awaitDialog("Versi baru tersedia");
		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(() -> true);
		long reminder = PreferenceManager.getDefaultSharedPreferences(context())
				.getLong("version_reminder_time", 0);
		assertTrue(reminder > System.currentTimeMillis() + 99 * 60000L);

		dashboard();
		Thread.sleep(300);
		await(() -> true);
		assertNull(dialog("Versi baru tersedia"));
	}

	@Test
	public void providersPageGrantsLocationAndLeavesOnError() throws Exception {
		Backend.loggedIn(null);
		DashboardActivity dashboard = dashboard();
		dashboard.btnProvider.performClick();
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		ProviderActivity provider = Robolectric.buildActivity(ProviderActivity.class, opened).setup().get();

		ShadowWebView web = shadowOf(provider.webView);
		assertEquals(context().getString(R.string.url_provider), web.getLastLoadedUrl());
		assertTrue(provider.webView.getSettings().getJavaScriptEnabled());
		boolean[] granted = new boolean[1];
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1",
				new GeolocationPermissions.Callback() {
					@Override
					public void invoke(String origin, boolean allow, boolean retain) {
						granted[0] = allow;
					}
				});
		assertTrue(granted[0]);

		web.getWebViewClient().onReceivedError(provider.webView, -2, "gagal", "http://127.0.0.1");
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(provider).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Terjadi masalah pada server, silakan coba lagi beberapa saat lagi",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpShowsTheHelpText() throws Exception {
		Backend.loggedIn(null);
		DashboardActivity dashboard = dashboard();
		dashboard.btnHelp.performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
				shadowOf(dashboard).getNextStartedActivity()).setup().get();
		assertEquals(context().getString(R.string.help_text),
				((TextView) help.findViewById(R.id.helpText)).getText().toString());
	}

	@Test
	public void shareShowsTheAppInvite() throws Exception {
		Backend.loggedIn(null);
		dashboard().btnShare.performClick();
		AlertDialog invite = awaitDialog("App Invite");
		assertEquals("https://fb.me/YOUR_APP_LINK_ID", shadowOf(invite).getMessage().toString());
	}

	private static AlertDialog changePasswordDialog(DashboardActivity activity, String old,
			String fresh, String confirm) throws Exception {
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_password));
		AlertDialog dialog = awaitDialog(context().getString(R.string.change_password));
		((EditText) dialog.findViewById(R.id.editText1)).setText(old);
		((EditText) dialog.findViewById(R.id.editText2)).setText(fresh);
		((EditText) dialog.findViewById(R.id.editText3)).setText(confirm);
		return dialog;
	}

	@Test
	public void changedPasswordLogsOut() throws Exception {
		JSONObject user = Backend.loggedIn("5550001");
		AccessToken.setCurrent(new AccessToken("5550001", "Dewi", "dewi@contoh.id", ""));
		DashboardActivity activity = dashboard();
		changePasswordDialog(activity, "rahasia", "baru123", "baru123")
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(activity::isFinishing);

		assertEquals("Password berhasil diganti! Anda harus login ulang dengan password yang baru",
				ShadowToast.getTextOfLatestToast());
		assertNull(AccessToken.getCurrent());
		assertTrue(new DatabaseHandler(context()).getUserDetails().isEmpty());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, Backend.post("tag", "login", "email", user.getJSONObject("user").getString("email"),
				"password", "baru123").getInt("success"));
	}

	@Test
	public void changePasswordRefusesMismatchWrongOldAndCancels() throws Exception {
		Backend.loggedIn(null);
		DashboardActivity activity = dashboard();
		String title = context().getString(R.string.change_password);

		changePasswordDialog(activity, "rahasia", "baru123", "lain456").getButton(DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		await(() -> dialog(title) == null);

		changePasswordDialog(activity, "rahasia", "baru123", "lain456").getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		await(() -> true);
		assertEquals("Password baru dan konfirmasi password baru tidak sama!", ShadowToast.getTextOfLatestToast());

		changePasswordDialog(activity, "salah", "baru123", "baru123").getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		await(() -> "Password lama salah".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertFalse(new DatabaseHandler(context()).getUserDetails().isEmpty());

		Backend.whileDown(() -> {
			changePasswordDialog(activity, "rahasia", "baru123", "baru123").getButton(DialogInterface.BUTTON_POSITIVE)
					.performClick();
			await(() -> !activity.progressDialog.isShowing());
		});
		assertFalse(new DatabaseHandler(context()).getUserDetails().isEmpty());
	}

	@Test
	public void profilePictureOfTheStoredFacebookId() throws Exception {
		Backend.loggedIn("5550002");
		DashboardActivity withPicture = dashboard();
		await(() -> withPicture.findViewById(R.id.friendProfilePicture) != null
				&& ((ImageView) withPicture.findViewById(R.id.friendProfilePicture))
						.getDrawable() instanceof BitmapDrawable);
	}
}
