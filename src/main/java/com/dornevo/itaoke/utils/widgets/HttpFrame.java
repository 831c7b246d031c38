/*
 * Fragment that inflates its layout, hides the left header image, sets the centre title and hands
 * its WebView, the activity and a URL to WebViewUtil.initWebView. The URL is index.html under the
 * server_url value read through ProperTies.
 */
package com.dornevo.itaoke.utils.widgets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.ProperTies;
import com.dornevo.itaoke.utils.WebViewUtil;

/**
 * 首页：用 WebView 显示服务器上的 index.html。
 */
public class HttpFrame extends Fragment {
    WebView my_web_view;
    View head_title;
    TextView center_text;
    ImageView left_img;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.http_frame, container, false);
        ButterKnife.bind(this, view);
        left_img.setVisibility(View.INVISIBLE);
        center_text.setText("首页");
        // The property and the file name are joined with no separator, so server_url must end in a
        // slash: a base of host/app/ gives host/app/index.html.
        String url = ProperTies.getProperties(getActivity()).getProperty("server_url") + "index.html";
        WebViewUtil.initWebView(my_web_view, getActivity(), url);
        return view;
    }
}
