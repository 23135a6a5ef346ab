/*
 * Runs one launch of GamePlay as a printed walk-through with no assertions. It gives the device a
 * task list and an ANDROID_ID, points the ad config at a file on disk, and launches through a
 * launcher intent. It then prints any showing dialog, the view tree over the game, and the started
 * service. ShadowLog is streamed to standard output, so the ad and Unity log lines appear among
 * the printed results.
 */
package com.obtaro.fishing.gofishing.banca.anxu.feedingfish;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.example.atools.MyConstant;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches GamePlay as the launcher does, on Robolectric as the device, and prints
 * what a player would see. Run with: mvn test -Dtest=RunGame
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// What a device gives: GamePlay's task on top, and an ANDROID_ID.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// GamePlay's own component is on top, so the app sees itself in front.
		task.topActivity = new ComponentName(app, GamePlay.class);
		shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "run0game");
		// The maker's server's reply about the ads.
		MyConstant.mUrlConfig = new File("stubs/server/config.txt").toURI().toString();

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, GamePlay.class);
		GamePlay game = Robolectric.buildActivity(GamePlay.class, launcher).setup().get();
		// Runs everything posted during launch, ad results included, before printing.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Printed only when a dialog is still showing.
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / "
					+ shadowOf(dialog).getMessage());
		System.out.println("Laid over the game view:");
		print((ViewGroup) game.findViewById(android.R.id.content), "  ");
		Intent service = shadowOf(app).getNextStartedService();
		// getNextStartedService returns null when the launch started no service.
		System.out.println("Service started: " + (service == null ? "none" : service.getComponent().getShortClassName()));
	}

	/**
	 * Prints each child indented two spaces per level, marking views that are not visible as
	 * hidden, and recurses into groups.
	 */
	private static void print(ViewGroup group, String indent) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			System.out.println(indent + v.getClass().getSimpleName()
					+ (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
			if (v instanceof ViewGroup)
				print((ViewGroup) v, indent + "  ");
		}
	}
}
