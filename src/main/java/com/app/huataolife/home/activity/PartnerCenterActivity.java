/*
 * Shows partner gift bag tiers: a server list of gift bags becomes the pages of a banner, and the
 * current page's goods fill a three-column grid. Selecting a grid item loads that item's image
 * list into imgList. Each page's type picks the tier artwork, button text and VIP badge. giftBags,
 * giftList, bannerIndex and selectedGiftIndex are shared by the load callback, the page listener,
 * the grid click listener and the submit handler. Submit passes the current page's bag and the
 * selected item index on to order confirmation.
 */
package com.app.huataolife.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.home.adapter.PartnersBannerAdapter;
import com.app.huataolife.home.adapter.PartnersGiftAdapter;
import com.app.huataolife.pojo.ht.GiftBagInfo;
import com.app.huataolife.pojo.ht.GiftBagVOInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import app.core.AppDataModel;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.DeviceBrand;
import com.shared.core.util.ImageListLoader;
import app.update.NumberFormatUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PartnerCenterActivity extends BaseActivity {

    /**
     * Created on the first successful load only; the null check in updateGiftViews keeps the
     * banner from being set up twice.
     */
    private PartnersBannerAdapter bannerAdapter;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.imgBtn_back)
    public ImageView imgBtnBack;
    @BindView(R.id.iv_parallax)
    public ImageView ivParallax;
    @BindView(R.id.iv_equity)
    public ImageView ivEquity;
    @BindView(R.id.rv_gift)
    public RecyclerView rvGift;
    @BindView(R.id.tv_title)
    public ImageView txtTitle;
    @BindView(R.id.imgList)
    public LinearLayout imgList;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    /**
     * One title icon for each page position, 0 to 2, indexed by banner position.
     */
    private int[] giftIconResIds = new int[]{R.mipmap.icon_ht_libao_tp, R.mipmap.icon_ht_libao_yp, R.mipmap.icon_ht_libao_jp};
    private PartnersGiftAdapter giftAdapter;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    /**
     * Index into giftList of the highlighted item; it goes back to 0 whenever the banner page
     * changes.
     */
    private int selectedGiftIndex = 0;
    /**
     * Goods of the bag on the current banner page; it is replaced on every page change.
     */
    private List<GiftBagVOInfo> giftList = new ArrayList<>();
    /**
     * Current banner page, used to choose the bag on submit and the rule URL.
     */
    private int bannerIndex = 0;
    /**
     * Page requested by the caller through start; -1 means no page was requested.
     */
    private int initialPosition = -1;
    private List<GiftBagInfo> giftBags = new ArrayList<>();

    /**
     * On failure the error is logged and shown as a toast. A null success body leaves giftBags
     * unchanged, and AutoDispose ties the subscription to this activity's lifecycle.
     */
    @SuppressLint("AutoDispose")
    private void requestGiftBags() {
        // 网络请求
        ApiClient.getInstance().giftBagApi().getGiftList(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<GiftBagInfo>>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        showToast2(errorMsg);
                    }

                    @Override
                    public void onSuccess(List<GiftBagInfo> bean) {
                        if (bean != null) {
                            giftBags = bean;
                            //填充数据
                            updateGiftViews();
                        }
                    }

                });
    }

    /**
     * Fills the views from the first bag, then builds the banner on the first call. Empty or null
     * data returns without touching any view.
     */
    private void updateGiftViews() {
        //请求数据成功回调
        if (giftBags != null && giftBags.size() > 0) {
            //显示当前
            NumberFormatUtils.formatPrice(giftBags.get(0).getPrice());
            GiftBagInfo mCurrentGift = giftBags.get(0);
            giftList = mCurrentGift.getGiftPackGoodsVOList();
            if (giftList != null && giftList.size() > 0) {
                txtTitle.setImageResource(giftIconResIds[0]);
                // Selection flags are cleared on every item before the first one is marked, so
                // exactly one item shows as selected.
                for (int i = 0; i < giftList.size(); i++) {
                    GiftBagVOInfo infoBean = giftList.get(i);
                    infoBean.setSelect(false);
                }
                giftList.get(0).setSelect(true);
                giftAdapter.setGiftList(giftList);
                ImageListLoader.load(this, giftList.get(0).getImageList(), imgList);
            }
            // The tier style is applied even when the bag has no goods, and the title row is then
            // made visible.
            updateLevelStyle(mCurrentGift.getType());
            llTitle.setVisibility(View.VISIBLE);

            if (bannerAdapter == null) {
                bannerAdapter = new PartnersBannerAdapter(this, giftBags);
                if (banner != null) {
                    //设置Banner
                    banner.setAdapter(bannerAdapter);
                    banner.setBannerGalleryEffect(10, 10);
                    //设置Banner点击事件
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            //banner点击事件
                        }
                    }).addOnPageChangeListener(new OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        // Repeats the first-bag setup for the bag at the new position. For
                        // example, selecting page 2 shows giftIconResIds[2] and highlights item 0
                        // of giftBags.get(2).
                        @Override
                        public void onPageSelected(int position) {
                            bannerIndex = position;
                            selectedGiftIndex = 0;
                            NumberFormatUtils.formatPrice(giftBags.get(position).getPrice());
                            giftList = giftBags.get(position).getGiftPackGoodsVOList();
                            if (giftList != null && giftList.size() > 0) {
                                txtTitle.setImageResource(giftIconResIds[bannerIndex]);
                                for (int i = 0; i < giftList.size(); i++) {
                                    GiftBagVOInfo infoBean = giftList.get(i);
                                    infoBean.setSelect(false);
                                }
                                giftList.get(0).setSelect(true);
                                giftAdapter.setGiftList(giftList);
                                ImageListLoader.load(PartnerCenterActivity.this, giftList.get(0).getImageList(), imgList);
                            } else {
                                giftList = new ArrayList<>();
                                giftAdapter.setGiftList(giftList);
                            }
                            updateLevelStyle(giftBags.get(position).getType());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // Moves to the page passed through start; for example, start(activity, 1)
                    // opens on the second bag.
                    if (initialPosition != -1) {
                        banner.setCurrentItem(initialPosition);
                    }
                }

            }
        }

    }

    /**
     * Builds the three-column vertical grid. Its click listener moves the selection flag within
     * giftList and shows the clicked item's images.
     */
    private void initGiftList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvGift.setLayoutManager(layoutManager);
        giftAdapter = new PartnersGiftAdapter(this);
        rvGift.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new PartnersGiftAdapter.GiftItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click on the already-selected item does nothing.
                if (selectedGiftIndex != position) {
                    if (giftList != null && giftList.size() > 0) {
                        for (int i = 0; i < giftList.size(); i++) {
                            GiftBagVOInfo infoBean = giftList.get(i);
                            infoBean.setSelect(false);
                        }
                        giftList.get(position).setSelect(true);
                    }
                    giftAdapter.setGiftList(giftList);
                    selectedGiftIndex = position;
                    //显示选中礼包的图片列表
                    ImageListLoader.load(PartnerCenterActivity.this, giftList.get(selectedGiftIndex).getImageList(), imgList);
                }

            }
        });
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_partner;
    }

    /**
     * The position goes into the extras under "position", which initData reads back.
     */
    public static void start(Activity activity, int position) {
        Intent intent = new Intent(activity, PartnerCenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Enlarges the back button's touch area using sizes of 44 and 50 dp, converted to pixels.
        DeviceBrand.expandTouchArea(imgBtnBack, DeviceBrand.dpToPx(this, 44.0f), DeviceBrand.dpToPx(this, 50.0f));
        initialPosition = getIntent().getIntExtra("position", -1);
        // The request starts before initGiftList creates giftAdapter, which updateGiftViews later
        // uses.
        requestGiftBags();
        initGiftList();
    }

    //根据礼包等级更新权益图、按钮文字和背景
    private void updateLevelStyle(int type) {
        if (type == 1) {
            ivEquity.setImageResource(R.mipmap.icon_ht_quanyi_tp);
            tvSubmit.setText("成为铜牌合伙人");
            ivParallax.setImageResource(R.mipmap.icon_ht_partner_tp_bg);
            ivVip.setVisibility(View.GONE);
        } else if (type == 2) {
            ivEquity.setImageResource(R.mipmap.icon_ht_quanyi_yp);
            tvSubmit.setText("成为银牌合伙人");
            ivParallax.setImageResource(R.mipmap.icon_ht_partner_yp_bg);
            ivVip.setVisibility(View.GONE);
        } else if (type == 3) {
            ivEquity.setImageResource(R.mipmap.icon_ht_quanyi_jp);
            tvSubmit.setText("成为金牌合伙人");
            ivParallax.setImageResource(R.mipmap.icon_ht_partner_jp_bg);
            ivVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng analytics page tracking is paired here with the onResume call.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar styling is applied again on every resume, with the statusBar view used as
        // the title bar spacer.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(statusBar).init();
        MobclickAgent.onResume(this);
    }


    @OnClick({R.id.imgBtn_back, R.id.tv_submit, R.id.txt_right, R.id.tv_rule})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // A click that fastClickChecker reports as too fast is dropped before any navigation
        // happens.
        if (fastClickChecker.isFastClick(viewId)) {
            return;
        }
        if (viewId == R.id.imgBtn_back) {
            finish();
        } else if (viewId == R.id.tv_submit) {
            // Submit does nothing until the bags have loaded, and then passes the bag of the
            // current page together with the selected item index.
            if (giftBags != null && giftBags.size() > 0) {
                GiftOrderConfirmActivity.start(this, giftBags.get(bannerIndex), selectedGiftIndex);
            }
        } else if (viewId == R.id.txt_right) {
            // Opens the rules page only when app data exists and has a non-empty partnerUrl.
            if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().partnerUrl)) {
                ShowWebActivity.launch(this, AppDataModel.getAppData().partnerUrl, "规则");
            }
        } else if (viewId == R.id.tv_rule) {
            // The rule URL is chosen by page position: 0 is bronze, 1 is silver and 2 is gold. Any
            // other position opens nothing.
            if (bannerIndex == 0) {
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().bronzePartnerUrl)) {
                    ShowWebActivity.launch(this, AppDataModel.getAppData().bronzePartnerUrl, "权益介绍");
                }
            } else if (bannerIndex == 1) {
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().silverPartnerUrl)) {
                    ShowWebActivity.launch(this, AppDataModel.getAppData().silverPartnerUrl, "权益介绍");
                }
            } else if (bannerIndex == 2) {
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().goldPartnerUrl)) {
                    ShowWebActivity.launch(this, AppDataModel.getAppData().goldPartnerUrl, "权益介绍");
                }
            }

        }
    }

}
