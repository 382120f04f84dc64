/*
 * Entry screen with two buttons that both open MainActivity; the boolean extra under Constant.HELP
 * tells MainActivity whether the tutorial button was the one tapped.
 */
package com.drarorex.magic.camera.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.drarorex.magic.camera.pro.help.Constant;

public class SplashActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		findViewById(R.id.id_goto_app).setOnClickListener(this);
		findViewById(R.id.id_tutorial).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		// True only for id_tutorial, so a tap on id_goto_app passes false.
		intent.putExtra(Constant.HELP, v.getId() == R.id.id_tutorial);
		startActivity(intent);
	}
}
