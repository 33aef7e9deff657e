/*
 * Wraps a root view and finds children by id through a SparseArray cache, so repeated lookups skip
 * findViewById. Each setter finds the child, casts it to the widget type it needs and returns
 * this, so calls can be chained. A child of another type throws ClassCastException. An id with no
 * view under root makes the setter throw NullPointerException.
 */
package app.core.base.view;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 持有一个条目根视图，按 id 查找并缓存子视图；每个 setter 返回自身，可链式调用。
 */
public class ViewHelper {

    private final View root;
    /**
     * View cache keyed by id. A stored null is treated as a miss and looked up again.
     */
    private final SparseArray<View> views = new SparseArray<>();

    /**
     * recursive 为 true 时 ids 之外的视图也在整棵树中查找；否则预先缓存给出的 ids。
     */
    public ViewHelper(View root, boolean recursive, int[] ids) {
        this.root = root;
        // recursive is used only to decide whether the given ids are fetched up front; later
        // lookups go through findViewById, which searches the whole tree under root.
        if (!recursive && ids != null) {
            for (int id : ids) {
                views.put(id, root.findViewById(id));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A miss, including an id cached as null, falls back to findViewById and stores the
        // result.
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong expected type fails only when the caller uses the
        // result.
        return (T) view;
    }

    /**
     * Same lookup as findView, typed as a plain View.
     */
    public View getView(int viewId) {
        return findView(viewId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewAt(int index) {
        // Indexes root's direct children. root must be a ViewGroup, and an index out of range
        // yields null from getChildAt.
        return (T) ((ViewGroup) root).getChildAt(index);
    }

    public ViewHelper getViewHelper(int viewId) {
        // Builds a new helper rooted at that child, with its own empty cache.
        return new ViewHelper(findView(viewId), true, null);
    }

    public ViewHelper setTag(int viewId, Object tag) {
        findView(viewId).setTag(tag);
        return this;
    }

    public ViewHelper setTagWithKey(int viewId, int key, Object tag) {
        // Android requires the key to be a resource id; any other key makes setTag throw
        // IllegalArgumentException.
        findView(viewId).setTag(key, tag);
        return this;
    }

    public ViewHelper setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    public ViewHelper setTextRes(int viewId, int textId) {
        ((TextView) findView(viewId)).setText(textId);
        return this;
    }

    public ViewHelper setTextColor(int viewId, int textColor) {
        ((TextView) findView(viewId)).setTextColor(textColor);
        return this;
    }

    /**
     * The arguments reach TextView.setTextSize in swapped order, unit first, then size.
     */
    public ViewHelper setTextSize(int viewId, float textSize, int units) {
        ((TextView) findView(viewId)).setTextSize(units, textSize);
        return this;
    }

    public ViewHelper setTypeface(int viewId, Typeface typeface) {
        ((TextView) findView(viewId)).setTypeface(typeface);
        return this;
    }

    /**
     * 给多个 TextView（按 id）设置同一字体。
     */
    public ViewHelper setTypefaceStyles(Typeface typeface, int... viewIds) {
        // Each id is cast to TextView in turn; a bad id throws and leaves the later ids unset.
        for (int viewId : viewIds) {
            setTypeface(viewId, typeface);
        }
        return this;
    }

    /**
     * Works for any Checkable, not only CompoundButton.
     */
    public ViewHelper setChecked(int viewId, boolean chk) {
        ((Checkable) findView(viewId)).setChecked(chk);
        return this;
    }

    @SuppressWarnings("unchecked")
    public ViewHelper setAdapter(int viewId, Adapter adapter) {
        ((AdapterView<Adapter>) findView(viewId)).setAdapter(adapter);
        return this;
    }

    public ViewHelper setAlpha(int viewId, float alpha) {
        findView(viewId).setAlpha(alpha);
        return this;
    }

    public ViewHelper setBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHelper setBackgroundRes(int viewId, int backgroundRes) {
        findView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHelper setSelected(int viewId, boolean selected) {
        findView(viewId).setSelected(selected);
        return this;
    }

    public ViewHelper setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) findView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public ViewHelper setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) findView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public ViewHelper setImageRes(int viewId, int drawableRes) {
        ((ImageView) findView(viewId)).setImageResource(drawableRes);
        return this;
    }

    public ViewHelper setProgress(int viewId, int progress) {
        ((ProgressBar) findView(viewId)).setProgress(progress);
        return this;
    }

    public ViewHelper setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) findView(viewId)).setOnCheckedChangeListener(listener);
        return this;
    }

    public ViewHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHelper setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        findView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public ViewHelper setOnTouchListener(int viewId, View.OnTouchListener listener) {
        findView(viewId).setOnTouchListener(listener);
        return this;
    }

    public ViewHelper setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        ((AdapterView<?>) findView(viewId)).setOnItemClickListener(listener);
        return this;
    }

    public ViewHelper setOnItemLongClickListener(int viewId, AdapterView.OnItemLongClickListener listener) {
        ((AdapterView<?>) findView(viewId)).setOnItemLongClickListener(listener);
        return this;
    }

    public ViewHelper setOnItemSelectedListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        ((AdapterView<?>) findView(viewId)).setOnItemSelectedListener(listener);
        return this;
    }

    public ViewHelper setVisibility(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHelper setPadding(int viewId, int left, int top) {
        View view = findView(viewId);
        // Only left and top change; right and bottom are read back from the view and kept.
        view.setPadding(left, top, view.getPaddingRight(), view.getPaddingBottom());
        return this;
    }

    public ViewHelper setRotation(int viewId, float rotation) {
        findView(viewId).setRotation(rotation);
        return this;
    }
}
