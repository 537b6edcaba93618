/*
 * Shows a titled screen whose only content is one centred text view filled from string resources.
 */
package com.zenraria.plugins;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenraria.im.R;

/**
 * The plug-in's own native screen, opened by WildfireModule.gotoNativePage.
 */
public class NativePageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.uni_native_page_title);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.uni_native_page_text);
        // The text view is the whole content, so centred gravity puts the text in the middle of
        // the screen.
        setContentView(text);
    }
}
