/*
 * Shows a help screen whose image can be saved to the device with a long press. The long-press
 * handler first makes sure write access to external storage is granted. It then re-encodes a
 * bundled asset image as a JPEG in the Download folder, asks the media scanner to index it, and
 * confirms with a dialog that closes itself after two seconds. The return button acts like the
 * system back action.
 */
package com.solrotra.solrotra;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CloseUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ForgetPasswordActivity2 extends BaseActivity {

    private ImageView back_btn, image;
    private Button return_btn;
    private Handler mHandler;
    /**
     * Only the return button is routed here; every other view falls to the default branch.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.return_btn:
                    onBackPressed();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password2);
    }

    @Override
    protected void initView() {
        mHandler = new Handler();
        back_btn = findViewById(R.id.back_btn);
        return_btn = findViewById(R.id.return_btn);

        image = findViewById(R.id.image);
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                    // On API 23 and later the permission is requested at runtime and the handler
                    // returns without saving, so the user has to long-press again once access is
                    // granted.
                    if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(ForgetPasswordActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 0);
                    } else {
                        AssetManager assetManager = getAssets();
                        InputStream inputStream = null;
                        OutputStream outStream = null;
                        try {
                            // The asset is decoded to a Bitmap and compressed again, so the saved
                            // file is a JPEG at quality 90 rather than a byte copy of the asset.
                            inputStream = assetManager.open("wechat.jpg");
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            // mkdir creates only the final Download folder and relies on the
                            // external storage root already existing.
                            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download");
                            if (!file.exists()){
                                file.mkdir();
                            }
                            // The file name is fixed, so each save overwrites the previous copy.
                            File file_image = new File(file, "千职鹤客服" + ".jpg");
                            outStream = new FileOutputStream(file_image);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                            // Closed here on success; the closeIO call in finally covers the case
                            // where an exception skips these lines.
                            inputStream.close();
                            outStream.flush();
                            outStream.close();
                            String[] strings = new String[1];
                            strings[0] = file_image.toString();
                            // Scanning the new file makes it visible to gallery apps; the
                            // completion callback does nothing.
                            MediaScannerConnection.scanFile(ForgetPasswordActivity2.this, strings, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String s, Uri uri) {

                                }
                            });
                            final Dialog dialog = new Dialog(ForgetPasswordActivity2.this);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setContentView(R.layout.dialog_message);
                            ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
                            final TextView dialog_text = dialog.findViewById(R.id.dialog_text);
                            dialog_image.setImageResource(R.mipmap.icon_tick);
                            // The message shows the folder path, not the full file path.
                            dialog_text.setText("图片已存入 ： " + file.toString());
                            dialog.show();
                            // The dialog ignores outside touches, so this delayed dismiss after 2
                            // s is what closes it.
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 2000);
                        } catch (IOException e) {
                            // On an I/O failure the error is only logged and no dialog appears.
                            e.printStackTrace();
                        } finally {
                            CloseUtils.closeIO(inputStream, outStream);
                        }
                    }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        return_btn.setOnClickListener(listener);
    }

}
