/*
 * Binds each order record to one row of the order list: image, title, pay time, order number,
 * price, commission, predicted points and status. The promo label and the double-wallet amount
 * depend on the item type. The points row depends on the order type and the predicted points. The
 * status text and date line depend on the order state. A copy button puts the order number on the
 * clipboard and shows a toast. All values come from the bound record, and the adapter keeps no
 * state beyond the list handed to BaseQuickAdapter.
 */
package com.app.huataolife.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.huataolife.R;
import com.app.huataolife.pojo.old.GoodsOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.PlatformConstants;
import app.update.ClickThrottle;
import app.update.ContextProvider;
import app.update.ImageLoader;
import app.update.MessageUtils;

import java.util.List;

public class WillToAccountAdapter extends BaseQuickAdapter<GoodsOrderBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, and each entry is shown with the
     * item_list_my_goods_order row layout.
     */
    public WillToAccountAdapter(List<GoodsOrderBean> data) {
        super(R.layout.item_list_my_goods_order, data);
    }


    /**
     * Runs for every row shown, including recycled ones. Each branch below therefore sets the
     * visibility of the views it touches; a view left unset would keep the state of the row bound
     * before it.
     */
    @Override
    public void convert(BaseViewHolder helper, final GoodsOrderBean item) {
        ImageView mTvMallTag = helper.getView(R.id.tv_mall_tag);
        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvType = helper.getView(R.id.tv_type);
        ImageView mIvIcon = helper.getView(R.id.iv_icon);
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvOrder = helper.getView(R.id.tv_order);
        TextView mTvCope = helper.getView(R.id.tv_cope);
        TextView mTvDate = helper.getView(R.id.tv_date);
        TextView mTvMoney = helper.getView(R.id.tv_money);
        TextView mTvEarn = helper.getView(R.id.tv_earn);
        TextView mTvPoint = helper.getView(R.id.tv_point);
        LinearLayout llPoint = helper.getView(R.id.ll_point);
        TextView mTvBuy = helper.getView(R.id.tv_buy);
        TextView mTvShare = helper.getView(R.id.tv_share);
        ImageView mIvIconShare = helper.getView(R.id.iv_icon_share);
        LinearLayout llTurnIcon = helper.getView(R.id.ll_bottom);
        TextView labelTv = helper.getView(R.id.tv_label);
        LinearLayout llTurnIconDouble = helper.getView(R.id.ll_double);
        TextView mTvBackUrl = helper.getView(R.id.tv_double);

        TextView mTvPointLabel =helper.getView(R.id.tv_point_label);
        // Caption of the points row, set to the pending-points wording on every bind.
        mTvPointLabel.setText("即将到账积分");

        // Item type picks the promo label. Type 1 shows a main-colour label and hides the double
        // row. Types 2 and 3 show the double-wallet amount with a red or dark red label. Any other
        // type removes the label. INVISIBLE keeps the double row's space, while GONE lets the
        // label collapse.
        if (item.getItemType() == 1) {
            llTurnIconDouble.setVisibility(View.INVISIBLE);
            labelTv.setVisibility(View.VISIBLE);
            labelTv.setText("新人免单");
            labelTv.setBackground(ContextCompat.getDrawable(ContextProvider.getContext(), R.drawable.shape_main_color_round_2dp_bg));
        } else if (item.getItemType() == 2) {
            //翻倍返
            llTurnIconDouble.setVisibility(View.VISIBLE);
            // Plain concatenation, so an amount of 5.5 shows as ¥5.5 with no rounding or padding.
            mTvBackUrl.setText("¥" + item.getDoubleWalletAmount());
            labelTv.setVisibility(View.VISIBLE);
            labelTv.setText("翻倍红包");
            labelTv.setBackground(ContextCompat.getDrawable(ContextProvider.getContext(), R.drawable.shape_red_color_round_2dp_bg));
        } else if (item.getItemType() == 3) {
            llTurnIconDouble.setVisibility(View.VISIBLE);
            mTvBackUrl.setText("¥" + item.getDoubleWalletAmount());
            labelTv.setVisibility(View.VISIBLE);
            labelTv.setText("购物红包");
            labelTv.setBackground(ContextCompat.getDrawable(ContextProvider.getContext(), R.drawable.shape_red_dark_color_round_2dp_bg));
        } else {
            labelTv.setVisibility(View.GONE);
            llTurnIconDouble.setVisibility(View.INVISIBLE);
        }

        ImageLoader.load(ContextProvider.getContext(), mIvIcon, item.getItemImg());

        mTvTitle.setText(item.getItemTitle());
        mTvTime.setText(item.getPayTime());
        mTvOrder.setText("订单号:" + item.getTradeId());

        mTvMoney.setText("¥" + item.getOrderPrice());

        // Double.parseDouble throws for a null or non-numeric string, so the commission must
        // arrive as a number string. Both "0" and "0.00" compare equal to zero and hide the
        // commission line.
        if (Double.parseDouble(item.getCommission()) == 0) {
            mTvEarn.setVisibility(View.GONE);
        } else {
            mTvEarn.setVisibility(View.VISIBLE);
        }

        // The formatted commission is written whether or not the line is visible.
        mTvEarn.setText(ContextProvider.getContext().getString(R.string.goods_commission, item.getCommission()));

        // Type 3 orders never show points. Other types show them only when the predicted count is
        // non-zero; for example, 120 fills the goods_point string with "120".
        if (item.getType() == 3) {
            mTvPoint.setVisibility(View.GONE);
            llPoint.setVisibility(View.GONE);
        } else {
            if (item.getPredictPoint() == 0) {
                mTvPoint.setVisibility(View.GONE);
                llPoint.setVisibility(View.GONE);
            } else {
                llPoint.setVisibility(View.VISIBLE);
                mTvPoint.setVisibility(View.VISIBLE);
                mTvPoint.setText(ContextProvider.getContext().getString(R.string.goods_point, String.valueOf(item.getPredictPoint())));
            }
        }
        // Order state sets the status text for states 1 to 4. Only state 2 makes the date line
        // visible, and INVISIBLE in the other branches keeps its space.
        if (item.getState() == 1) {
            mTvType.setText("已付款");
            mTvDate.setVisibility(View.INVISIBLE);
        } else if (item.getState() == 2) {
            mTvType.setText("已结算");
            mTvDate.setVisibility(View.VISIBLE);
            // Settled rows prefer the receiving time and fall back to the settle time.
            // TextUtils.isEmpty treats null and "" alike, so either one triggers the fallback.
            if (!TextUtils.isEmpty(item.getReceivingTime())) {
                mTvDate.setText("结算时间：" + item.getReceivingTime());
            } else {
                mTvDate.setText("结算时间：" + item.getSettleTime());
            }
        } else if (item.getState() == 3) {
            mTvType.setText("已到账");
            mTvDate.setVisibility(View.INVISIBLE);
            mTvDate.setText("到账时间：" + item.getReceivingTime());
        } else if (item.getState() == 4) {
            mTvType.setText("已失效");
            mTvDate.setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on each bind, so this lambda captures the record now shown in
        // this row, and the trade id is what gets copied.
        mTvCope.setOnClickListener(v -> {
            ClickThrottle.copyToClipboard(ContextProvider.getContext(), item.getTradeId());
            MessageUtils.showToast(ContextProvider.getContext(), "已复制到粘贴版");
        });
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getPlatform().equals(PlatformConstants.CODE_6)) {

                } else if (item.getPlatform().equals(PlatformConstants.CODE_5)) {

                }
            }
        });

    }


}
