/*
 * Supplies pages to a ViewPager for sharing an invite. Each page is a card with one cover image
 * plus the shared invite code and QR code. Image URLs are appended through addImages. Pages are
 * inflated in instantiateItem and removed in destroyItem, and cardViews tracks the live CardView
 * per position, null while that page is not instantiated. getCardElevation reports 2 dp in pixels
 * once any page has been created, and 0 before that.
 */
package com.app.huataolife.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.app.huataolife.R;

import app.ui.card.CardPagerSource;
import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShareCardPagerAdapter extends PagerAdapter implements CardPagerSource {

    private List<String> imageUrls = new ArrayList<>();
    private String inviteCode;
    private Bitmap qrCode;
    private List<CardView> cardViews = new ArrayList<>();
    private Context context;

    /**
     * Stays 0 until the first instantiateItem, then holds 2 dp in pixels, for example 6.0 at
     * density 3.0.
     */
    private float width;

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public float getCardElevation() {
        return width;
    }

    /**
     * Multiplies by the display density, so 2 dp at density 2.75 gives 5.5 px.
     */
    public static float dpToPx(int dp, Context context){
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public ShareCardPagerAdapter(Context context, String inviteCode, Bitmap qrCode) {
        this.inviteCode = inviteCode;
        this.qrCode = qrCode;
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so the object can be removed
        // directly and its card slot cleared.
        container.removeView((View) object);
        cardViews.set(position, null);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_share_cart_pic, container, false);
        container.addView(view);
        CardView cardView = view.findViewById(R.id.cardView);
        ImageView coverImage = view.findViewById(R.id.img_cover);
        ImageView qrCodeImage = view.findViewById(R.id.iv_qr_code);
        TextView inviteCodeText = view.findViewById(R.id.tv_invite_code);


        String url = imageUrls.get(position);
        qrCodeImage.setImageBitmap(qrCode);
        inviteCodeText.setText(inviteCode);
        ImageLoader.loadImageWithPlaceholder(context, coverImage, url, 0);

        // Computed on first use because it needs the context. After the first page it is never
        // changed.
        if(width == 0) {
            width = dpToPx(2, context);
        }

        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches the key that instantiateItem returns, which is the page view.
        return view == object;
    }

    /**
     * Pads cardViews with one null per new URL before appending, which keeps both lists the same
     * length so instantiateItem and destroyItem can set by index. The pager is not notified of the
     * new count here.
     */
    public void addImages(List<String> datas) {
        for (int i = 0; i < datas.size(); ++i)
            cardViews.add(null);
        imageUrls.addAll(datas);
    }
}
