package app.common.base.ui.about;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's about-screen base (not published): a screen, built in code, that shows
 * the version name and the ICP number that the subclass gives.
 */
public abstract class BaseAboutUsActivity extends Activity {
    public abstract String getVersionName();

    public abstract String getIcpNumber();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView version = new TextView(this);
        version.setText("版本 " + getVersionName());
        TextView icp = new TextView(this);
        icp.setText(getIcpNumber());
        layout.addView(version);
        layout.addView(icp);
        setContentView(layout);
    }
}
