// Stand-in for uCrop's UCropActivity (not served on Maven): crops the input image at once, without
// a crop screen. It centre-crops to the AspectRatioX:Y ratio, scales down to at most MaxSizeX×Y,
// writes a JPEG to the OutputUri and returns it; on failure it returns no result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    static final String EXTRA = "com.yalantis.ucrop.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(EXTRA + "InputUri");
        Uri output = intent.getParcelableExtra(EXTRA + "OutputUri");
        getWindow().setStatusBarColor(intent.getIntExtra(EXTRA + "StatusBarColor", 0));
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int width = source.getWidth(), height = source.getHeight();
            float ratioX = intent.getFloatExtra(EXTRA + "AspectRatioX", 0), ratioY = intent.getFloatExtra(EXTRA + "AspectRatioY", 0);
            // The largest centred rectangle of the requested ratio.
            int cropWidth = width, cropHeight = height;
            if (width * ratioY > height * ratioX) {
                cropWidth = Math.max(1, Math.round(height * ratioX / ratioY));
            } else {
                cropHeight = Math.max(1, Math.round(width * ratioY / ratioX));
            }
            int maxX = intent.getIntExtra(EXTRA + "MaxSizeX", 0), maxY = intent.getIntExtra(EXTRA + "MaxSizeY", 0);
            float scale = Math.min(1, Math.min((float) maxX / cropWidth, (float) maxY / cropHeight));
            Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            if (scale < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)), Math.max(1, Math.round(cropHeight * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Only the output Uri is returned; uCrop also puts the cropped image's width, height,
            // offsets and aspect ratio.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA + "OutputUri", output));
        } catch (Exception e) {
            // The result stays RESULT_CANCELED.
        }
        // On failure uCrop sets its RESULT_ERROR code with the error as an extra, where this stub
        // leaves no result.
        finish();
    }
}
