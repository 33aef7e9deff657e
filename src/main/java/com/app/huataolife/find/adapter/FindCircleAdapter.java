/*
 * Shows a feed of dynamic posts in a RecyclerView: setData copies the list, and onBindViewHolder
 * fills each row with author, level badge, avatar, text, time, like and comment counts and media,
 * then wires its click handlers. Avatar, content-text and row clicks share one lastClickTime, so
 * together they open at most one screen per second, while the more icon and the like area go
 * through ClickGuard instead. Like taps change the DynamicInfo and the row at once and then report
 * to the CircleActionListener given to setListener; the more icon hands off to FindActions menus.
 */
package com.app.huataolife.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.utils.ViewUtils;
import com.app.huataolife.R;
import com.app.huataolife.find.activity.AllCommentActivity;
import com.app.huataolife.find.activity.PersonalActivity;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.XGridLayoutManager;
import com.app.huataolife.view.moretext.ListMoreTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.core.UserSession;
import com.app.huataolife.view.moretext.MyClickSpan;
import app.update.DeviceBrand;
import common.base.app.util.ClickGuard;
import app.update.AppVersion;
import app.update.ContextProvider;
import app.update.ImageLoader;
import app.base.core.util.media.MediaHelper;
import app.trade.action.FindActions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FindCircleAdapter extends RecyclerView.Adapter {
    private List<DynamicInfo> dynamicList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private int viewType;

    public FindCircleAdapter(Context context, int viewType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.viewType = viewType;
    }

    //防抖动动特征符
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between navigations from avatar, content-text and row clicks.
     * lastClickTime holds the last accepted click and is shared by all rows, so an avatar tap at 0
     * ms blocks a row tap at 600 ms but not one at 1000 ms.
     */
    private static final int CLICK_INTERVAL = 1000;
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<DynamicInfo> lists){
        // A null list is ignored and the current rows stay. Otherwise the rows are copied into the
        // adapter's own list, so later changes to the caller's list do not show until setData is
        // called again.
        if (lists == null) return;
        dynamicList.clear();
        dynamicList.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dynamicList == null ? 0 : dynamicList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is passed in.
        return new CircleViewHolder(inflater.inflate(R.layout.item_find_follow_circle, parent, false));
    }

    /**
     * Callbacks for the host: onItemClick runs on every row tap, and onLikeClick runs after the
     * like state in the item and the row has already been flipped.
     */
    public interface CircleActionListener {
        void onItemClick(DynamicInfo circleInfo, int position);

        void onLikeClick(DynamicInfo circleInfo, int position);
    }
    private CircleActionListener listener;
    public void setListener(CircleActionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Position indexes dynamicList directly; a null entry returns early and leaves the
        // recycled holder showing its previous row.
        DynamicInfo item = dynamicList.get(position);
        if (item == null) return;
        final CircleViewHolder viewHolder = (CircleViewHolder) holder;
        viewHolder.nameText.setText(item.getNickname());
        // Levels 0 to 3 each pick a badge. Any other level sets nothing, so a recycled holder
        // keeps the badge of the row it showed before.
        if(item.getMemberLevel() == 0){
            viewHolder.typeIcon.setImageResource(R.mipmap.icon_ht_partner_new);
        }else  if(item.getMemberLevel() == 1){
            viewHolder.typeIcon.setImageResource(R.mipmap.icon_ht_partner_tp);
        }else  if(item.getMemberLevel() == 2){
            viewHolder.typeIcon.setImageResource(R.mipmap.icon_ht_partner_yp);
        }else  if(item.getMemberLevel() == 3){
            viewHolder.typeIcon.setImageResource(R.mipmap.icon_ht_partner_jp);
        }
        //头像未变化时不重复加载
        if(!item.getHeadImage().equals(viewHolder.avatar.getTag())){
            // The tag records the URL last requested for this view. It is cleared before the load
            // and set afterwards, so a recycled holder whose tag already equals the new head image
            // skips the reload.
            viewHolder.avatar.setTag(null);
            ImageLoader.loadImage(context,viewHolder.avatar,item.getHeadImage());
            viewHolder.avatar.setTag(item.getHeadImage());
        }
        // Empty text hides the view rather than leaving it as it was, because holders are reused.
        // Non-empty text gets a span listener that opens the comment screen for this item and
        // position under the shared one-second gate.
        if (!TextUtils.isEmpty(item.getContent())) {
            viewHolder.contentText.setText(item.getContent());
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setOnAllSpanClickListener(new MyClickSpan.OnAllSpanClickListener() {
                @Override
                public void onClick(@Nullable View widget) {
                    if (System.currentTimeMillis() - lastClickTime >= CLICK_INTERVAL) {
                        lastClickTime = System.currentTimeMillis();
                        // 执行点击事件
                        AllCommentActivity.start(ContextProvider.getTopActivity(),item,position);
                    }
                }
            });
        }else {
            viewHolder.contentText.setVisibility(View.GONE);
        }
        String cretaeTime = AppVersion.formatTime(item.getCreateTime());
        viewHolder.timeText.setText(cretaeTime);
        // An isLike of 1 draws the highlighted icon and main colour; every other value draws the
        // grey state.
        if(item.getIsLike() == 1){
            viewHolder.thumbsIcon.setImageResource(R.mipmap.icon_circle_thumbs_l);
            viewHolder.thumbsCountText.setTextColor(ContextCompat.getColor(context,R.color.main_color));
        }else {
            viewHolder.thumbsIcon.setImageResource(R.mipmap.icon_circle_thumbs_g);
            viewHolder.thumbsCountText.setTextColor(ContextCompat.getColor(context,R.color.color_646464));
        }
        viewHolder.thumbsCountText.setText(String.valueOf(item.getLikesNumber()));
        viewHolder.commentCountText.setText(String.valueOf(item.getCommentNumber()));
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile for this item, under the same gate as the content and
                // row clicks.
                if (System.currentTimeMillis() - lastClickTime >= CLICK_INTERVAL) {
                    lastClickTime = System.currentTimeMillis();
                    // 执行点击事件
                    PersonalActivity.start(ContextProvider.getTopActivity(),item);
                }
            }
        });

        // Sets the more icon to 40 by 40 dp, converted to pixels for this context, on every bind.
        DeviceBrand.setViewSize(viewHolder.moreIcon, DeviceBrand.dpToPx(context,40f),DeviceBrand.dpToPx(context,40f));
        viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(new ClickGuard().isRapidClick(v.getId())){
                    return;
                }

                // The menu depends on ownership: when the post's htUserId equals the logged-in
                // user's id the moment menu is shown, otherwise the follow menu. With no stored
                // user, nothing happens.
                UserInfo userBean = UserSession.getUserInfo(ContextProvider.getTopActivity());
                if (userBean != null) {
                    if (Objects.equals(item.getHtUserId(), userBean.getId())) {
                        FindActions.getInstance().showMomentMenu(item,position);
                    } else {
                        FindActions.getInstance().showFollowMenu(context,item, position);
                    }
                }
            }
        });
        // Sets the like area to 30 and 50 dp, converted to pixels.
        DeviceBrand.setViewSize(viewHolder.thumbsLayout, DeviceBrand.dpToPx(context,30f),DeviceBrand.dpToPx(context,50f));
        viewHolder.thumbsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(new ClickGuard().isRapidClick(v.getId())){
                    return;
                }
                // The like is toggled locally before the listener is told. With isLike 0 and 5
                // likes, a tap gives isLike 1 and shows 6; a second tap returns to 0 and 5. Any
                // isLike other than 0 counts as liked here and is cleared.
                int thumbsCount = item.getLikesNumber();
                if (item.getIsLike() == 0) {
                    item.setIsLike(1);
                    viewHolder.thumbsIcon.setImageResource(R.mipmap.icon_circle_thumbs_l);
                    item.setLikesNumber(thumbsCount + 1);
                    viewHolder.thumbsCountText.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                } else {
                    item.setIsLike(0);
                    viewHolder.thumbsIcon.setImageResource(R.mipmap.icon_circle_thumbs_g);
                    item.setLikesNumber(thumbsCount - 1);
                    viewHolder.thumbsCountText.setTextColor(ContextCompat.getColor(context,R.color.color_646464));
                }
                viewHolder.thumbsCountText.setText("" + item.getLikesNumber());
                if (listener != null) {
                    listener.onLikeClick(item, position);
                }
            }
        });

        // Passes the row view and 2000 ms to ViewUtils.postClickInterval before the row's click
        // listener is set.
        ViewUtils.postClickInterval(holder.itemView,2000L);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified on every row tap, before the one-second gate that
                // guards opening the comment screen and regardless of it.
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
                if (System.currentTimeMillis() - lastClickTime >= CLICK_INTERVAL) {
                    lastClickTime = System.currentTimeMillis();
                    // 执行点击事件
                    AllCommentActivity.start(ContextProvider.getTopActivity(), item, position);
                }
            }
        });

        // MediaHelper.bindMedia lays out the media only when the item has an image value.
        // Otherwise both the picture list and the video container are hidden, so a recycled row
        // shows no media.
        if (!TextUtils.isEmpty(item.getImage())) {
            MediaHelper.bindMedia(context,item,viewHolder.picList,viewHolder.videoLayout,viewHolder.previewImage);
            // Touches on the picture grid are passed to the row's own onTouchEvent, so a tap on
            // the grid can also run the row's click listener.
            viewHolder.picList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motion) {
                    return viewHolder.itemView.onTouchEvent(motion);
                }
            });
        } else {
            viewHolder.picList.setVisibility(View.GONE);
            viewHolder.videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once per holder, so later binds reuse the same references.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView avatar;
        public TextView nameText;
        public ImageView typeIcon;
        public ListMoreTextView contentText;
        public FixRecyclerView picList;
        public RelativeLayout videoLayout, commentLayout, thumbsLayout;
        public ImageView previewImage, thumbsIcon,moreIcon;
        public TextView timeText, thumbsCountText, commentCountText;
        public int position;
        public CircleViewHolder(final View view) {
            super(view);
            avatar = view.findViewById(R.id.userIcon);
            nameText = view.findViewById(R.id.tv_name);
            typeIcon = view.findViewById(R.id.iv_type);
            contentText = view.findViewById(R.id.etv_content);
            picList = view.findViewById(R.id.rv_pic);
            videoLayout = view.findViewById(R.id.video_layout);
            previewImage = view.findViewById(R.id.iv_preview);
            timeText = view.findViewById(R.id.tv_time);
            commentLayout = view.findViewById(R.id.comment_layout);
            thumbsLayout = view.findViewById(R.id.thumbs_layout);
            thumbsIcon = view.findViewById(R.id.iv_thumbs);
            thumbsCountText = view.findViewById(R.id.tv_thumbs);
            commentCountText = view.findViewById(R.id.tv_comment);
            moreIcon = view.findViewById(R.id.iv_more);
        }
    }

    /**
     * Gives the picture list a three-column grid and a new PicCircleListAdapter on each call, then
     * hands it the picture list.
     */
    private void bindPics(List<String> lists, FixRecyclerView list){
        list.setLayoutManager(new XGridLayoutManager(context,3));
        PicCircleListAdapter adapter = new PicCircleListAdapter(context);
        list.setAdapter(adapter);
        adapter.setPics(lists);
    }
}
