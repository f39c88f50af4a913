/*
 * Checks under Robolectric that YouTubeActivity, started with a video id in its "youtubeId" extra,
 * loads that video's embed page in its WebView.
 */
package tv.mobile.football.ui.activity.youtube;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.mobile.football.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YouTubeActivityTest {

    @Test
    public void showsTheEmbedPageOfItsVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeActivity.class)
                .putExtra("youtubeId", "aqz-KE-bpKQ");
        YouTubeActivity activity = Robolectric.buildActivity(YouTubeActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.youtube_web_view);
        // The id is appended unchanged to the embed prefix; the shadow keeps the URL of the last
        // loadUrl call on the view.
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", shadowOf(webView).getLastLoadedUrl());
    }
}
