/*
 * Fills a grid of square image thumbnails from a list of URLs and opens a picture pager on tap.
 * setPics replaces the URLs and redraws the grid. onBindViewHolder sizes each card to a third of
 * the screen width minus a fixed margin and loads the image unless the view already holds that
 * URL. It also wires the tap to ImagePagerActivity with the full list and the tapped index.
 */
package com.app.huataolife.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.activity.ImagePagerActivity;

import app.update.DeviceBrand;
import common.base.app.util.ClickGuard;
import app.update.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PicCircleListAdapter extends RecyclerView.Adapter {
    /**
     * 多条目点击事件返回接口
     * pos  点击事件条目索引
     */
    public interface OnPicClickListener {
        void onPicClick(int pos);
    }

    /**
     * 点击事件返回接口
     */
    private OnPicClickListener picClickListener;

    /**
     * 数据
     */
    private ArrayList<String> pics = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    public PicCircleListAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;

    }

    // 列表更新数据
    @SuppressLint("NotifyDataSetChanged")
    public void setPics(List<String> datas){
        // Null input keeps the current pictures; otherwise the list is replaced by the entries of
        // datas and redrawn.
        if (datas != null){
            pics.clear();
            pics.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setPicClickListener(OnPicClickListener onPicClickListener){
        picClickListener = onPicClickListener;
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // A null URL stops binding, leaving whatever a recycled holder last showed.
        String picUrl = pics.get(position);
        if (picUrl == null) return;


        RelativeLayout.LayoutParams linearLayout = (RelativeLayout.LayoutParams) ((PicViewHolder)viewHolder).picCard.getLayoutParams();
        // The card side is (screen width - 88 dp) / 3 in pixels, using integer division. For a
        // 1080 px screen where 88 dp is 264 px, this gives (1080 - 264) / 3 = 272, and the height
        // copies the width to make a square.
        linearLayout.width = (DeviceBrand.getScreenWidth(context) - DeviceBrand.dpToPx(context, 88.0F))/3;
        linearLayout.height = linearLayout.width;
        ((PicViewHolder)viewHolder).picCard.setLayoutParams(linearLayout);


        // The view's tag records the URL last loaded into it, so rebinding a recycled view to the
        // same URL skips reloading. The tag is cleared before the load and set to the new URL
        // after it.
        if (!picUrl.equals(((PicViewHolder)viewHolder).picImage.getTag())) {
            ((PicViewHolder)viewHolder).picImage.setTag(null);
            ImageLoader.loadImage(context, ((PicViewHolder)viewHolder).picImage, picUrl);
            ((PicViewHolder)viewHolder).picImage.setTag(picUrl);
        }


        ((PicViewHolder)viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ClickGuard().isFastClick(v.getId())) return;
                // The pager receives the whole URL list and the index of the tapped picture.
                ImagePagerActivity.launch(context, pics, position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every cell uses one layout, since getItemViewType is not overridden.
        return new PicViewHolder(inflater.inflate(R.layout.item_circle_pic_list, parent, false));

    }


    /*****************
     * HOLDER
     *****************/
    public class PicViewHolder extends RecyclerView.ViewHolder{

        public ImageView picImage;
        public CardView picCard;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.iv_pic);
            picCard = itemView.findViewById(R.id.cv_pic);
        }
    }

}
