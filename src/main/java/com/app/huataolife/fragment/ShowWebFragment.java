/*
 * Hosts a WebView that loads the url argument given to newInstance and relays page activity to the
 * rest of the app over the default EventBus. onCreateView turns on JavaScript and DOM storage,
 * installs the chrome client and the bridge, and then loads the page. callbackImageUrl and refresh
 * act on that same webview, so they work only between onCreateView and onDestroyView, which
 * destroys it and sets the field to null. An optional listener hears visibility changes from
 * onResume and onHiddenChanged.
 */
package com.app.huataolife.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.huataolife.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.support.core.event.SelectPicEvent;
import app.support.core.event.TitleEvent;
import app.support.core.event.ToolbarColorEvent;

/**
 * The page of ShowWebActivity. The page's title goes out as a TitleEvent, a file input as a
 * SelectPicEvent, the page's android.setToolbarColor(json) as a ToolbarColorEvent; the host
 * uploads the picked image and hands its URL back through callbackImageUrl.
 */
public class ShowWebFragment extends Fragment {
    public WebView webview;
    private OnVisibleChangeListener onVisibleChangeListener;

    public interface OnVisibleChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public static ShowWebFragment newInstance(String url, String title) {
        ShowWebFragment fragment = new ShowWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnVisibleChangeListener(OnVisibleChangeListener listener) {
        this.onVisibleChangeListener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_web, container, false);
        webview = view.findViewById(R.id.webview);
        // JavaScript must be on for both the bridge below and the javascript: URL that
        // callbackImageUrl loads.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                TitleEvent event = new TitleEvent();
                event.title = title;
                EventBus.getDefault().post(event);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The picked image reaches the page as a URL through callbackImageUrl, not here.
                filePathCallback.onReceiveValue(null);
                EventBus.getDefault().post(new SelectPicEvent());
                // Returning true tells the WebView the request was handled; the callback was
                // already answered with null, which the page reads as no file chosen.
                return true;
            }
        });
        // Exposes setToolbarColor to page scripts under the name android; only methods marked
        // @JavascriptInterface are callable.
        webview.addJavascriptInterface(new Object() {
            /** The page restyles the bar with {"color":"#rrggbb","style":0|1}. */
            @JavascriptInterface
            public void setToolbarColor(final String json) {
                // Bridge calls arrive off the UI thread, so post moves both the parsing and the
                // EventBus post onto the WebView's thread. Malformed JSON makes Gson throw there.
                webview.post(() -> EventBus.getDefault().post(new Gson().fromJson(json, ToolbarColorEvent.class)));
            }
        }, "android");
        // With no arguments or no url, the view is returned blank and nothing loads.
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            webview.loadUrl(url);
        }
        return view;
    }

    /**
     * Hands an uploaded image's URL to the page's callbackImageUrl function.
     */
    public void callbackImageUrl(String url) {
        // Runs the page's global callbackImageUrl with the URL passed as one single-quoted string
        // argument.
        webview.loadUrl("javascript:callbackImageUrl('" + url + "')");
    }

    public void refresh() {
        webview.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports visible on every resume, including the first one.
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (onVisibleChangeListener != null) {
            // hidden is inverted because the listener expects visibility, not hiddenness.
            onVisibleChangeListener.onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before the field is cleared, so its resources are released
        // while the reference is still held.
        webview.destroy();
        webview = null;
    }
}
