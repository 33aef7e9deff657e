/*
 * Shows a price line chart and three summary labels for one tab of the trading hall. newInstance
 * stores a tab position and a GoldBeanCommonInfo in the argument bundle, and onCreate reads them
 * back into fields. setupViews then requests the price list for that position and fills the labels
 * from the info object. The reply arrives through RxSchedulers and is disposed with the fragment's
 * lifecycle through AutoDispose. A non-null reply is handed to LineChartHelper, which draws it.
 */
package com.app.huataolife.trade.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.JsonUtils;
import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.pojo.ht.GoldBeanCommonInfo;
import com.app.huataolife.pojo.ht.GoldBeanPriceResponse;
import com.app.huataolife.pojo.ht.request.user.PriceTypeRequest;
import com.app.huataolife.view.linechart.MyLineChart;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.common.core.ui.chart.LineChartHelper;

public class MyTradingChartFragment extends BaseFragment {

    @BindView(R.id.tv_shou)
    public TextView tvShou;
    @BindView(R.id.tv_kai)
    public TextView tvKai;
    @BindView(R.id.tv_deal)
    public TextView tvDeal;
    @BindView(R.id.lineChart)
    public MyLineChart lineChart;

    public int pageNum = 1;
    public int pageSize = 7;

    /**
     * Tab index taken from the arguments, 0 when none is given. It sets both the day type sent to
     * the server and how many points are requested.
     */
    private int position = 0;
    private GoldBeanCommonInfo beanInfo;

    @SuppressLint("AutoDispose")
    private void loadLineChartData() {
        PriceTypeRequest request = new PriceTypeRequest();
        request.setDayType(position);
        request.pageNum = pageNum;
        // Position 0 asks for 7 entries and any other position asks for 30. For example, the tab
        // at position 1 requests 30 points.
        if (position == 0) {
            request.pageSize = 7;
        } else {
            request.pageSize = 30;
        }
        // The subscription is tied to this fragment's lifecycle, so a reply that arrives after the
        // fragment is torn down is not delivered to these callbacks.
        ApiClient.getInstance().getApiService().getPriceList(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<GoldBeanPriceResponse>(false) {

                    // Errors show no message and start no retry, so the chart is left as it was.
                    @Override
                    public void onError(String errorMsg, String errCode) {
                    }

                    @Override
                    public void onSuccess(GoldBeanPriceResponse response) {
                        LogUtils.i(TAG, "getLineChartData->" + JsonUtils.toJson(response));
                        if (response != null) {
                            //设置折线图数据
                            new LineChartHelper().setLineChartData(getActivity(), lineChart, response);
                        }
                    }
                });
    }

    /**
     * Puts the position and info object into a new argument bundle, where onCreate reads them. The
     * info object goes in as a Serializable.
     */
    public static MyTradingChartFragment newInstance(int position, GoldBeanCommonInfo beanInfo) {
        MyTradingChartFragment fragment = new MyTradingChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("beanInfo", beanInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rewrites both entries in the existing bundle and does nothing when no bundle was set. The
     * position and beanInfo fields are filled only in onCreate, so a fragment that is already
     * created keeps the values it read there.
     */
    public void updateArguments(int position, GoldBeanCommonInfo beanInfo) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("position", position);
            bundle.putSerializable("beanInfo", beanInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            beanInfo = (GoldBeanCommonInfo) getArguments().getSerializable("beanInfo");
        }
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_trading_chart, parent, false);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // The request starts before the labels are set. The labels depend only on beanInfo; when
        // it is null they keep their layout text.
        loadLineChartData();

        if (beanInfo != null) {
            tvShou.setText("昨日收盘价：" + beanInfo.getYesterdayPrice());
            tvKai.setText("开盘价：" + beanInfo.getOpenPrice());
            tvDeal.setText("成交量：" + beanInfo.getTradeGoldenBean());
        }
    }
}
