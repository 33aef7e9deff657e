/*
 * Feeds a RecyclerView that shows one post in a header row, followed by its comments or by a
 * single empty-state row when there are no comments. The caller passes the post to the constructor
 * and later calls updateData with the comment list, the post and a count, which redraws the whole
 * list. getItemViewType sorts positions into head, comment or empty types, and onCreateViewHolder
 * inflates a layout for each type. onBindViewHolder fills each row, shifting comment positions
 * back by one to make room for the header. Tapping the header avatar opens the poster's page, and
 * tapping the like area flips the post's like state in place and reports it through FindActions.
 */
package com.app.huataolife.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.find.activity.PersonalActivity;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.view.FixRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.trade.action.FindActions;
import app.update.AppVersion;
import app.update.ContextProvider;
import common.base.app.util.ClickGuard;
import app.update.ImageLoader;
import app.base.core.util.media.MediaHelper;

import java.util.ArrayList;
import java.util.List;

public class FindCommentAdapter extends RecyclerView.Adapter {
    /**
     * 多条目点击事件返回接口
     * pos  点击事件条目索引
     */
    public interface OnCommentClickListener {
        void onCommentClick(int pos);
    }

    /**
     * 点击事件返回接口
     */
    private OnCommentClickListener commentClickListener;

    /**
     * Post shown in the header row. updateData replaces it, and the like handler changes its like
     * flag and like count in place, so the header shows those edits on its next bind.
     */
    private DynamicInfo dynamicInfo;

    /**
     * 防快速点击
     */
    private long lastClickTime = 0;

    /**
     * 防快速点击间隔时间
     */
    private static final int CLICK_INTERVAL = 1000;

    /**
     * 数据
     */
    private List<DynamicInfo> comments = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder, so the
     * two methods must agree; the empty type is produced only while the comment list is empty.
     */
    private int TYPE_HEAD = 1;  // 列表头部条目类型
    private int TYPE_COMMENT = 2;   // 列表评论条目类型
    private int TYPE_EMPTY = 3;     // 列表为空时展示类型

    /**
     * Total shown in the header as "评论 n". It comes from updateData and is not derived from the
     * size of the comment list, so the label can differ from the number of rows loaded.
     */
    private int commentCount = 0;

    /**
     * Comments start empty, so until updateData runs the list shows the header for the given post
     * plus the empty-state row.
     */
    public FindCommentAdapter(Context context, DynamicInfo dynamicInfo){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.dynamicInfo = dynamicInfo;
    }

    // 列表更新数据
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<DynamicInfo> datas, DynamicInfo dynamicInfo, int commentCount){
        // Replaces the header post, the count and the whole comment list, then redraws every row.
        // datas must not be null, because ArrayList.addAll throws on a null collection.
        this.dynamicInfo = dynamicInfo;
        this.commentCount = commentCount;
        // The adapter keeps its own list, so later changes to the caller's list do not reach the
        // rows until the next updateData call.
        comments.clear();
        comments.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener){
        commentClickListener = onCommentClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra row is always reserved for the header. With no comments the count is 2 (header
        // plus empty row); with 5 comments it is 6.
        return comments.size() == 0 ? 2 : comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A count of 2 occurs both with no comments and with exactly one comment, so position 1
        // checks the list size: an empty list gives the empty type and one comment gives the
        // comment type.
        if (getItemCount() == 2){
            if (position == 0) return TYPE_HEAD;
            else if (position == 1){
                if (comments.size() == 0){
                    return TYPE_EMPTY;
                }else {
                    return TYPE_COMMENT;
                }
            }else {
                return TYPE_COMMENT;
            }
        }else {
            if (position == 0) return TYPE_HEAD;
            // Past position 0 every row maps to a comment, so position p shows comment p - 1.
            return TYPE_COMMENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // The empty row only needs its container made visible; it carries no data.
        if (viewHolder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) viewHolder).rlEmpty.setVisibility(View.VISIBLE);
        }
        /*
        * 头部条目
        * */
        if (viewHolder instanceof HeadViewHolder){

            // Without a post, binding stops here and the header keeps whatever a recycled holder
            // last showed.
            if (dynamicInfo == null) return;

            ((HeadViewHolder) viewHolder).nickname.setText(dynamicInfo.getNickname());
            ImageLoader.loadAvatar(context, ((HeadViewHolder) viewHolder).avatar, dynamicInfo.getHeadImage());

            // Levels 0 to 3 each pick an icon; any other level leaves the icon as it was.
            if (dynamicInfo.getMemberLevel() == 0){
                ((HeadViewHolder) viewHolder).levelIcon.setImageResource(R.mipmap.icon_ht_partner_new);
            }else if (dynamicInfo.getMemberLevel() == 1){
                ((HeadViewHolder) viewHolder).levelIcon.setImageResource(R.mipmap.icon_ht_partner_tp);
            }else if (dynamicInfo.getMemberLevel() == 2){
                ((HeadViewHolder) viewHolder).levelIcon.setImageResource(R.mipmap.icon_ht_partner_yp);
            }else if (dynamicInfo.getMemberLevel() == 3){
                ((HeadViewHolder) viewHolder).levelIcon.setImageResource(R.mipmap.icon_ht_partner_jp);
            }

            ((HeadViewHolder) viewHolder).content.setText(dynamicInfo.getContent());
            // Empty or null content hides the text view so that it takes no space.
            if (!TextUtils.isEmpty(dynamicInfo.getContent())){
                ((HeadViewHolder) viewHolder).content.setVisibility(View.VISIBLE);
            }else {
                ((HeadViewHolder) viewHolder).content.setVisibility(View.GONE);
            }

            ((HeadViewHolder) viewHolder).time.setText(AppVersion.formatTime(dynamicInfo.getCreateTime()));

            // A like flag of 1 selects the thumb icon and colours the count with the main colour;
            // any other value shows the grey colour.
            if (dynamicInfo.getIsLike() == 1){
                ((HeadViewHolder) viewHolder).thumbsIcon.setSelected(true);
                ((HeadViewHolder) viewHolder).thumbsCount.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            }else {
                ((HeadViewHolder) viewHolder).thumbsIcon.setSelected(false);
                ((HeadViewHolder) viewHolder).thumbsCount.setTextColor(ContextCompat.getColor(context, R.color.color_646464));
            }
            ((HeadViewHolder) viewHolder).thumbsCount.setText("赞 "+dynamicInfo.getLikesNumber());

            ((HeadViewHolder) viewHolder).commentCountText.setText("评论 "+commentCount);

            // The post's media goes to MediaHelper together with the picture list, the video
            // container and the preview icon from the header layout.
            MediaHelper.bindMedia(context, dynamicInfo, ((HeadViewHolder) viewHolder).picList, ((HeadViewHolder) viewHolder).videoLayout, ((HeadViewHolder) viewHolder).previewIcon);

            ((HeadViewHolder) viewHolder).avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 1000 ms of the last accepted avatar tap are ignored. For
                    // example, a tap at 5000 ms is accepted and one at 5600 ms is dropped, since
                    // 600 is less than 1000.
                    if ((System.currentTimeMillis() - lastClickTime) < CLICK_INTERVAL) return;
                    lastClickTime = System.currentTimeMillis();
                    PersonalActivity.start(ContextProvider.getContext(),dynamicInfo);
                }
            });

            ((HeadViewHolder) viewHolder).thumbsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps on this view id, as judged by ClickGuard, are dropped
                    // before any state changes.
                    if (new ClickGuard().isFastClick(v.getId())) {
                        return;
                    }
                    // Flips the like state on the shared post object and updates the icon, colour
                    // and label directly, without rebinding. For example, an unliked post with 5
                    // likes becomes liked with 6 and shows "赞 6", and tapping again returns it to
                    // 5.
                    int likesCount = dynamicInfo.getLikesNumber();
                    if (dynamicInfo.getIsLike() == 0){
                        dynamicInfo.setIsLike(1);
                        ((HeadViewHolder) viewHolder).thumbsIcon.setSelected(true);
                        dynamicInfo.setLikesNumber(likesCount+1);
                        ((HeadViewHolder) viewHolder).thumbsCount.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    }else {
                        dynamicInfo.setIsLike(0);
                        ((HeadViewHolder) viewHolder).thumbsIcon.setSelected(false);
                        dynamicInfo.setLikesNumber(likesCount-1);
                        ((HeadViewHolder) viewHolder).thumbsCount.setTextColor(ContextCompat.getColor(context, R.color.color_646464));
                    }
                    ((HeadViewHolder) viewHolder).thumbsCount.setText("赞 "+dynamicInfo.getLikesNumber());

                    // The value sent is read after the flip, so FindActions receives 0 when the
                    // post has just been liked and 1 when it has just been unliked.
                    FindActions.getInstance().thumbMoment(dynamicInfo.getIsLike() != 1 ? 1 : 0, dynamicInfo);
                }
            });

        }

        /*
         * 评论条目
         * */
        if (viewHolder instanceof CommentViewHolder){

            // A comment holder bound while the list is empty shows nothing.
            if (comments.size() == 0) return;

            // 第一个条目为头部，position 需要减去1才是数据条目
            int pos = position - 1;
            if (comments.size() == 0) pos = position;
            // The header occupies position 0, so position 3 reads comment index 2. This local
            // variable shadows the header field dynamicInfo with the comment's own data.
            DynamicInfo dynamicInfo = comments.get(pos);
            if (dynamicInfo == null) return;


            ((CommentViewHolder)viewHolder).nickname.setText(dynamicInfo.getNickname());
            ImageLoader.loadAvatar(context, ((CommentViewHolder)viewHolder).avatar, dynamicInfo.getHeadImage());

            ((CommentViewHolder)viewHolder).content.setText(dynamicInfo.getContent());
            if (!TextUtils.isEmpty(dynamicInfo.getContent())){
                ((CommentViewHolder)viewHolder).content.setVisibility(View.VISIBLE);
            }else {
                ((CommentViewHolder)viewHolder).content.setVisibility(View.GONE);
            }

            // Same level-to-icon mapping as the header: only levels 0 to 3 set an icon, and other
            // values leave it unchanged.
            if (dynamicInfo.getMemberLevel() == 0){
                ((CommentViewHolder)viewHolder).levelIcon.setImageResource(R.mipmap.icon_ht_partner_new);
            }else if (dynamicInfo.getMemberLevel() == 1){
                ((CommentViewHolder)viewHolder).levelIcon.setImageResource(R.mipmap.icon_ht_partner_tp);
            }else if (dynamicInfo.getMemberLevel() == 2){
                ((CommentViewHolder)viewHolder).levelIcon.setImageResource(R.mipmap.icon_ht_partner_yp);
            }else if (dynamicInfo.getMemberLevel() == 3){
                ((CommentViewHolder)viewHolder).levelIcon.setImageResource(R.mipmap.icon_ht_partner_jp);
            }
            ((CommentViewHolder)viewHolder).time.setText(AppVersion.formatTime(dynamicInfo.getCreateTime()));

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type code from getItemViewType gets its own layout; an unrecognised code falls back
        // to the comment layout.
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_my_all_comment_head, parent, false));
        }else if (viewType == TYPE_COMMENT) {
            return new CommentViewHolder(inflater.inflate(R.layout.item_circle_comment, parent, false));
        }else if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.common_item_empty_view, parent, false));
        }else {
            return new CommentViewHolder(inflater.inflate(R.layout.item_circle_comment, parent, false));
        }

    }


    /*****************
     * HEAD
     * 头部条目
     *****************/
    public class HeadViewHolder extends RecyclerView.ViewHolder{

        public RoundedImageView avatar;
        public TextView nickname, content, time, thumbsCount, commentCountText;
        public ImageView thumbsIcon, levelIcon, previewIcon;
        public RelativeLayout thumbsLayout, videoLayout;
        public FixRecyclerView picList;

        /**
         * View lookups run once when the holder is created, and onBindViewHolder reuses these
         * references for every post bound later.
         */
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.userIcon);
            nickname = itemView.findViewById(R.id.tv_name);
            levelIcon = itemView.findViewById(R.id.iv_type);
            content = itemView.findViewById(R.id.etv_content);
            picList = itemView.findViewById(R.id.rv_pic);
            previewIcon = itemView.findViewById(R.id.iv_preview);
            videoLayout = itemView.findViewById(R.id.video_layout);
            time = itemView.findViewById(R.id.tv_time);
            commentCountText = itemView.findViewById(R.id.tv_comment);
            thumbsIcon = itemView.findViewById(R.id.iv_thumbs);
            thumbsCount = itemView.findViewById(R.id.tv_thumbs);
            thumbsLayout = itemView.findViewById(R.id.thumbs_layout);
        }
    }


    /*****************
     * COMMENT
     * 评论条目
     *****************/
    public class CommentViewHolder extends RecyclerView.ViewHolder{

        public RoundedImageView avatar;
        public TextView nickname, content, time;
        public ImageView levelIcon;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.userIcon);
            nickname = itemView.findViewById(R.id.tv_name);
            levelIcon = itemView.findViewById(R.id.iv_type);
            content = itemView.findViewById(R.id.etv_content);
            time = itemView.findViewById(R.id.tv_time);
        }
    }


    /*****************
     * EMPTY
     * 列表为空时的展示
     *****************/
    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout rlEmpty;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            rlEmpty = itemView.findViewById(R.id.rl_empty);
        }
    }

}
