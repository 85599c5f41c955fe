package com.sellador.vladandniki;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Call screen opened by the chat's Call control. It shows the picture of the one being called.
 */
public class CallAVladNikictivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_vlad_niki);
    }
}
