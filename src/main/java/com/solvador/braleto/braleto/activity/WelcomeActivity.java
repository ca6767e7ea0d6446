package com.solvador.braleto.braleto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.braleto.youzhitu.R;

/**
 * First-run introduction, opened once over the login screen; a tap anywhere or the button returns
 * to the login.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.bt_start).setOnClickListener(close);
        findViewById(R.id.ly_welcome).setOnClickListener(close);
    }
}
