/*
 * Collects a review for an order: one overall star rating and text comment, plus a rating and
 * comment for each goods item. Those per-goods values are held on the GoodsList items passed in
 * through the "list" extra and shown by DiscussProcudtAdapter. Pressing submit turns the items
 * into a JSON array string and sends it, with the order id from the "oid" extra, through
 * postCommentAddNew. A "200" reply closes this screen and, when MyOrderActivity's static refresh
 * listener is set, asks it to reload. The reply text is toasted in onEnd.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.DiscussProcudtAdapter;
import com.weldazo.www.conn.PostCommentAddNew;
import com.weldazo.www.conn.PostOrderNew;
import com.weldazo.www.widget.MyStartView;
import com.weldazo.www.widget.star.StartView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:订单评价
 */
public class DiscussOrderActivity extends MyBaseActivity implements View.OnClickListener {

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.myStartView)
    private MyStartView myStartView;
    @BoundView(R.id.et_discuss_content)
    private EditText et_discuss_content;
    @BoundView(R.id.tv_content_count)
    private TextView tv_content_count;
    @BoundView(value = R.id.tv_submit, isClick = true)
    private TextView tv_submit;
    //adapter
    private DiscussProcudtAdapter discussProcudtAdapter;

    /**
     * The empty list is replaced by the intent extra in onCreate. The adapter receives this same
     * list object, so the star and comment values on its items are what the submit step reads.
     */
    private ArrayList<PostOrderNew.GoodsList> list_order = new ArrayList<>();
    //星级
    private String start = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_order);
        setTitleName("添加评论");
        //得到集合
        list_order = (ArrayList<PostOrderNew.GoodsList>) getIntent().getSerializableExtra("list");
        //构造一个列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        discussProcudtAdapter = new DiscussProcudtAdapter(context, list_order);

        recyclerView.setAdapter(discussProcudtAdapter);
        myStartView.setOnItemSelectListener(new StartView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int number) {
                // Star indices start at zero, so picking the third star (number 2) stores "3". If
                // no star is picked, start stays "0" and that value is sent.
                start = number+1+"";
            }
        });

        et_discuss_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50; after 12 characters the label reads
                // "12/50字".
                tv_content_count.setText(s.length()+"/50字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // Each goods item becomes one object with goodsid, goods_level and commentinfo,
                // taken from the item's id, star and comment in list order.
                JSONArray jsonArray = new JSONArray();
                try {
                    for (int i=0;i<list_order.size();i++){
                        JSONObject jsonObject = new JSONObject();
                        PostOrderNew.GoodsList goodsList = list_order.get(i);
                        jsonObject.put("goodsid",goodsList.id);
                        jsonObject.put("goods_level",goodsList.star);
                        jsonObject.put("commentinfo",goodsList.comment);
                        jsonArray.put(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                postCommentAddNew.orderid = getIntent().getStringExtra("oid");
                // start holds the overall star value set by the listener in onCreate.
                postCommentAddNew.post_level = start;
                postCommentAddNew.post_comment = et_discuss_content.getText().toString();
                postCommentAddNew.goods_comment = jsonArray.toString();
                postCommentAddNew.execute(context);

                break;
        }

    }


    PostCommentAddNew postCommentAddNew = new PostCommentAddNew(new AsyCallBack<PostCommentAddNew.Info>() {
        @Override
        public void onSuccess(String t, int m, PostCommentAddNew.Info info) throws Exception {
            // Only code "200" counts as success; any other reply leaves the screen open.
            if (info.code.equals("200")){
                finish();
                if (MyOrderActivity.refreshListener != null){
                    MyOrderActivity.refreshListener.refresh();
                }
            }
        }

        @Override
        public void onEnd(String t, int what) throws Exception {
            // Shows the text t received when the request ends.
            UtilToast.show(t);
        }
    });
}
