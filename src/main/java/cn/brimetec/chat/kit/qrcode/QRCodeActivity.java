/*
 * Displays a square QR code image and an avatar for the values passed in the launching Intent.
 * Callers build that Intent with buildQRCodeIntent, and afterViews reads the same three extras
 * back, so the key strings in both methods must stay identical. The code is drawn pixel by pixel
 * into a bitmap, and an encoding failure closes the screen.
 */
package cn.brimetec.chat.kit.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;

/**
 * Shows a QR code of "qrCodeValue" under the portrait "logo", titled "title".
 */
public class QRCodeActivity extends WfcBaseActivity {
    /**
     * Width and height in pixels of both the encoded matrix and the bitmap, so the pixel array
     * holds SIZE * SIZE = 160000 entries.
     */
    private static final int SIZE = 400;

    public static Intent buildQRCodeIntent(Context context, String title, String portrait, String qrCodeValue) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("logo", portrait);
        intent.putExtra("qrCodeValue", qrCodeValue);
        return intent;
    }

    @Override
    protected int contentLayout() {
        return R.layout.qrcode_activity;
    }

    @Override
    protected void afterViews() {
        setTitle(getIntent().getStringExtra("title"));
        // Glide shows the default avatar while the portrait loads.
        Glide.with(this).load(getIntent().getStringExtra("logo")).placeholder(R.mipmap.avatar_def)
                .into((ImageView) findViewById(R.id.portraitImageView));
        try {
            BitMatrix matrix = new QRCodeWriter().encode(getIntent().getStringExtra("qrCodeValue"), BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Pixels go row by row, as createBitmap expects: pixel (x=3, y=2) lands at
                    // index 2 * 400 + 3 = 803. Set modules become black and the rest white.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
            ((ImageView) findViewById(R.id.qrCodeImageView)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            // With no code to show, the screen is closed rather than left blank.
            finish();
        }
    }
}
