package com.lorlalor.profindo.activities;

import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActStartupTest {

	@Test
	public void loginScreenOpensWithItsFieldsAndButtons() {
		ActStartup activity = Robolectric.buildActivity(ActStartup.class).setup().get();
		assertTrue(activity.findViewById(R.id.field_username) instanceof EditText);
		assertTrue(activity.findViewById(R.id.field_password) instanceof EditText);
		assertTrue(activity.findViewById(R.id.btn_login) instanceof Button);
		assertTrue(activity.findViewById(R.id.btn_setting) instanceof Button);
		assertTrue(activity.findViewById(R.id.txt_ihsgBig) instanceof TextView);
	}
}
