/*
 * Builds its layout in code: a vertical column with 24 dp padding, holding a message and a close
 * button that finishes the activity.
 */
package cn.brimetec.chat.unimpdemo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenraria.im.R;

/**
 * A dialog-styled screen of the host app, opened by name from WildfireModule.gotoHostNativePage.
 */
public class DialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts dp to pixels: at density 2.0, 24 dp gives 48 px, and the cast drops any
        // fraction.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(this);
        text.setText(R.string.uni_host_dialog_text);
        layout.addView(text);
        Button close = new Button(this);
        close.setText(R.string.uni_host_dialog_close);
        close.setOnClickListener(v -> finish());
        layout.addView(close);
        setContentView(layout);
    }
}
