/*
 * Builds a promotion page and lets the user share it as an image. The background picture and ad
 * text come from the launch response, and the user's nickname and avatar are added when a user is
 * logged in. A QR code encodes the invite URL, with the user's uid appended as a pid parameter
 * when a token is present, and createBitmap turns the encoded matrix into the image shown. The
 * share button captures the whole page layout as one bitmap and opens a share panel for four
 * platforms.
 */
package com.dornevo.itaoke.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.dornevo.itaoke.utils.widgets.RoundImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class SpreadActivity extends Activity {
    static final String text = "我是  ，券小八是一个省钱的应用，省钱又省心，能帮组你买到大量实惠的好商品！";
    ImageView mQrCode;
    ImageView img;
    RoundImageView iv_head;
    TextView txt_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread);
        ((TextView) findViewById(R.id.center_text)).setText("推广二维码");
        txt_message = findViewById(R.id.txt_message);
        iv_head = findViewById(R.id.iv_head);
        img = findViewById(R.id.img);
        // The launch response is used here and below with no null check, so it has to be loaded
        // before this activity opens.
        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
        // The background is loaded only for a non-empty URL; otherwise the layout's own image
        // stays.
        if (!TextUtils.isEmpty(launchResponse.getAgent_backpic())) {
            Glide.with(this).load(launchResponse.getAgent_backpic()).into(img);
        }
        UserInfoBean userInfoBean = UserManager.getManager().getCurrentUser();
        // The message and avatar are filled only when both the user and its nested user object
        // exist. With nickname "A" the text reads "我是A，" followed by the ad info. If the avatar
        // fails to load, head_icon is shown.
        if (userInfoBean != null && userInfoBean.getUser() != null) {
            txt_message.setText("我是" + userInfoBean.getUser().getNickname() + "，" + launchResponse.getAgent_adinfo());
            Glide.with(this).load(userInfoBean.getUser().getAvatar()).asBitmap().fitCenter().error(R.drawable.head_icon).into(iv_head);

        }
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mQrCode = findViewById(R.id.img_qr_code);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Map<EncodeHintType, Integer> hints = new HashMap<>();
        // A margin of 1 limits the blank border around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            UserInfoBean user = UserManager.getManager().getCurrentUser();
            // pid stays empty when there is no user or token, so the code then holds the bare
            // invite URL. With uid 42 the encoded text is the invite URL followed by "&pid=42".
            String pid = "";
            if (user != null && user.getUser_token() != null) {
                pid = "&pid=" + user.getUser_token().getUid();
            }

            // The layout width is passed for both sides, so the requested code is square. The view
            // is not laid out yet in onCreate, so its measured width would still be 0.
            BitMatrix bitMatrix = multiFormatWriter.encode(launchResponse.getInvite_user_url() + pid, BarcodeFormat.QR_CODE, mQrCode.getLayoutParams().width, mQrCode.getLayoutParams().width, hints);
            mQrCode.setImageBitmap(createBitmap(bitMatrix));
        } catch (WriterException e) {
            // An encoding failure is only logged, and the QR view is left without an image.
            e.printStackTrace();
        }

        ImageView rightView = findViewById(R.id.right_img);
        rightView.setImageResource(R.drawable.icon_share);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View all = findViewById(R.id.layout_all);
                // The drawing cache snapshots the layout as it is currently drawn, so the shared
                // image includes the QR code, avatar and message exactly as shown.
                all.setDrawingCacheEnabled(true);
                all.buildDrawingCache();
                Bitmap bmp = all.getDrawingCache(true);
                UMImage image = new UMImage(SpreadActivity.this, bmp);
                // The panel offers four targets. All four callbacks are empty, so the share
                // result, error or cancel is ignored.
                new ShareAction(SpreadActivity.this).withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
            }
        });
        rightView.setVisibility(View.VISIBLE);
    }


    /**
     * Converts a bit matrix to an ARGB_8888 bitmap, one pixel per module. Set modules become black
     * and the rest transparent, so the page background shows through the gaps. matrix.get takes
     * the column first, hence get(j, i). Pixels are stored row by row at i * w + j; with w = 200,
     * row 2 column 5 lands at index 405.
     */
    public Bitmap createBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int color = Color.TRANSPARENT;
                if (matrix.get(j, i))
                    color = Color.BLACK;
                rawData[i * w + j] = color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A stride of w matches the row-major layout of rawData, so the whole array fills the
        // bitmap in one call.
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
