/*
 * Reads the image URI, width and height from the starting intent, then decodes and crops once in
 * onCreate and keeps the result in cropped for the confirm button. Confirm writes it as a JPEG at
 * quality 90 to a new file in the app cache directory, named by the current time, and returns the
 * absolute path with RESULT_OK. An image that cannot be read shows a toast and finishes at once,
 * with no result set.
 */
package com.lorvotix.client.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.widget.HeadControlPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the picked or taken image to the asked size (the centre part of the image in that aspect)
 * and hands back the file of the result under "key_image_path"; back cancels.
 */
public class CropperActivity extends MyBaseActivity {

    /**
     * Set once in onCreate. The early return below guarantees it is non-null whenever the confirm
     * listener exists.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_cropper);
        HeadControlPanel headControlPanel = (HeadControlPanel) findViewById(R.id.head_layout);
        headControlPanel.initHeadPanel();
        headControlPanel.setMiddleTitle("裁剪图片");
        View backBtn = findViewById(R.id.nav_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both sides default to 200 when the caller sets no extra, which gives a square crop.
        int width = getIntent().getIntExtra("key_image_width", 200);
        int height = getIntent().getIntExtra("key_image_height", 200);
        cropped = crop(Uri.parse(getIntent().getStringExtra("key_image_uri")), width, height);
        // Returning after finish keeps the rest of onCreate from using a null bitmap.
        if (cropped == null) {
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.main_cropper_image)).setImageBitmap(cropped);
        findViewById(R.id.main_cropper_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time-stamped name gives each confirm its own file instead of overwriting an
                // earlier crop.
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Toast.makeText(CropperActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                    // After a failed write the screen stays open, so confirm can be tapped again.
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("key_image_path", file.getAbsolutePath()));
                finish();
            }
        });
    }

    private Bitmap crop(Uri uri, int width, int height) {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Both an unopenable stream and an undecodable image end as null, which onCreate turns
            // into the read-failure toast.
            return null;
        }
        if (source == null) {
            return null;
        }
        // the largest centred part with the asked aspect, scaled to the asked size
        int cropWidth = Math.min(source.getWidth(), source.getHeight() * width / height);
        // Continuing the example, 4000*100/200 = 2000 rows, taken from y offset (3000-2000)/2 =
        // 500; integer division rounds each size down.
        int cropHeight = cropWidth * height / width;
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        // The filtered scale makes the output exactly width by height, whatever the source size.
        return Bitmap.createScaledBitmap(part, width, height, true);
    }
}
