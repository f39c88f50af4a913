/*
 * About screen that shows the installed app's version name and version code, and opens a web page
 * in a custom tab when either link view is tapped. onCreate passes the layout to initActivity from
 * AppBarActivity. initDynamicViews builds a DynamicViews holder over the layout passed in. The
 * holder's constructor binds its views with ButterKnife, then fills both text views from the
 * package manager's entry for this app.
 */
package tv.mobile.football.ui.activity.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tv.mobile.football.R;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.ui.activity.base.appBarActivity.AppBarActivity;

public class AboutActivity extends AppBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(R.layout.content_about, savedInstanceState);
    }

    @Override
    public void initDynamicViews(View layout) {
        // The holder is not stored in a field; the click listeners set up by ButterKnife.bind keep
        // the reference to it.
        new DynamicViews(layout);
    }

    public class DynamicViews {

        @BindView(R.id.version_name)
        TextView versionName;

        @BindView(R.id.version_code)
        TextView versionCode;

        public DynamicViews(View layout) {
            ButterKnife.bind(this, layout);
            try {
                // Flag 0 asks for no extra package details. If the lookup of the app's own package
                // fails, the catch below runs and both text views keep their existing text.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName.setText(String.format(getString(R.string.info_version_name), pInfo.versionName));
                versionCode.setText(String.format(getString(R.string.info_version_code), pInfo.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @OnClick({
                R.id.webLinkTitle,
                R.id.webLink
        })
        public void onClickWebLink() {
            Utility.openGoogleChromeCustomTab(AboutActivity.this, "http://sports-portal.example/");
        }
    }

    /**
     * Callers start this screen with the returned explicit intent; it carries no extras.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }
}
