/*
 * Starts a camera capture once when first created, decodes a QR code from the returned picture
 * with ZXing, and then finishes. It sets RESULT_OK with the decoded text only when decoding
 * succeeds. On every other path it finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.dornevo.itaoke.newlogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dornevo.itaoke.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫邀请码：用系统相机拍照，识别照片里的二维码，内容以 result_string 返回
 */
public class ScanCodeActivity extends BaseActivity {

    private static final int TAKE_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not relaunched after the activity is recreated, so a restored instance waits for the
        // pending capture result instead of opening the camera again.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && data != null) {
            // With no output URI given, the camera returns only a small thumbnail Bitmap in the
            // "data" extra, so decoding works on that low-resolution image.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // ARGB pixels copied row by row with stride equal to width; for example, a 160x120
            // thumbnail fills 19,200 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                // HybridBinarizer applies local thresholding before QRCodeReader looks for a
                // single QR code. ReaderException covers a code that is not found, a checksum
                // failure and a format failure.
                Result result = new QRCodeReader().decode(new BinaryBitmap(
                        new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                setResult(RESULT_OK, new Intent().putExtra("result_string", result.getText()));
            } catch (ReaderException e) {
                ToastUtils.showShort(this, "未识别到二维码");
            }
        }
        // Reached on every path, including a different request code or a cancelled capture, so the
        // activity never stays open on its own.
        finish();
    }
}
