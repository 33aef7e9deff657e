/*
 * Supplies the pages of a banner carousel for sharing an invite. Each page shows one cover image
 * from the URL list, together with the same invite code and QR code bitmap. cardViews keeps, per
 * position, the CardView of the page last bound there, so CardViewProvider callers can reach a
 * page's card. getCardView returns null for a position that has not been bound yet.
 */
package com.app.huataolife.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.ui.card.CardViewProvider;
import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友分享
 */
public class ShareCardBannerAdapter extends BannerAdapter<String, ShareCardBannerAdapter.ShareCardHolder> implements CardViewProvider {

    private String inviteCode;
    private Bitmap qrCode;
    /**
     * Filled with one null per URL in the constructor, so set(position) in onBindView stays in
     * range for positions within that list. Its size is fixed at construction.
     */
    private List<CardView> cardViews = new ArrayList<>();
    private Context context;

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    public ShareCardBannerAdapter(Context context, List<String> datas, String inviteCode, Bitmap qrCode) {
        super(datas);
        for (int i = 0; i < datas.size(); ++i)
            cardViews.add(null);
        this.inviteCode = inviteCode;
        this.qrCode = qrCode;
        this.context = context;
    }

    @Override
    public ShareCardHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every page uses the same layout, which holds the card, cover, QR code and invite-code
        // views.
        return new ShareCardHolder(BannerUtils.getView(parent, R.layout.item_share_cart_pic));
    }

    @Override
    public void onBindView(ShareCardHolder holder, String data, int position, int size) {
        String url = mDatas.get(position);
        holder.qrCodeImage.setImageBitmap(qrCode);
        holder.inviteCodeText.setText(inviteCode);
        ImageLoader.loadImageWithPlaceholder(context, holder.coverImage, url, 0);
        // Overwritten each time a holder is bound, so the slot tracks the card most recently shown
        // at that position.
        cardViews.set(position, holder.cardView);
    }

    public class ShareCardHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView coverImage;
        public ImageView qrCodeImage;
        public TextView inviteCodeText;

        public ShareCardHolder(@NonNull View view) {
            super(view);
            cardView = view.findViewById(R.id.cardView);
            coverImage = view.findViewById(R.id.img_cover);
            qrCodeImage = view.findViewById(R.id.iv_qr_code);
            inviteCodeText = view.findViewById(R.id.tv_invite_code);
        }
    }
}
