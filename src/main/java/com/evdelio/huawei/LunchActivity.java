/*
 * Launch screen that forwards straight to MainActivity. A background thread posts back to the UI
 * thread, which starts MainActivity and finishes this activity, so Back does not return here.
 */
package com.evdelio.huawei;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// 初始启动页
public class LunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The launch and finish run on the UI thread through runOnUiThread; the worker
                // thread adds no delay of its own.
                LunchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(LunchActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        t.start();
    }
}
