/*
 * Shows a user's goods orders as list rows, one GoodsOrderBean per row, with the order's state,
 * price, commission, points and promotion label. The adapter keeps only the caller's context and a
 * mode flag. DefaultAdapter handles the list, asking getLayoutId for each row's layout and
 * createHolder for its holder, whose bindData fills the row. bindData reads the adapter's context
 * through the static getContext accessor. Holders are reused for other orders, so most
 * visibilities and colors bindData touches are set on both paths, not only the unusual one.
 */
package com.app.huataolife.mine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.adapter.DefaultAdapter;
import com.app.huataolife.holder.BaseHolder;
import com.app.huataolife.pojo.old.GoodsOrderBean;

import app.core.PlatformConstants;
import app.update.ClickThrottle;
import app.update.ContextProvider;
import app.update.ImageLoader;
import app.update.MessageUtils;

import java.util.List;

/**
 * 订单列表
 * 已付款、已结算、已到账
 * <p>
 * 分享icon显示条件: mode=1||mode=2  share=1
 */

public class OrderListAdapter extends DefaultAdapter<GoodsOrderBean> {

    /**
     * Context used for resources and toasts inside holders. Holders read it through getContext.
     */
    private Context context;
    /**
     * Controls the share icon. Only values 1 and 2 allow it, and then only for orders whose share
     * flag is 1.
     */
    private int mode;

    @NonNull
    @Override
    public BaseHolder<GoodsOrderBean> createHolder(@NonNull View root, int pos) {
        // Every position gets the same holder type, matching the single layout from getLayoutId.
        return new OrderListAdapter.OrderListHolder(root);
    }

    @Override
    public int getLayoutId(int pos) {
        // The position is ignored, so all rows use one layout.
        return R.layout.item_list_my_goods_order;
    }

    /**
     * The list goes straight to DefaultAdapter. Context and mode are kept for bindData.
     */
    public OrderListAdapter(List<GoodsOrderBean> goodsOrderListResponse, int mode, Context context) {
        super(goodsOrderListResponse);
        this.context = context;
        this.mode = mode;
    }

    /**
     * One order row. Its view fields are filled by the matching _ViewBinding class before bindData
     * is called.
     */
    public class OrderListHolder extends BaseHolder<GoodsOrderBean> {

        @BindView(R.id.tv_mall_tag)
        public ImageView tvMallTag;

        @BindView(R.id.tv_time)
        public TextView tvTime;

        @BindView(R.id.tv_type)
        public TextView tvType;


        @BindView(R.id.iv_icon)
        public ImageView ivIcon;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.tv_order)
        public TextView tvOrder;

        @BindView(R.id.tv_cope)
        public TextView tvCope;

        @BindView(R.id.tv_date)
        public TextView tvDate;

        @BindView(R.id.tv_money)
        public TextView tvMoney;

        @BindView(R.id.tv_earn)
        public TextView tvEarn;

        @BindView(R.id.tv_point)
        public TextView tvPoint;

        @BindView(R.id.tv_point_label)
        public TextView tvPointLabel;

        @BindView(R.id.ll_point)
        public LinearLayout llPoint;

        @BindView(R.id.tv_buy)
        public TextView tvBuy;


        @BindView(R.id.tv_share)
        public TextView tvShare;

        @BindView(R.id.iv_icon_share)
        public ImageView ivIconShare;

        @BindView(R.id.ll_bottom)
        public LinearLayout llBottom;

        @BindView(R.id.tv_label)
        public TextView tvLabel;

        @BindView(R.id.tv_double)
        public TextView tvDouble;

        @BindView(R.id.ll_double)
        public LinearLayout llDouble;

        @BindView(R.id.tv_pay_label)
        public TextView tvPayLabel;

        /**
         * Text colors of tvPayLabel as they come from the layout. They are kept so that
         * non-expired orders can restore them after an expired order greyed the label in a reused
         * row.
         */
        private ColorStateList payLabelDefaultColor;

        public OrderListHolder(View root) {
            super(root);
        }

        @Override
        public void bindData(@NonNull GoodsOrderBean bean, int position) {
            // Platforms CODE_6, CODE_5 and DOUYIN hide the bottom bar, and every other platform
            // shows it. The privacy check further down can still hide it afterwards.
            if (bean.getPlatform() == PlatformConstants.CODE_6) {
                llBottom.setVisibility(View.GONE);
            } else if (bean.getPlatform() == PlatformConstants.CODE_5) {
                llBottom.setVisibility(View.GONE);
            } else if (bean.getPlatform() == PlatformConstants.DOUYIN) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                if (bean.getPlatform() == PlatformConstants.TAOBAO) {
                    bean.getOrderType();
                } else if (bean.getPlatform() == PlatformConstants.CODE_2 || bean.getPlatform() == PlatformConstants.PINDUODUO || bean.getPlatform() == PlatformConstants.VIPSHOP) {
                } else if (bean.getPlatform() == PlatformConstants.KUAISHOU) {

                }
            }


            // itemType picks the promotion label. 1 shows a label with no amount, 2 and 3 show the
            // amount row with different red backgrounds, and anything else hides the label.
            // llDouble goes INVISIBLE rather than GONE, so it keeps its space in the row.
            if (bean.getItemType() == 1) {
                llDouble.setVisibility(View.INVISIBLE);
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("新人免单");
                tvLabel.setBackground(ContextCompat.getDrawable(ContextProvider.getContext(), R.drawable.shape_main_color_round_2dp_bg));
            } else if (bean.getItemType() == 2) {
                //翻倍的
                llDouble.setVisibility(View.VISIBLE);
                // The amount is appended unformatted after a yen sign, so an amount of 5.5 shows
                // as ¥5.5.
                tvDouble.setText("¥" + bean.getDoubleWalletAmount());
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("翻倍红包");
                tvLabel.setBackground(ContextCompat.getDrawable(ContextProvider.getContext(), R.drawable.shape_red_color_round_2dp_bg));
            } else if (bean.getItemType() == 3) {
                llDouble.setVisibility(View.VISIBLE);
                tvDouble.setText("¥" + bean.getDoubleWalletAmount());
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("购物红包");
                tvLabel.setBackground(ContextCompat.getDrawable(ContextProvider.getContext(), R.drawable.shape_red_dark_color_round_2dp_bg));
            } else {
                tvLabel.setVisibility(View.GONE);
                llDouble.setVisibility(View.INVISIBLE);
            }
            tvTitle.setText(bean.getItemTitle());
            tvTime.setText(bean.getPayTime());
            tvOrder.setText("订单号:" + bean.getTradeId());
            tvMoney.setText("¥" + bean.getOrderPrice());

            // The commission must be numeric text, because Double.parseDouble throws on null or
            // unparsable input. "0" or "0.00" hides tvEarn. Its text is still set just below, so
            // the view is ready whether it is shown or not.
            if (Double.parseDouble(bean.getCommission()) == 0) {
                tvEarn.setVisibility(View.GONE);
            } else {
                tvEarn.setVisibility(View.VISIBLE);
            }
            tvEarn.setText(ContextProvider.getContext().getString(R.string.goods_commission, bean.getCommission()));

            // secrecySwitch 0 loads the product image as is, and any other value loads a blurred
            // version.
            if (bean.getSecrecySwitch() == 0) {
                // 显示原始图片
                ImageLoader.loadImage(ContextProvider.getContext(), ivIcon, bean.getItemImg());
            } else {
                ImageLoader.loadBlurImage(ContextProvider.getContext(), ivIcon, bean.getItemImg());

            }


            // Points are hidden for order type 3 and when predictPoint is 0. Otherwise the points
            // row and its text are both shown, with the value formatted into goods_point.
            if (bean.getType() == 3) {
                tvPoint.setVisibility(View.GONE);
                llPoint.setVisibility(View.GONE);
            } else {
                if (bean.getPredictPoint() == 0) {
                    tvPoint.setVisibility(View.GONE);
                    llPoint.setVisibility(View.GONE);
                } else {
                    llPoint.setVisibility(View.VISIBLE);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText(ContextProvider.getContext().getString(R.string.goods_point, String.valueOf(bean.getPredictPoint())));
                }
            }
            if ((mode == 1 || mode == 2)) {
                if (bean.getShare() == 1) {
                    ivIconShare.setVisibility(View.VISIBLE);
                } else {
                    ivIconShare.setVisibility(View.GONE);
                }
            } else {
                ivIconShare.setVisibility(View.GONE);
            }

            // Captured once per holder, before the state-4 branch can recolor the label, so the
            // saved value is the layout's own colors.
            if (payLabelDefaultColor == null) {
                payLabelDefaultColor = tvPayLabel.getTextColors();
            }
            // State 4 greys the commission, points, pay label and price. Every other state
            // restores the normal backgrounds and colors, which a reused row needs if an earlier
            // expired order greyed it.
            if (bean.getState() == 4) {
                tvType.setText("已失效");
                tvDate.setVisibility(View.INVISIBLE);
                tvEarn.setBackground(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getDrawable(R.drawable.bg_d8d8d8_round_2dp));
                llPoint.setBackground(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getDrawable(R.drawable.bg_d8d8d8_round_2dp));
                tvEarn.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.color_909399));
                tvPointLabel.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.color_909399));
                tvPoint.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.color_909399));
                tvPayLabel.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.color_909399));
                tvMoney.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.color_909399));
            } else {
                tvEarn.setBackground(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getDrawable(R.drawable.bg_fdaf1c_fe395e_round_2dp));
                tvEarn.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.color_white));
                llPoint.setBackground(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getDrawable(R.drawable.bg_feebee_round_2dp));
                tvPointLabel.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.color_303133));
                tvPoint.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.main_color));
                tvMoney.setTextColor(OrderListAdapter.getContext(OrderListAdapter.this).getResources().getColor(R.color.main_color));
                tvPayLabel.setTextColor(payLabelDefaultColor);

                // Only state 2 makes the date visible. It prefers receivingTime and falls back to
                // settleTime when receivingTime is null or empty.
                if (bean.getState() == 1) {
                    tvType.setText("已付款");
                    tvDate.setVisibility(View.INVISIBLE);
                } else if (bean.getState() == 2) {
                    tvType.setText("已结算");
                    tvDate.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getReceivingTime())) {
                        tvDate.setText("结算时间：" + bean.getReceivingTime());
                    } else {
                        tvDate.setText("结算时间：" + bean.getSettleTime());
                    }

                } else if (bean.getState() == 3) {
                    tvType.setText("已到账");
                    tvDate.setVisibility(View.INVISIBLE);
                    tvDate.setText("到账时间：" + bean.getReceivingTime());
                }
            }
            // Runs after the platform check, so privacy-protected orders hide the bottom bar on
            // any platform.
            if (bean.getSecrecySwitch() == 1) {
                llBottom.setVisibility(View.GONE);
            }

            // Listeners are reassigned on every bind, so each closure captures the current row's
            // bean rather than one from an earlier use of the holder.
            tvCope.setOnClickListener(v -> {
                // Copies the same trade id shown after the 订单号 prefix, then confirms with a
                // message.
                ClickThrottle.copyToClipboard(ContextProvider.getContext(), bean.getTradeId());
                MessageUtils.show(ContextProvider.getContext(), "已复制到粘贴版");
            });
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a privacy-protected order only shows a toast.
                    if (bean.getSecrecySwitch() == 1) {
                        ToastUtils.showToastShort(OrderListAdapter.getContext(OrderListAdapter.this), "该用户订单已开启隐私保护");
                    } else {
                        if (bean.getPlatform().equals(PlatformConstants.CODE_6)) {
                            return;
                        }
                        if (bean.getPlatform().equals(PlatformConstants.CODE_5)) {
                            return;
                        }
                    }
                }
            });


        }
    }

    /**
     * Static accessors exposing the private fields. The holder reads the context with
     * OrderListAdapter.this.
     */
    public static int getMode(OrderListAdapter orderListAdapter) {
        return orderListAdapter.mode;
    }

    public static Context getContext(OrderListAdapter orderListAdapter) {
        return orderListAdapter.context;
    }
}
