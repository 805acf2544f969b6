package com.torvitro.tengomobile;

import static com.torvitro.tengomobile.Backend.await;
import static com.torvitro.tengomobile.Backend.awaitDialog;
import static com.torvitro.tengomobile.Backend.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.AccessToken;
import com.torvitro.tengomobile.library.DatabaseHandler;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	static final String FAILURE = "Terjadi kegagalan akses data ke server. Sedang dalam perbaikan. Mohon maaf atas ketidaknyamanannya";

	private LoginActivity login;

	@Before
	public void setUp() throws Exception {
		Backend.up();
		AccessToken.setCurrent(null);
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private static String opened(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private void awaitToast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emailLoginReplacesTheStoredUserAndKeepsTheEmail() throws Exception {
		Backend.loggedIn(null);
		String email = Backend.newEmail();
		Backend.post("tag", "register", "name", "Dewi", "email", email, "password", "rahasia");
		login.emailField.setText(email);
		login.passwordField.setText("rahasia");
		login.findViewById(R.id.btnLogin).performClick();
		await(login::isFinishing);

		assertEquals(DashboardActivity.class.getName(), opened(login));
		Map<String, String> user = new DatabaseHandler(context()).getUserDetails();
		assertEquals(email, user.get("email"));
		assertEquals("", user.get("fbid"));
		assertEquals(32, user.get("uid").length());
		LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(email, next.emailField.getText().toString());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		login.emailField.setText(Backend.newEmail());
		login.passwordField.setText("salah");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals("E-mail atau password salah", shadowOf(awaitDialog("Login")).getMessage().toString());
		awaitDialog("Login").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Backend.whileDown(() -> {
			login.findViewById(R.id.btnLogin).performClick();
			await(() -> Backend.dialog("Login") != null);
		});
		assertEquals(FAILURE, shadowOf(Backend.dialog("Login")).getMessage().toString());
	}

	@Test
	public void facebookLoginStoresTheUserWithItsFbid() throws Exception {
		login.findViewById(R.id.login_button).performClick();
		await(() -> true);
		assertNull(ShadowToast.getTextOfLatestToast());

		AccessToken.setCurrent(new AccessToken("7770001", "Rina", Backend.newEmail(), "01/02/1990"));
		login.findViewById(R.id.login_button).performClick();
		assertEquals("Validasi akun Facebook berhasil. Hai, Rina", ShadowToast.getTextOfLatestToast());
		await(login::isFinishing);
		assertEquals(DashboardActivity.class.getName(), opened(login));
		assertEquals("7770001", new DatabaseHandler(context()).getUserDetails().get("fbid"));
	}

	@Test
	public void refusedFacebookLoginLogsOut() throws Exception {
		AccessToken.setCurrent(new AccessToken("", "Rina", Backend.newEmail(), "01/02/1990"));
		login.findViewById(R.id.login_button).performClick();
		awaitToast("fbid kosong");
		assertNull(AccessToken.getCurrent());
		assertNull(opened(login));

		AccessToken.setCurrent(new AccessToken("7770002", "Rina", Backend.newEmail(), "01/02/1990"));
		Backend.whileDown(() -> {
			login.findViewById(R.id.login_button).performClick();
			await(() -> !login.progressDialog.isShowing());
		});
		assertNull(opened(login));
	}

	@Test
	public void forgotPasswordNeedsAKnownEmail() throws Exception {
		login.findViewById(R.id.btnForgotPassword).performClick();
		assertEquals("E-mail belum diisi", ShadowToast.getTextOfLatestToast());

		login.emailField.setText(Backend.newEmail());
		login.findViewById(R.id.btnForgotPassword).performClick();
		awaitToast("E-mail tidak terdaftar");

		String email = Backend.newEmail();
		Backend.post("tag", "register", "name", "Dewi", "email", email, "password", "rahasia");
		login.emailField.setText(email);
		login.findViewById(R.id.btnForgotPassword).performClick();
		awaitToast("Permintaan berhasil diproses. Silakan cek email anda");

		Backend.whileDown(() -> {
			login.findViewById(R.id.btnForgotPassword).performClick();
			await(() -> !login.progressDialog.isShowing());
		});
	}

	private RegisterActivity register(String name, String email, String password, String confirm) {
		login.findViewById(R.id.btnLinkToRegister).performClick();
		assertTrue(login.isFinishing());
		RegisterActivity activity = Robolectric
				.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		activity.nameField.setText(name);
		activity.emailField.setText(email);
		activity.passwordField.setText(password);
		activity.confirmPasswordField.setText(confirm);
		activity.findViewById(R.id.btnRegister).performClick();
		return activity;
	}

	@Test
	public void registerLeadsToLogin() throws Exception {
		RegisterActivity activity = register("Dewi", Backend.newEmail(), "rahasia", "rahasia");
		awaitDialog(context().getString(R.string.dialog_title)).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		await(activity::isFinishing);
		assertEquals(LoginActivity.class.getName(), opened(activity));
	}

	@Test
	public void registerRefusesIncompleteMismatchedAndTakenEmail() throws Exception {
		register("", Backend.newEmail(), "rahasia", "rahasia");
		assertEquals("Data tidak lengkap. Pastikan anda mengisi semua data yang diperlukan",
				shadowOf(awaitDialog("Register")).getMessage().toString());

		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		register("Dewi", Backend.newEmail(), "rahasia", "lain");
		assertEquals("Password yang anda masukkan tidak sama dengan konfirmasi password",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		String email = Backend.newEmail();
		Backend.post("tag", "register", "name", "Dewi", "email", email, "password", "rahasia");
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		register("Dewi", email, "rahasia", "rahasia");
		awaitToast("E-mail sudah terdaftar");

		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Backend.whileDown(() -> {
			register("Dewi", Backend.newEmail(), "rahasia", "rahasia");
			awaitToast(FAILURE);
		});
	}
}
