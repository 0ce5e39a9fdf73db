/*
 * Shows the user's favorites as header and item sections in a two-column staggered grid, loaded by
 * CollectPost for the user name saved in preferences. Pull to refresh, the static
 * `refreshListener` and a finished deletion all reload the list through the same `collectPost`
 * object. The title button switches a manage mode that shows a bottom bar with select all and
 * delete. Delete joins the selected goods ids and sends them with FavoritesDelPost.
 * `collectBeanList` is shared with the adapter, so each load replaces its contents and then tells
 * the adapter.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CollectAdapter;
import com.weldazo.www.beans.CollectBean;
import com.weldazo.www.beans.MySection;
import com.weldazo.www.conn.CollectPost;
import com.weldazo.www.conn.FavoritesDelPost;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.collect_rv)
    RecyclerView collect_rv;
    @BindView(R.id.collect_choose_iv)
    ImageView collect_choose_iv;
    @BindView(R.id.collect_bottom_ll)
    LinearLayout collect_bottom_ll;
    /**
     * The adapter's selected positions index straight into this list, headers included.
     */
    List<MySection> collectBeanList = new ArrayList<>();
    private CollectAdapter collectAdapter;

    /**
     * A non-static inner class, so each instance holds the CollectActivity that created it.
     */
    public abstract class RefreshListener {

        public abstract void refresh();

    }

    /**
     * Reassigned in every onCreate, so it always reloads the most recently created
     * CollectActivity.
     */
    public static RefreshListener refreshListener;
    private RefreshListener ownRefreshListener;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.collect_text);
        setTitleRightName(R.string.manager_text, this);

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh is switched off while the request runs and switched back on in
                // onEnd, so only one refresh is in flight from the swipe.
                refresh_layout.setEnabled(false);
                collectPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                collectPost.execute(CollectActivity.this,false);
            }
        });

        collect_rv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        collect_rv.setAdapter(collectAdapter = new CollectAdapter(collectBeanList));

        View emptyCollect = LayoutInflater.from(CollectActivity.this).inflate(R.layout.empty_collect,null);
        // The empty-collection layout is shown whenever the list has no entries.
        collectAdapter.setEmptyView(emptyCollect);

        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on headers do nothing, and sold-out items only show a toast. Otherwise the
                // gid string is parsed with Integer.parseInt, which throws on a non-numeric gid.
                if(collectBeanList.get(position).isHeader)
                    return;
                if(collectBeanList.get(position).t.soldout){
                    Toast.makeText(CollectActivity.this, "卖光了",Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(CollectActivity.this,LittleTeaActivity.class).
                        putExtra("gid", Integer.parseInt(collectBeanList.get(position).t.gid)).
                        putExtra("flag",""));
            }
        });

        collectAdapter.setChooseAllListener(new CollectAdapter.ChooseAllListener() {
            @Override
            public void selectAll(boolean isAll) {
                if(isAll){
                    collect_choose_iv.setImageResource(R.mipmap.collect_sel);
                }else{
                    collect_choose_iv.setImageResource(R.mipmap.collect_no);
                }
            }
        });
        collectPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        collectPost.execute(this);

        // Lets code outside this activity trigger a reload of the list.
        refreshListener = ownRefreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                collectPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                collectPost.execute(CollectActivity.this);
            }
        };

    }

    @Override
    protected void onDestroy() {
        if (refreshListener == ownRefreshListener) {
            refreshListener = null;
        }
        super.onDestroy();
    }

    CollectPost collectPost = new CollectPost(new AsyCallBack<List<MySection>>() {

        @Override
        public void onSuccess(String toast, int type, List<MySection> collectBeens) throws Exception {
            // The list is about to be replaced, so the select-all icon goes back to unselected.
            collect_choose_iv.setImageResource(R.mipmap.collect_no);
            collectBeanList.clear();
            collectBeanList.addAll(collectBeens);
            // A footer is set when the list is non-empty and its first header is not "更早添加";
            // otherwise no footer is set by this load.
            if((collectBeens.size() > 0) && !collectBeens.get(0).header.equals("更早添加")){
                View footerView = LayoutInflater.from(CollectActivity.this).inflate(R.layout.item_collect_bottom,null);
                collectAdapter.setFooterView(footerView);
            }
            // Type 1 takes the adapter's updateDataSet; every other type gets a plain
            // notifyDataSetChanged.
            if(type == 1){
                collectAdapter.updateDataSet();
            }else{
                collectAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops the swipe spinner and re-enables the pull that onRefresh disabled.
            refresh_layout.setRefreshing(false);
            refresh_layout.setEnabled(true);
        }
    });

    FavoritesDelPost favoritesDelPost = new FavoritesDelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String o) throws Exception {
            // After deletion the list is requested again with a third argument of 1, so the
            // reloaded list drops the old selection.
            collectPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            collectPost.execute(CollectActivity.this,false,1);
        }
        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    @OnClick({R.id.title_right_tv,R.id.collect_choose_iv,R.id.collect_del_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_right_tv:
                // The bottom bar's visibility is the manage-mode state; the adapter's choose mode
                // follows it and is redrawn through updateDataSet.
                if(collect_bottom_ll.getVisibility() == View.VISIBLE){
                    setTitleRightNameNo(R.string.manager_text);
                    collect_bottom_ll.setVisibility(View.GONE);
                    collectAdapter.isChooseMode = false;
                }else{
                    setTitleRightNameNo(R.string.complete_text);
                    collect_bottom_ll.setVisibility(View.VISIBLE);
                    collectAdapter.isChooseMode = true;
                }
                collectAdapter.updateDataSet();
                break;
            case R.id.collect_choose_iv:
                // Flips between all selected and none, based on the adapter's `isAll` flag.
                if(collectAdapter.isAll){
                    collectAdapter.selectAll(false);
                }else{
                    collectAdapter.selectAll(true);
                }
                break;
            case R.id.collect_del_tv:
                List<Integer> positions = collectAdapter.getSelectedItem();
                // With nothing selected, a toast is shown and no request is sent.
                if(positions.size() == 0){
                    Toast.makeText(this,"请选中一个要删除的商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                // comma-separated goods ids of the selected items
                String delss = "";
                // Only the last id skips the comma. Example: selected items with gids "12" and
                // "15" give "12,15", and a single selection gives just "12".
                for(int i = 0;i<positions.size();i++){
                    delss += (i == positions.size()-1)?collectBeanList.get(positions.get(i)).t.gid:collectBeanList.get(positions.get(i)).t.gid+",";
                }
                favoritesDelPost.goodsids = delss;
                favoritesDelPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                favoritesDelPost.execute(this);
                break;
        }
    }
}
