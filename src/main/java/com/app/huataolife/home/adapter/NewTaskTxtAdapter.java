/*
 * Lists PostersTitle entries as selectable text rows, one item_share_new_task_text view each.
 * setTxtList copies the entries in and refreshes every row. Binding sets the title and copies the
 * entry's isSelect flag onto the view's selected state, so state-based styling in the layout can
 * mark the chosen title. After the ClickGuard check, a tap passes the bound position to the
 * NewTaskItemClickListener. The adapter never changes selection itself, so a caller that flips
 * isSelect must refresh the adapter to see the change.
 */
package com.app.huataolife.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.PostersTitle;

import common.base.app.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人任务来源
 * */
public class NewTaskTxtAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Adapter-owned list, empty until setTxtList is called; the entries are the caller's own
     * objects, because addAll copies references.
     */
    private List<PostersTitle> txtList = new ArrayList<>();
    private Context context;
    private NewTaskItemClickListener onItemClickListener;

    public interface NewTaskItemClickListener {
        void onItemClick(int position);
    }

    public NewTaskTxtAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTxtList(List<PostersTitle> list) {
        // A null argument keeps the current titles; an empty list clears them.
        if (list == null) {
            return;
        }
        this.txtList.clear();
        this.txtList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(NewTaskItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return txtList == null ? 0 : txtList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PostersTitle info = txtList.get(position);
        if (info == null) {
            return;
        }
        NewTaskTxtViewHolder viewHolder = (NewTaskTxtViewHolder) holder;
        viewHolder.titleView.setText(info.getTitle());

        // Both branches set the state explicitly because views are recycled; otherwise a row could
        // keep the selected state of its previous title.
        if (info.isSelect()){
            viewHolder.titleView.setSelected(true);
        }else {
            viewHolder.titleView.setSelected(false);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ClickGuard().isFastClick(v.getId())){
                    return;
                }
                if (onItemClickListener != null){
                    // The position is the one captured when the row was bound.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewTaskTxtViewHolder(inflater.inflate(R.layout.item_share_new_task_text,parent,false));
    }

    /**
     * 来源标题
     * */
    public class NewTaskTxtViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public NewTaskTxtViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_cover);
        }
    }
}
