/*
 * Shows a meal pickup screen: the pickup code and pickup text come from the launching intent, and
 * the order id from the same intent is drawn as a CODE_128 barcode into the logo image. Tapping
 * the share view captures the whole window into a PNG under the public Pictures directory. It then
 * opens ShareCodeActivity with that file's path as the imgpath extra. The barcode is built once in
 * onCreate, while cropImgUri and imgUrls are updated on every share tap.
 */
package com.weldazo.www.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class QuCanCodeActivity extends MyBaseActivity implements View.OnClickListener{
    @BoundView(R.id.iv_logo)
    private ImageView iv_logo;
    @BoundView(R.id.tv_qucan_code)
    private TextView tv_qucan_code;
    @BoundView(R.id.tv_qucan_person)
    private TextView tv_qucan_person;

    @BoundView(value = R.id.tv_share, isClick = true)
    private TextView tv_share;

    private String takemealcode = "";
    private String imgpath = "";
    private String takemeals;
    /**
     * The order id, not the pickup code, is what the barcode encodes.
     */
    private String oid = "";
    //条形码颜色（黑色）
    private final int BLACK = 0xFF000000;
    //条形码背景颜色（白色）
    private final int WHITE = 0xFFFFFFFF;
    /**
     * Path of the latest capture; it stays empty until the share view is tapped.
     */
    private String cropImgUri = "";

    private List<String> imgUrls = new ArrayList<>();

    /**
     * The only format ever passed to the writer in this class.
     */
    private BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

    @SuppressLint("WrongThread")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qucan_code);
        setTitleName("取餐码");

        takemealcode = getIntent().getStringExtra("takemealcode");
        takemeals = getIntent().getStringExtra("takemeals");
        oid = getIntent().getStringExtra("oid");
        tv_qucan_code.setText("取餐码：" + takemealcode);
        tv_qucan_person.setText(takemeals);
        //条形码
        Bitmap corde = creatBarcode(oid, ScaleScreenHelperFactory.getInstance().getWidthHeight(482), ScaleScreenHelperFactory.getInstance().getWidthHeight(260));
        iv_logo.setImageBitmap(corde);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_share://分享
                GetandSaveCurrentImage();
                break;
        }
    }

    /**
     * 根据内容生成条形码
     * @param str_content 条形码内容
     * @param bitmap_width 条形码bitmap宽度
     * @param bitmap_height 条形码bitmap高度
     * @return 条形码图片，生成失败时为null
     */
    public Bitmap creatBarcode(String str_content, int bitmap_width, int bitmap_height) {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            // The bitmap below takes its size from the returned matrix rather than from the
            // requested width and height.
            result = writer.encode(str_content, barcodeFormat, bitmap_width, bitmap_height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while encoding was only logged above, so callers get null instead of a
        // barcode.
        if (result == null) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major index: pixel (x, y) sits at y * width + x, so in a matrix 3 wide, (1, 2)
            // maps to index 7.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    //获取截图，并保存
    private void GetandSaveCurrentImage() {
        //1.构建Bitmap
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        // 获取屏幕
        View decorview = getWindow().getDecorView();
        // With the drawing cache enabled, getDrawingCache renders the whole window, including the
        // title and barcode, into a bitmap.
        decorview.setDrawingCacheEnabled(true);
        Bmp = decorview.getDrawingCache();

        //2.获取保存目录
        String SavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        //3.保存Bitmap

        FileOutputStream fos = null;
        try {
            File path = new File(SavePath);
            //文件
            String filepath = SavePath + "/CropWindows" + System.currentTimeMillis() + ".png";
            // Recorded before the write; the share screen is opened only if saving succeeds.
            cropImgUri = filepath;//获取截图路径
            imgUrls.add(filepath);

            for (int i = 0; i < imgUrls.size(); i++){
            }
            File file = new File(filepath);
            // Creates the Pictures directory when it is missing, before the file inside it is
            // created.
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            decorview.destroyDrawingCache();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The cached screenshot is released only after compress has finished reading it.
        decorview.destroyDrawingCache();
        // Starts the share screen once the save has succeeded.
        startActivity(new Intent(context, ShareCodeActivity.class).putExtra("imgpath", cropImgUri));

    }
}
