/*
 * Feeds a youth Banner with one page per image URL. Each page shows the cover image, the shared QR
 * bitmap, and the logged-in user's avatar with an invitation line. While binding, it records each
 * page's CardView by position, so other code can reach a page's rendered card through
 * CardViewProvider.getCardView. A slot stays null until its page has been bound at least once.
 */
package com.app.huataolife.home.adapter;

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
import com.app.huataolife.pojo.ht.UserInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.core.UserSession;
import app.ui.card.CardViewProvider;
import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人任务图片
 * */
public class NewTaskBannerAdapter extends BannerAdapter<String, NewTaskBannerAdapter.NewTaskBannerViewHolder> implements CardViewProvider {

    private Context context;
    private List<CardView> cardViews = new ArrayList<>();
    private Bitmap bitmap;

    //构造方法中传入数据，super中会给mDatas赋值
    public NewTaskBannerAdapter(Context context, List<String> imageUrls, Bitmap bitmap) {
        super(imageUrls);

        for (String item : imageUrls) {
            cardViews.add(null);
        }
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    public CardView getCardView(int position) {
        // Returns null for a page that has not been bound yet.
        return cardViews.get(position);
    }

    @Override
    public void onBindView(NewTaskBannerViewHolder holder, String data, int position, int size) {
        // The URL is read from mDatas, which the superclass constructor filled, at the given
        // position.
        String url = mDatas.get(position);
        ImageLoader.loadImage(context, holder.coverImageView,url, 0);
        holder.qrCodeView.setImageBitmap(bitmap);
        // User details are fetched from UserSession on each bind; when it returns null, the name
        // line and avatar keep whatever they showed before.
        UserInfo userInfo = UserSession.getUserInfo(context);
        if (userInfo != null){
            holder.nameView.setText(userInfo.getNickname()+"邀请您扫码注册APP");
            ImageLoader.loadAvatar(context, holder.userIconView, userInfo.getHeadImage());
        }
        // Records this page's card for getCardView; a later bind of the same position overwrites
        // the slot with the current holder's card.
        cardViews.set(position, holder.cardView);
    }

    @Override
    public NewTaskBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new NewTaskBannerViewHolder(BannerUtils.getView(parent, R.layout.item_share_new_task_pic));
    }

    public class NewTaskBannerViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView coverImageView;
        public RoundedImageView userIconView;
        public ImageView qrCodeView;
        public TextView nameView;

        public NewTaskBannerViewHolder(@NonNull View view) {
            super(view);
            cardView = view.findViewById(R.id.cardView);
            coverImageView = view.findViewById(R.id.img_cover);
            userIconView = view.findViewById(R.id.userIcon);
            qrCodeView = view.findViewById(R.id.iv_qr_code);
            nameView = view.findViewById(R.id.tv_name);
        }
    }
}
