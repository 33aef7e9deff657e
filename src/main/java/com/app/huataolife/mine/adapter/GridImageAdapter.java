/*
 * Shows picked LocalMedia images in a grid, followed by one extra add cell while there are fewer
 * images than maxSelectNum. The add cell sits at index medias.size(), so getItemViewType and
 * getItemCount together decide whether it appears. Tapping the add cell calls the add listener
 * from the constructor. A picture cell loads the compressed path when the image has one and the
 * original path otherwise, and can show a delete button and forward taps. Deleting removes the
 * entry from the list passed to setMedia, updates the grid and then calls the delete listener.
 */
package com.app.huataolife.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.luck.picture.lib.entity.LocalMedia;

import app.update.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public OnItemClickListener itemClickListener;
    public OnItemDeleteListener deleteListener;
    /**
     * False by default; when true, picture cells skip the delete button, the image load and the
     * click handler altogether.
     */
    private boolean readOnly;

    /**
     * The add listener is called without a null check when the add cell is tapped, so it must be
     * non-null.
     */
    public GridImageAdapter(Context context, OnAddClickListener onAddClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addListener = onAddClickListener;
    }

    private List<LocalMedia> medias = new ArrayList<>();
    private LayoutInflater inflater;
    private OnAddClickListener addListener;
    private Context context;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    //最大添加图片数量
    private int maxSelectNum = 9;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout deleteView;
        public TextView durationText;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.fiv);
            deleteView = (LinearLayout) view.findViewById(R.id.ll_del);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
        }
    }


    /**
     * Both branches give medias.size(), so the add cell is always the index just past the last
     * image; with 3 images, position 3 is the add cell.
     */
    private boolean isAddPosition(int position) {
        int index = medias.size() == 0 ? 0 : medias.size();
        return position == index;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final int type = getItemViewType(position);
        if (type == TYPE_ADD) {
            // INVISIBLE rather than GONE, so the add cell keeps the same layout as the picture
            // cells.
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
            viewHolder.imageView.setImageResource(R.mipmap.item_image_add);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddClick();
                }
            });
        } else {
            if (!readOnly) {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when the cell was bound,
                        // so it stays right after earlier removals; -1 means the holder is not
                        // laid out and nothing is removed.
                        int index = viewHolder.getLayoutPosition();
                        if (medias != null && medias.size() > 0 && index != -1) {
                            // This also shrinks the caller's list, because setMedia stores the
                            // caller's reference.
                            medias.remove(index);
                            notifyItemRemoved(index);
                            // Rebinds the cells that follow so that their positions and the add
                            // cell update; for example, deleting index 1 of 3 rebinds from index 1
                            // for 2 cells.
                            notifyItemRangeChanged(index, medias.size());
                            // Removing the last image redraws the whole grid, leaving only the add
                            // cell.
                            if (medias.size() == 0) {
                                notifyDataSetChanged();
                            }
                            if (deleteListener != null) {
                                deleteListener.onDelete(index);
                            }
                        }
                    }
                });

                // The image uses the position given to this bind.
                LocalMedia media = medias.get(position);
                String path = "";
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                if (media.isCompressed()) {
                    // Sizes are logged in whole kilobytes by integer division; File.length gives 0
                    // for a path that does not exist.
                    Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                    Log.i("压缩地址::", media.getCompressPath());
                }
                Log.i("原图 image result:", new File(media.getPath()).length() / 1024 + "k");
                Log.i("原图地址::", media.getPath());
                ImageLoader.loadImage(context, viewHolder.imageView, path);
                // Only cells bound after setItemClickListener get a tap handler.
                if (itemClickListener != null) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = viewHolder.getAdapterPosition();
                            // A negative adapter position means the cell is being removed, and the
                            // tap is ignored.
                            if (adapterPosition >= 0) {
                                itemClickListener.onItemClick(adapterPosition, v);
                            }
                        }
                    });
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_gv_filter_image, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setMedia(List<LocalMedia> medias) {
        // Stores the caller's list itself, not a copy; later deletions change it.
        this.medias = medias;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // With the default cap of 9, 4 images give 5 cells including the add cell, and 9 images
        // give 9 cells with no add cell.
        return medias.size() < maxSelectNum ? medias.size() + 1 : medias.size();
    }

    /**
     * The grid is not redrawn here; the new cap takes effect on the next redraw.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemDeleteListener {
        void onDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
