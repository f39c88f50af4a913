package tv.mobile.football.ui.activity.youtube;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tv.mobile.football.R;

/**
 * Plays the YouTube video named by the "youtubeId" extra on YouTube's embed page; no YouTube
 * player library is used.
 */
public class YouTubeActivity extends AppCompatActivity {
    private static final String KEY_YOUTUBE_ID = "youtubeId";
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        mWebView = findViewById(R.id.youtube_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // keep the page and its links inside this WebView
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(EMBED_URL + getIntent().getStringExtra(KEY_YOUTUBE_ID));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // stops the video while the screen is away
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
