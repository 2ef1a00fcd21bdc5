/*
 * Inflates a title bar and a WebView, fills them from the fragment arguments and loads the url
 * inside the view. The close button undoes the back stack transaction that added the fragment.
 */
package all.messenger.video;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.hindirhymes.my.hindibayrhymes.R;

/**
 * Web page over the activity's content (see AppUtils.openFragment), from the arguments "url" and
 * "title". The close button pops it off the back stack.
 */
public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_web_fragment, container, false);
        // The caller must always supply arguments with both keys, because both reads below use
        // this bundle directly.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.screen_web_title)).setText(args.getString("title"));
        view.findViewById(R.id.screen_web_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.screen_web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(args.getString("url"));
        return view;
    }
}
