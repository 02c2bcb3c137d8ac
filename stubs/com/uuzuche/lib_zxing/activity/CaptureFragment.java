// Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing.activity), which no registry
// serves: a camera can't be had here, so once its view is up it decodes, through zxing core, the
// QR image file whose path is the system property "zxing.image", and reports to the callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Decodes one still image a single time per view, unlike lib_zxing's own CaptureFragment, which
 * keeps decoding camera preview frames. A failed read is therefore reported once and not tried
 * again until the view is created anew, since onCreateView is the only place that clears mScanned.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mScanned;

    private final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            mScanned = true;
            scan();
        }
    };

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mScanned = false;
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID) : 0;
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new View(getContext());
    }

    /**
     * One scan per view, after it is shown; a fragment paused or removed before then never
     * reports.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mScanned) {
            mHandler.post(mScanRunnable);
        }
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacks(mScanRunnable);
        super.onPause();
    }

    private void scan() {
        String path = System.getProperty("zxing.image");
        Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
        String text = bitmap != null ? decode(bitmap) : null;
        if (mAnalyzeCallback == null) {
            return;
        }
        if (text != null) {
            mAnalyzeCallback.onAnalyzeSuccess(bitmap, text);
        } else {
            mAnalyzeCallback.onAnalyzeFailed();
        }
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints)
                    .getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
