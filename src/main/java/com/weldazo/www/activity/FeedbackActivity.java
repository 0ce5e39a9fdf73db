/*
 * Collects a written feedback message and at most one picture, then sends them through
 * FeedbackPost. onCreate binds the views, sets up a horizontal picture strip backed by picList,
 * asks for camera and storage permissions, and wires up the picker, the delete callback and a live
 * character counter. picList is the same list used by the adapter, the image selector config and
 * the submit handler, so its contents when the button is pressed decide whether a screenshot is
 * attached. When the post succeeds, the screen closes and a toast confirms it.
 */
package com.weldazo.www.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.ChoosePicAdapter;
import com.weldazo.www.conn.FeedbackPost;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.GlideLoader;
import com.weldazo.www.utils.PictureUtil2;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.zcx.helper.http.AsyCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackActivity extends BaseActivity {
    /**
     * These permissions are requested at startup with request code 9527.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.choose_pic_rv)
    RecyclerView choose_pic_rv;
    private ChoosePicAdapter choosePicAdapter;
    @BindView(R.id.feedback_content_et)
    EditText feedback_content_et;
    @BindView(R.id.feedback_count_tv)
    TextView feedback_count_tv;
    /**
     * The adapter and the selector's pathList share this list instance, so any change here shows
     * in the strip after notifyDataSetChanged.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private ArrayList<File> fileLists = new ArrayList<>();
    /**
     * One request object serves every submit, and its content and screenshot fields are set just
     * before execute. Only onSuccess is overridden, so nothing in this class reacts to a failed
     * post.
     */
    FeedbackPost feedbackPost = new FeedbackPost(new AsyCallBack<String>() {

        @Override
        public void onSuccess(String toast, int type, String info) throws Exception {
            finish();
            Toast.makeText(FeedbackActivity.this, "反馈成功！", Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();

        setTitleName(R.string.feedback_text);

        // The strip scrolls horizontally, with pictures laid out left to right.
        choose_pic_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        choose_pic_rv.setAdapter(choosePicAdapter = new ChoosePicAdapter(picList));

        // Permissions are asked for on every create without waiting for the answer, so the picker
        // click re-checks permission at tap time.
        EasyPermissions.requestPermissions(this, "选择图片需要读取内存权限", 9527, perms);

        choosePicAdapter.setPicOnclickListener(new ChoosePicAdapter.PicOnclickListener() {
            @Override
            public void onClickListener(int position) {
                // Without permission the user is told to enable it in settings, and the picker is
                // not opened.
                if (!isHasPermission()) {
                    Toast.makeText(FeedbackActivity.this, "需要读取内存权限，请到手机设置开启", Toast.LENGTH_SHORT).show();
                    return;
                }

                ImageConfig imageConfig
                        = new ImageConfig.Builder(
                        new GlideLoader()) // loader是 图片加载器
                        .steepToolBarColor(getResources().getColor(R.color.color_theme)) // 状态栏颜色
                        .titleBgColor(getResources().getColor(R.color.color_theme)) // 标题和底部的色值
                        .titleSubmitTextColor(getResources().getColor(R.color.white)) // 标题右边的按钮色值
                        .titleTextColor(getResources().getColor(R.color.white)) // 标题的文字颜色
                        // 开启多选
                        .mutiSelect()
                        .mutiSelectMaxSize(1) // 多选时的最大数量
                        .showCamera() // 展示拍照按钮
                        .pathList(picList) // 要显示的图片集
                        .build();
                // The selector returns its result to onActivityResult, where request code 1002 is
                // handled.
                ImageSelector.open(FeedbackActivity.this, imageConfig);
            }

            @Override
            public void onClickDeleterlistener(int position) {
                // The position must index into picList, because the adapter draws from that list.
                // The full refresh then redraws the remaining items.
                picList.remove(position);
                choosePicAdapter.notifyDataSetChanged();
            }

        });

        feedback_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only displays the length. For example, 37 characters shows
                // "37/100字".
                feedback_count_tv.setText(s.length() + "/100字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002: 图片选择器的请求码
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            fileLists.clear();
            for (String path : paths) {
                Log.i("picList", path);
            }
            choosePicAdapter.notifyDataSetChanged();
        }
    }


    // 反馈
    @OnClick(R.id.feedback_bt)
    public void clickView() {
        // The text is trimmed first, so input that is only whitespace counts as empty and is
        // rejected.
        String s = feedback_content_et.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String screenshot = null;
        try {
            // Only the first picture is converted to a file path. If that throws IOException, the
            // error is logged and the feedback is still sent without a screenshot.
            if (picList.size() > 0) {
                screenshot = PictureUtil2.bitmapToPath(picList.get(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        feedbackPost.content = s;
        // The screenshot is assigned only when a path was produced. Because feedbackPost is
        // reused, this field is otherwise cleared so an earlier submit's file is not sent.
        if (!TextUtils.isEmpty(screenshot)) {
            feedbackPost.screenshot = new File(screenshot);
        } else {
            feedbackPost.screenshot = null;
        }
        feedbackPost.execute(this);
    }
}
