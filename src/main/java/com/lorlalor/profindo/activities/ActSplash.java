package com.lorlalor.profindo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorlalor.profindo.R;

/**
 * Launcher screen: shows the app icon while SplashThread waits, then the login screen opens.
 */
public class ActSplash extends Activity {

	Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView logo = new ImageView(this);
		logo.setImageResource(R.drawable.ic_launcher);
		setContentView(logo);
		// A new SplashThread starts on every onCreate, a recreated activity included.
		new SplashThread(this).start();
	}
}
