/*
 * Binds MessageInfo entries to item_list_msg_setting rows, filling in the title, content and
 * creation time. Storage, getItem and holder creation come from SimpleAdapter: onCreateViewHolder
 * simply calls the superclass, and createItemView supplies the row layout. Each bind reaches the
 * row's views through the holder's helper, looking them up by id.
 */
package com.app.huataolife.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.huataolife.R;
import com.app.huataolife.adapter.SimpleAdapter;
import com.app.huataolife.holder.SimpleViewHolder;
import com.app.huataolife.pojo.ht.MessageInfo;

import common.base.app.util.ClickGuard;

/**
 * 消息列表页
 * */
public class MsgAdapter extends SimpleAdapter<MessageInfo, SimpleViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    public MsgAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // getItem comes from SimpleAdapter; a null result skips binding and leaves the row as it
        // was last bound.
        MessageInfo info = getItem(position);
        if (info == null) {
            return;
        }
        // The casts require the layout's ids to be TextViews and a LinearLayout; any other view
        // type under those ids throws ClassCastException.
        TextView contentView = (TextView) holder.getHelper().getView(R.id.tv_content);
        TextView timeView = (TextView) holder.getHelper().getView(R.id.tv_time);
        TextView titleView = (TextView) holder.getHelper().getView(R.id.tv_title);
        LinearLayout layout = (LinearLayout) holder.getHelper().getView(R.id.ll_root);
        titleView.setText(info.getTitle());
        contentView.setText(info.getContent());
        // The creation time is shown exactly as returned, with no formatting here.
        timeView.setText(info.getCreateTime());

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ClickGuard().isFastClick(v.getId())){
                    return;
                }
            }
        });
    }
    /**
     * 创建Item的布局视图
     *
     * @param inflater 布局加载器
     * @param parent   父容器
     * @param viewType
     * @return Item视图
     */
    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the row itself.
        return inflater.inflate(R.layout.item_list_msg_setting, parent, false);
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
