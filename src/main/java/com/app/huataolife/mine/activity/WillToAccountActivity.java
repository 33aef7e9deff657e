/*
 * Shows a pull-to-refresh, paged list of GoodsOrderBean rows that it requests from an
 * OrderPresenter. initData sets up the status bar and title, creates the presenter, then calls
 * initViews, which builds the list, the empty view, the refresh and load-more listeners and the
 * footer, and issues the first request. Both listeners adjust the shared pageNo and refreshing
 * fields and call requestOrders. The presenter answers through showOrders, which replaces the rows
 * when refreshing is true and appends them otherwise. The presenter must exist before initViews
 * runs, because initViews ends by requesting page one.
 */
package com.app.huataolife.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.WillToAccountAdapter;
import com.app.huataolife.pojo.old.GoodsOrderBean;
import com.app.huataolife.view.TopBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.mvp.base.PresenterHelper;
import app.update.GsonUtils;
import app.wallet.contract.OrderContract;
import app.shared.core.wallet.model.OrderModel;
import app.shared.core.wallet.presenter.OrderPresenter;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 即将到账
 */
public class WillToAccountActivity extends BaseActivity<OrderPresenter> implements OrderContract.View2 {

    /**
     * Assigned by WillToAccountActivity_ViewBinding from the layout ids and set back to null on
     * unbind.
     */
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.refresh)
    public SmartRefreshLayout refreshLayout;

    public WillToAccountAdapter adapter;

    /**
     * Created in initViews and handed to the adapter there, so showOrders must not run before
     * initViews; showOrders clears and appends to it.
     */
    private List<GoodsOrderBean> goodsOrders;
    /**
     * Inflated once in initViews and given to the adapter whenever showOrders leaves the adapter
     * with no rows.
     */
    private View emptyView;
    private View placeholderView;

    /**
     * One-based page index sent with each request: reset to 1 on refresh, increased by one on
     * load-more.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    /**
     * Decides how the next showOrders treats its page: true replaces the current rows, false
     * appends to them.
     */
    public boolean refreshing = true;

    /**
     * Merges one page into goodsOrders. For example, a refresh that returns 10 orders clears the
     * list and adds 10; a later load-more that returns null or an empty list adds nothing and
     * switches the footer to its no-more-data state.
     */
    @Override
    public void showOrders(List<GoodsOrderBean> orders) {
        GsonUtils.check(orders);
        if (refreshing) {
            // The list is cleared only in refresh mode, so load-more pages build up after the
            // earlier ones.
            goodsOrders.clear();
        }

        if (orders != null && orders.size() > 0) {
            goodsOrders.addAll(orders);
        } else {
            if (refreshLayout != null) {
                // A null or empty page ends paging, even on a refresh; resetLoadState is what
                // turns paging back on.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // The empty view is attached only when the adapter itself reports zero rows after the
        // merge.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }

        // A full rebind is used because rows may have been both cleared and appended in the same
        // call.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared entry point for the first load and both listeners; it simply forwards to the private
     * requestOrders.
     */
    public static void refreshOrders(WillToAccountActivity 即将到账) {
        即将到账.requestOrders();
    }

    @Override
    public void showOrdersEmpty() {
    }

    @Override
    public void showLoading() {
        PresenterHelper.attach(this);
    }

    @Override
    public void hideLoading() {
        PresenterHelper.detach(this);
    }

    @Override
    public void showToast(String msg) {
        PresenterHelper.showError(this, msg);
    }

    @Override
    public void showLoading2() {

    }

    /**
     * Runs the setup in a fixed order: the presenter is assigned before initViews, because
     * initViews ends with a request that goes through the presenter.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();

        topBarView.setTitle("即将到账", true);

        presenter = new OrderPresenter(new OrderModel(), this);

        initViews();
    }

    /**
     * Undoes finishLoadMoreWithNoMoreData, turns load-more back on and returns to page one in
     * replace mode.
     */
    public void resetLoadState() {
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        refreshing = true;
        pageNo = 1;
    }


    private void initViews() {
        goodsOrders = new ArrayList<>();
        adapter = new WillToAccountAdapter(goodsOrders);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_view, null, false);
        ImageView emptyIconView = emptyView.findViewById(R.id.empty_iv);
        TextView emptyMsgTv = emptyView.findViewById(R.id.empty_msg);
        emptyIconView.setImageResource(R.mipmap.icon_empty_common);
        emptyMsgTv.setText("还没有订单哦，去逛逛吧~");

        // This refresh happens while the list is still empty, before any request has been made.
        adapter.notifyDataSetChanged();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down goes back to page one and replaces the rows when the answer arrives.
                refreshing = true;
                pageNo = 1;
                refreshOrders(WillToAccountActivity.this);
                // The refresh spinner is stopped right after the request is issued, not from
                // showOrders.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Each load-more asks for the next page in append mode; after the first page,
                // pageNo goes from 1 to 2.
                refreshing = false;
                pageNo += 1;
                refreshOrders(WillToAccountActivity.this);
                refreshlayout.finishLoadMore();
            }
        });

        // REFRESH_FOOTER_NOTHING is a static field of ClassicsFooter, so this text applies to
        // every footer made after this point, not only to this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setTextSizeTitle(14.0f);
        footer.setDrawableSize(20.0f);
        refreshLayout.setRefreshFooter(footer);

        // First request, using the starting values pageNo 1 and refreshing true.
        refreshOrders(this);
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_will_to_account;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void requestOrders() {
        // The first three arguments are fixed; only the page number and page size change between
        // calls.
        presenter.loadOrders(2, 2, 4, pageNo, pageSize);
    }

    /**
     * Opens this screen from the given activity with an empty extras bundle.
     */
    public static void start(Activity 申请售后) {
        Intent intent = new Intent(申请售后, WillToAccountActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        申请售后.startActivity(intent);
    }
}
