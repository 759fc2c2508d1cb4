/*
 * Receives a push broadcast, reads the payload and channel extras, and writes both to standard
 * output and the error log.
 */
package com.tds.demo.fragment.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyCustomReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // If an extra is absent, its value is null and appears as "null" in both outputs.
    String jsonData = intent.getStringExtra("com.avoscloud.Data");

    String channel = intent.getStringExtra("com.avoscloud.Channel");

    System.out.println("message=" + jsonData + ", channel=" + channel);

    Log.e("TAG", "onReceive: "+ jsonData + channel );


  }
}
