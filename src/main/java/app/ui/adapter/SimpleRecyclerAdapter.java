/*
 * Base RecyclerView adapter that creates every item as a SimpleViewHolder and lets subclasses fill
 * items through view-setter shortcuts. onBindViewHolder with payloads first stores the bound
 * holder's ViewHelper in a field, then calls the RecyclerView default, which forwards to the
 * two-argument onBindViewHolder a subclass implements. Every setter, finder and getViewHelper
 * delegates to that stored helper, so each call acts on the views of the holder most recently
 * bound, and calling them before the first bind dereferences a null field and throws
 * NullPointerException.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.holder.SimpleViewHolder;

import app.core.base.view.ViewHelper;

import java.util.List;

public abstract class SimpleRecyclerAdapter<VH extends SimpleViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Set once by a constructor and handed to createItemView for every new item view.
     */
    private LayoutInflater inflater;

    /**
     * Replaced on each bind and shared by all delegating methods, so they are valid only for the
     * holder currently being bound.
     */
    private ViewHelper viewHelper;

    /**
     * Each setter returns a ViewHelper, so further calls can be chained on the returned helper.
     */
    public ViewHelper setTag(@IdRes int viewId, Object tag) {
        return viewHelper.setTag(viewId, tag);
    }

    public ViewHelper setTextRes(@IdRes int viewId, @StringRes int textId) {
        return viewHelper.setTextRes(viewId, textId);
    }

    public ViewHelper setText(@IdRes int viewId, CharSequence text) {
        return viewHelper.setText(viewId, text);
    }

    public ViewHelper setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        return viewHelper.setTextColor(viewId, textColor);
    }

    public ViewHelper setTypeface(@IdRes int viewId, Typeface typeface) {
        return viewHelper.setTypeface(viewId, typeface);
    }

    /**
     * Unlike the other setters this takes no view id; which views it styles is left to ViewHelper.
     */
    public ViewHelper setTypefaceStyles(Typeface typeface, int... typefaceStyles) {
        return viewHelper.setTypefaceStyles(typeface, typefaceStyles);
    }

    public ViewHelper setChecked(@IdRes int viewId, boolean chk) {
        return viewHelper.setChecked(viewId, chk);
    }

    public SimpleRecyclerAdapter(Context context) {
        // LayoutInflater.from gets the inflater from the context, so both constructors end with
        // only an inflater stored.
        this(LayoutInflater.from(context));
    }

    public SimpleRecyclerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * Returns null unless overridden; onCreateViewHolder passes the result directly into a new
     * SimpleViewHolder, with the viewType that getItemViewType gave.
     */
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int viewtype) {
        return null;
    }

    /**
     * The result type is inferred at the call site and not checked here; a mismatched target type
     * fails with ClassCastException where it is assigned.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        return viewHelper.findView(viewId);
    }

    public <T extends View> T findViewAt(int index) {
        return viewHelper.findViewAt(index);
    }

    public ViewHelper getViewHelper(@IdRes int viewId) {
        return viewHelper.getViewHelper(viewId);
    }

    public void bindHolder(SimpleViewHolder holder) {
        // Overwrites the shared helper with this holder's; subclasses may call it to point the
        // setters at another holder.
        viewHelper = holder.getHelper();
    }

    @CallSuper
    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Must run before super, because super calls the two-argument onBindViewHolder where
        // subclasses use the setters; in reverse order they would change the previous holder's
        // views.
        bindHolder(holder);
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(inflater, parent, viewType);
        // The cast is unchecked because of erasure, so the object is a plain SimpleViewHolder
        // whatever VH is declared as.
        return (VH) new SimpleViewHolder(itemView);
    }

    public ViewHelper setAdapter(@IdRes int viewId, Adapter adapter) {
        return viewHelper.setAdapter(viewId, adapter);
    }

    public ViewHelper setAlpha(@IdRes int viewId, float alpha) {
        return viewHelper.setAlpha(viewId, alpha);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the RecyclerView default, which returns 0 for every position, so
        // createItemView sees viewType 0 unless a subclass overrides this.
        return super.getItemViewType(position);
    }

    public ViewHelper setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        return viewHelper.setBackgroundColor(viewId, color);
    }

    public ViewHelper setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        return viewHelper.setBackgroundRes(viewId, backgroundRes);
    }

    public ViewHelper setSelected(@IdRes int viewId, boolean selected) {
        return viewHelper.setSelected(viewId, selected);
    }

    public ViewHelper setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        return viewHelper.setImageBitmap(viewId, bitmap);
    }

    public ViewHelper setImageDrawable(@IdRes int viewId, Drawable drawable) {
        return viewHelper.setImageDrawable(viewId, drawable);
    }

    public ViewHelper setImageRes(@IdRes int viewId, @DrawableRes int drawableRes) {
        return viewHelper.setImageRes(viewId, drawableRes);
    }

    public ViewHelper setProgress(@IdRes int viewId, int progress) {
        return viewHelper.setProgress(viewId, progress);
    }

    public ViewHelper setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        return viewHelper.setOnCheckedChangeListener(viewId, listener);
    }

    public ViewHelper setOnClickListener(@IdRes int viewId, View.OnClickListener clickListener) {
        return viewHelper.setOnClickListener(viewId, clickListener);
    }

    public ViewHelper setOnItemClickListener(@IdRes int viewId, AdapterView.OnItemClickListener listener) {
        return viewHelper.setOnItemClickListener(viewId, listener);
    }

    public ViewHelper setOnItemLongClickListener(@IdRes int viewId, AdapterView.OnItemLongClickListener listener) {
        return viewHelper.setOnItemLongClickListener(viewId, listener);
    }

    public ViewHelper setOnItemSelectedListener(@IdRes int viewId, AdapterView.OnItemSelectedListener listener) {
        return viewHelper.setOnItemSelectedListener(viewId, listener);
    }

    public ViewHelper setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener clickListener) {
        return viewHelper.setOnLongClickListener(viewId, clickListener);
    }

    public ViewHelper setOnTouchListener(@IdRes int viewId, View.OnTouchListener touchListener) {
        return viewHelper.setOnTouchListener(viewId, touchListener);
    }

    public ViewHelper setVisibility(@IdRes int viewId, int visibility) {
        return viewHelper.setVisibility(viewId, visibility);
    }

    public ViewHelper setPadding(@IdRes int viewId, int left, int top) {
        return viewHelper.setPadding(viewId, left, top);
    }

    public ViewHelper setRotation(@IdRes int viewId, float rotation) {
        return viewHelper.setRotation(viewId, rotation);
    }

    public ViewHelper setTextSize(@IdRes int viewId, float textSize, int units) {
        return viewHelper.setTextSize(viewId, textSize, units);
    }

    public ViewHelper setTagWithKey(@IdRes int viewId, int key, Object tag) {
        return viewHelper.setTagWithKey(viewId, key, tag);
    }
}
