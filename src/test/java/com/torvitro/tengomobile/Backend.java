package com.torvitro.tengomobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import com.torvitro.tengomobile.library.DatabaseHandler;
import com.torvitro.tengomobile.library.ServerApi;
import com.torvitro.tengomobile.stub.StubServer;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support: the stub backend, its accounts, and waiting for the app's background work. */
final class Backend {

	/** Starts the stub backend in this JVM unless one already answers on its port. */
	static void up() throws Exception {
		try (Socket probe = new Socket("127.0.0.1", StubServer.PORT)) {
			return;
		} catch (Exception notRunning) {
			StubServer.start();
		}
	}

	interface Steps {
		void run() throws Exception;
	}

	/** Runs the steps with the in-process stub backend stopped, so that the app's requests fail. */
	static void whileDown(Steps steps) throws Exception {
		StubServer.stop();
		try {
			steps.run();
		} finally {
			StubServer.start();
		}
	}

	/** Posts pairs (name, value, ...) to the server's login address. */
	static JSONObject post(String... pairs) {
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.add(new Pair<String, String>(pairs[i], pairs[i + 1]));
		}
		return ServerApi.post(context().getString(R.string.loginURL), params);
	}

	static String newEmail() {
		return UUID.randomUUID().toString().substring(0, 8) + "@contoh.id";
	}

	/** Registers an account with password "rahasia", logs it in (with fbid unless null) and stores it in the app. */
	static JSONObject loggedIn(String fbid) throws Exception {
		String email = newEmail();
		post("tag", "register", "name", "Dewi", "email", email, "password", "rahasia");
		JSONObject answer = fbid == null
				? post("tag", "login", "email", email, "password", "rahasia")
				: post("tag", "login_fb", "name", "Dewi", "email", email, "password", "", "fbid", fbid);
		JSONObject user = answer.getJSONObject("user");
		new DatabaseHandler(context()).addUser(user.getString("name"), user.getString("email"),
				answer.getString("uid"), user.getString("created_at"), user.getString("fbid"));
		return answer;
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** The shown alert dialog with this title, or null. */
	static AlertDialog dialog(CharSequence title) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& title.toString().equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	static AlertDialog awaitDialog(CharSequence title) throws InterruptedException {
		await(() -> dialog(title) != null);
		return dialog(title);
	}
}
