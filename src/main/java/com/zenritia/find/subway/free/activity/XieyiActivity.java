/*
 * Displays one of two text documents, chosen by the type extra that openAgreement puts on the
 * intent. Type 0, which is also the default when the extra is missing, shows the service agreement
 * string; any other value shows the privacy policy string. The activity adds itself to
 * MyApp.activities on creation and removes itself on destroy.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.shanghai.free.R;

public class XieyiActivity extends Activity {
    private TextView titleView;
    private TextView contentView;

    public static void openAgreement(Context context, int type){
        Intent intent = new Intent(context, XieyiActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void doClick(View view) {
        MyApp.activities.remove(this);
        // Leaves the shared activity list before going back; onDestroy removes it again.
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_xieyi);
        MyApp.activities.add(this);
        this.titleView = findViewById(R.id.tv_titleall_morenews);
        this.contentView = findViewById(R.id.contentTv);
        int type = this.getIntent().getIntExtra("type", 0);
        if (type == 0) {
            this.titleView.setText("用户服务协议");
            this.contentView.setText(getString(R.string.yonghuxieyi));
        }else{
            titleView.setText("隐私政策");
            this.contentView.setText(getString(R.string.yinsizhengce));
        }
    }

    @Override
    protected void onDestroy() {
        MyApp.activities.remove(this);
        super.onDestroy();
    }
}
