/*
 * Shows a web page in a WebView only when a Wi-Fi or mobile network reports a connection;
 * otherwise it hides the WebView and shows a relative layout in its place. onCreateView inflates
 * the layout and sets a client that hides the progress bar once a page finishes and keeps clicked
 * links inside the WebView. It then turns on zoom, blocks long-press, and checks connectivity once
 * before loading mUrl. Because the check runs only when the view is created, the screen does not
 * change if the network comes or goes later.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.privacy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garnero.plant_pathology_objective_mcqs.R;

public class PrivacyPolicyFragment extends Fragment {
    public ProgressBar mProgressBar;
    public WebView mWebView;
    public RelativeLayout mRelativeLayout;
    /**
     * Page loaded into the WebView when a network connection is found.
     */
    public String mUrl = "https://privacy-policy.example/policy";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        mProgressBar = root.findViewById(R.id.progress_privacy);
        mWebView = root.findViewById(R.id.webview_privacy);
        mRelativeLayout = root.findViewById(R.id.relativeLayout);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar stays visible from view creation until the first page finishes;
                // INVISIBLE keeps its layout space, unlike GONE.
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps all navigation inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }
        });

        // Turns on pinch zoom together with the built-in on-screen zoom controls.
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(true);

        // Consuming the long click and also marking the view not long-clickable stops the
        // WebView's default long-press handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.setLongClickable(false);


        // A null ConnectivityManager leaves both NetworkInfo values null, so the code falls
        // through to the offline branch.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = null;
        if (cm != null) {
            wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        NetworkInfo mobileInfo = null;
        if (cm != null) {
            mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }

        // Either transport is enough, e.g. Wi-Fi off but mobile connected still loads the page.
        if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo
                .isConnected())) {
            mWebView.loadUrl(mUrl);
            mWebView.setVisibility(View.VISIBLE);
            mRelativeLayout.setVisibility(View.GONE);
        } else {
            // Offline, nothing is loaded, so onPageFinished never runs and the progress bar is not
            // hidden by it.
            mWebView.setVisibility(View.GONE);
            mRelativeLayout.setVisibility(View.VISIBLE);
        }
        return root;
    }
}
