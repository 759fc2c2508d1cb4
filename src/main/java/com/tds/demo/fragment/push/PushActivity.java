/*
 * Activity that only inflates the push screen layout and keeps no state of its own.
 */
package com.tds.demo.fragment.push;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tds.demo.R;

public class PushActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_push);
  }
}
