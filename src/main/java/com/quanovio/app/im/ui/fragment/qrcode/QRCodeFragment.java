/*
 * Reads a QR code from an album picture and hands its text on. The album button starts a pick with
 * PICK_IMAGE, and onActivityResult passes the returned Uri to decode. A found text goes to
 * onScanned, which either returns it to the calling activity or lets QrCodeHandler act on it, then
 * finishes in both cases. The flash button flips torchOn through toggleTorch. ButterKnife binds
 * the views in onCreateView, and they are unbound in onDestroyView.
 */
package com.quanovio.app.im.ui.fragment.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

import app.base.fragment.BaseFragment;
import app.common.link.QrCodeHandler;
import app.res.LayoutRes;
import app.res.StringRes;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Scan screen. There is no camera scanning library in this build, so a code is read from a picture
 * the user picks from the album (decoded with zxing); the flash button switches the torch. The
 * text read goes back to the caller when it asked for "content", else to QrCodeHandler.
 */
public class QRCodeFragment extends BaseFragment {
    public static final int PICK_IMAGE = 101;

    public FrameLayout mRim;
    public TextView mFlushBtn;
    public TextView mBackImg;
    public TextView mImgBtn;
    public RelativeLayout mTitleBar;
    public Unbinder unbinder;
    /**
     * The torch state as this fragment last set it. It starts false, so the first tap asks for the
     * torch to go on.
     */
    public boolean torchOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_qrcode, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initEvents() {
        mBackImg.setOnClickListener(v -> mActivity.finish());
        mImgBtn.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        });
        mFlushBtn.setOnClickListener(v -> toggleTorch());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri is ignored silently.
        // Only a failed decode shows a toast.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(mActivity, data.getData());
        if (text == null) {
            ToastUtils.show(getString(StringRes.qr_not_found));
        } else {
            onScanned(text);
        }
    }

    public void onScanned(String text) {
        // The caller picks the mode through the fragment's parameter data. The string "content"
        // returns the text as the "content" extra with RESULT_OK; anything else, including null,
        // lets QrCodeHandler handle the text here.
        if ("content".equals(mParamData)) {
            Intent result = new Intent();
            result.putExtra("content", text);
            mActivity.setResult(Activity.RESULT_OK, result);
        } else {
            QrCodeHandler.create(mActivity).handleScanResult(text);
        }
        // Finishing in both branches makes every scan one-shot. In "content" mode, the result set
        // above is delivered when the activity ends.
        mActivity.finish();
    }

    /** The text of the QR code in the picture, or null when none is found. */
    public static String decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes the picture at full resolution. A large photo can
            // therefore need a lot of memory, which is why OutOfMemoryError is caught below.
            options.inSampleSize = 1;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // try-with-resources closes the stream even when decoding throws. decodeStream
                // returns null for data it cannot read as an image.
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            // One int per pixel: a 4000 x 3000 photo needs 12,000,000 ints, about 48 MB, on top of
            // the bitmap itself.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // zxing works on luminance. HybridBinarizer turns it into black and white, and
            // MultiFormatReader tries every format it knows, not only QR.
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    public void toggleTorch() {
        try {
            CameraManager manager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
            // Only the first camera id is used. With an empty list, the state is left unchanged.
            String[] ids = manager.getCameraIdList();
            if (ids.length > 0) {
                manager.setTorchMode(ids[0], !torchOn);
                // The flag flips only after setTorchMode returns, so an exception leaves torchOn
                // matching the last successful call.
                torchOn = !torchOn;
            }
        } catch (Exception e) {
            // No camera or no flash: the button does nothing.
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbinder is null if onCreateView never ran; unbind clears the bound view fields.
            unbinder.unbind();
        }
    }
}
