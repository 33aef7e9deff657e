/*
 * Fills a youth Banner with one page per GiftBagInfo, each page showing a fixed cover image chosen
 * by the gift bag's type. The data list reaches BannerAdapter through the constructor,
 * onCreateHolder inflates item_share_partners_pic, and onBindView sets the cover.
 */
package com.app.huataolife.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.GiftBagInfo;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 合伙人礼包轮播图
 * */
public class PartnersBannerAdapter extends BannerAdapter<GiftBagInfo, PartnersBannerAdapter.PartnersBannerViewHolder> {

    private Context context;

    //构造方法中传入数据，super中会给mDatas赋值
    public PartnersBannerAdapter(Context context, List<GiftBagInfo> giftBagList) {
        super(giftBagList);
        this.context = context;
    }

    @Override
    public void onBindView(PartnersBannerViewHolder holder, GiftBagInfo data, int position, int size) {
        // Types 1, 2 and 3 each map to one banner image; any other type sets nothing, so the page
        // keeps the image from its last bind. getType is called directly on data, so data must not
        // be null.
        if (data.getType() == 1){
            holder.coverImageView.setImageResource(R.mipmap.icon_ht_banner_tp);
        }else if (data.getType() == 2){
            holder.coverImageView.setImageResource(R.mipmap.icon_ht_banner_yp);
        }else if (data.getType() == 3){
            holder.coverImageView.setImageResource(R.mipmap.icon_ht_banner_jp);
        }
    }

    @Override
    public PartnersBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PartnersBannerViewHolder(BannerUtils.getView(parent, R.layout.item_share_partners_pic));
    }

    public class PartnersBannerViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView coverImageView;
        public PartnersBannerViewHolder(@NonNull View view) {
            super(view);
            cardView = view.findViewById(R.id.cardView);
            coverImageView = view.findViewById(R.id.img_cover);
        }
    }
}
