/*
 * Checks the static helpers in Utility: the content-type code chosen for a stream link, YouTube
 * link detection with video-id extraction, GMT clock times shown in a given zone, and signed
 * private stream URLs. The signing test first puts a device IP in the shared data store.
 * assertSigned then rebuilds the hash input from that IP and from the URL's own time parameters,
 * and compares its SHA-256 digest with the URL's hash parameter.
 */
package tv.mobile.football.helper;

import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.model.DeviceIP;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    @Test
    public void contentTypeComesFromTheLinkOrItsExplicitType() {
        // Each entry is a link and its expected code, separated by a space. With a null type the
        // code comes from the link alone: an .m3u8 link gives 0 and a youtu.be link gives 1.
        String[] links = {"http://h/live.m3u8 0", "http://h/a.m3u 3", "https://video.fbcdn.net/v.mp4 3",
                "https://youtu.be/aqz-KE-bpKQ 1", "http://h/v.flv 3", "https://example.org/ 2", "rtmp://h/a 0", "rtsp://h/a 3"};
        for (String link : links) {
            String[] parts = link.split(" ");
            assertEquals(link, Integer.parseInt(parts[1]), Utility.getContentType(parts[0], null));
        }
        // With an explicit type the link is ignored and each name maps to its index in this array,
        // so other is 0 and tea is 7; an unknown name such as flash gives -1.
        String[] named = {"other", "youtube", "chrome", "mx", "vlc", "private", "redirect_private", "tea"};
        for (int i = 0; i < named.length; i++) {
            assertEquals(named[i], i, Utility.getContentType("http://h/live.m3u8", named[i]));
        }
        assertEquals(-1, Utility.getContentType("http://h/live.m3u8", "flash"));
    }

    @Test
    public void youTubeLinksAndTheirVideoId() {
        for (String link : new String[]{"https://www.youtube.com/watch?v=aqz-KE-bpKQ&t=5", "https://youtu.be/aqz-KE-bpKQ"}) {
            assertTrue(link, Utility.checkYouTubeLink(link));
            assertEquals(link, "aqz-KE-bpKQ", Utility.extractYouTubeVideoId(link));
        }
        assertFalse(Utility.checkYouTubeLink("https://example.org/watch"));
        assertNull(Utility.extractYouTubeVideoId("https://example.org/"));
    }

    @Test
    public void gmtTimeInTheLocalZone() {
        // 18:30 GMT at +03:00 is 21:30, shown as 09:30 PM; 8:00 at -05:00 goes back past midnight
        // to 03:00 AM; text that does not parse gives the placeholder.
        assertEquals("09:30 PM", Utility.convertGMTToLocaleTime("18:30", TimeZone.getTimeZone("GMT+03:00")));
        assertEquals("03:00 AM", Utility.convertGMTToLocaleTime("8:00", TimeZone.getTimeZone("GMT-05:00")));
        assertEquals("--:--", Utility.convertGMTToLocaleTime("soon", TimeZone.getTimeZone("GMT")));
    }

    @Test
    public void privateUrlsAreSignedForTheDeviceIp() throws Exception {
        // The device IP has to be set before signing, because it is part of the hashed string.
        PublicDataStore.deviceIP = new Gson().fromJson("{device_ip: '10.0.0.7'}", DeviceIP.class);
        assertSigned(Utility.generatePrivateUrl("http://1.2.3.4:1935/live/ch1", null, "", new int[0]),
                "http://1.2.3.4:1935/live/ch1/playlist.m3u8?", "live/ch1");
        assertSigned(Utility.generateRtmpPrivateUrl("rtmp://1.2.3.4:1935/live/ch1", null, "", new int[0]),
                "rtmp://1.2.3.4:1935/live/ch1?", "live/ch1");
        // The redirect form drops the :8080 port from the URL.
        assertSigned(Utility.generateRedirectPrivateUrl("http://1.2.3.4:8080/live/ch1", null, "", new int[0]),
                "http://1.2.3.4/live/ch1/playlist.m3u8?", "live/ch1");
        // generateNewPrivateUrl is the only generator here that rewrites the path: app/live/ch1
        // becomes redirect/live/ch1 in the URL and live/_definst_/ch1 in the hash. The URL without
        // the app segment returns null.
        assertSigned(Utility.generateNewPrivateUrl("http://1.2.3.4:1935/app/live/ch1", null, "", "", new int[0]),
                "http://1.2.3.4:1935/redirect/live/ch1?scheme=m3u8&", "live/_definst_/ch1");
        assertNull(Utility.generateNewPrivateUrl("http://1.2.3.4:1935/live/ch1", null, "", "", new int[0]));
    }

    /** End time 10 h ahead (ms), start time 14 h back (s), their hash. */
    private static void assertSigned(String url, String prefix, String hashedPath) throws Exception {
        // After the prefix, the URL must hold exactly endtime, starttime and hash, in that order.
        Matcher m = Pattern.compile(Pattern.quote(prefix) + "endtime=(\\d+)&starttime=(\\d+)&hash=(.+)").matcher(url);
        assertTrue(url, m.matches());
        long now = System.currentTimeMillis();
        // endtime is in milliseconds: 36,000,000 ms is 10 h ahead, with one minute of slack.
        // starttime is in seconds: 50,400,000 ms is 14 h back, divided by 1000, with 60 s of
        // slack.
        assertEquals(now + 36000000, Long.parseLong(m.group(1)), 60000);
        assertEquals((now - 50400000) / 1000, Long.parseLong(m.group(2)), 60);
        // The hash input is the hashed path, then ?, the device IP and &&, then both times. The
        // digest is Base64 URL-encoded with padding.
        String signed = hashedPath + "?10.0.0.7&&endtime=" + m.group(1) + "&starttime=" + m.group(2);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(signed.getBytes("UTF-8"));
        assertEquals(Base64.getUrlEncoder().encodeToString(digest), m.group(3));
    }
}
