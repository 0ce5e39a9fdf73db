/*
 * Shows a vertical list of point cards fetched by PostHomePointCardsList, and opens
 * JiDianKaDetailActivity for the tapped card. onCreate hands the field list to the adapter and
 * starts the request. The success callback refills that same list in place before notifying the
 * adapter, so the adapter and the click handler always read one shared list.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.MyAllJiDianCardAdapter;
import com.weldazo.www.conn.PostHomePointCardsList;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class AllJiDianKaActivity extends MyBaseActivity {

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;
    private MyAllJiDianCardAdapter myAllJiDianCardAdapter;
    /**
     * Shared by reference with the adapter and the click listener. It must be changed in place
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<PostHomePointCardsList.PointCardsList> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_jidianka);
        setTitleName("集点卡");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(myAllJiDianCardAdapter = new MyAllJiDianCardAdapter(context, list));
        // The request runs asynchronously, so the list stays empty until onSuccess fills it.
        postHomePointCardsList.execute(context);

        myAllJiDianCardAdapter.setOnItemClickListener(new MyAllJiDianCardAdapter.OnItemClickListener() {
            @Override
            public void onGoNext(int position) {
                // The position indexes the same list the adapter renders, so the id passed matches
                // the visible card.
                startActivity(new Intent(context,JiDianKaDetailActivity.class)
                        .putExtra("id",list.get(position).id));
            }
        });
    }

    /**
     * Field initializers run before onCreate, so this request object already exists when onCreate
     * executes it.
     */
    private PostHomePointCardsList postHomePointCardsList = new PostHomePointCardsList(new AsyCallBack<PostHomePointCardsList.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostHomePointCardsList.Info info) throws Exception {
            list.clear();
            list.addAll(info.list);
            myAllJiDianCardAdapter.notifyDataSetChanged();
        }
    });
}
