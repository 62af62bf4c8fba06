/*
 * Shows the About screen. It fills the version label from the installed package's versionName,
 * picks the About image for the current language, and makes the website, email and telephone texts
 * clickable. All of this happens once in onCreate, and the back button gets an
 * AboutUsCloseListener bound to this activity.
 */
package com.miviza;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;

public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, because Android throws if it
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_us_form);

        // The top bar is adjusted only on API level Q and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ToolbarHelper.adjustTopBar((LinearLayout) findViewById(R.id.topbar));
        }

        ImageButton goBack = (ImageButton) findViewById(R.id.aboutUsBack);
        goBack.setOnClickListener(new AboutUsCloseListener(this));

        // If the lookup of this app's own package fails, the stack trace is printed and the
        // version label keeps its layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView version = (TextView) findViewById(R.id.txtVersionName);
            version.setText(LocaleStrings.version + " : " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The English image is the default, so any language without a case below keeps it.
        int imgRsc = R.drawable.about_us_en;
        ImageView imageView = (ImageView) findViewById(R.id.imgAboutUs);

        switch (LocaleStrings.currentLanguage) {
            case Arabic:
                imgRsc = R.drawable.about_us_ar;
                break;
            case Farsi:
                imgRsc = R.drawable.about_us_fa;
                break;
            case Turkish:
                imgRsc = R.drawable.about_us_tr;
                break;
            case Russuan:
                imgRsc = R.drawable.about_us_ru;
                break;
            case Spanish:
                imgRsc = R.drawable.about_us_es;
                break;
            case French:
                imgRsc = R.drawable.about_us_fr;
                break;
            case Chineese:
                imgRsc = R.drawable.about_us_zh;
                break;

        }

        imageView.setImageResource(imgRsc);

        // LinkMovementMethod makes link spans in these texts respond to taps. The website and
        // telephone texts keep the text they have in the layout.
        TextView tv = (TextView) findViewById(R.id.txtMivizaWebSite);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        tv = (TextView) findViewById(R.id.txtMivizaEmail);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // The email text becomes a mailto link whose subject is the localized request-more-info
        // string.
        tv.setText(Html.fromHtml("<html>" + "<a href=\"mailto:info@vendor.example?" +
                "subject=" + LocaleStrings.requestMoreInfo + "\">"
                + "info@vendor.example</a></html>"));
        tv = (TextView) findViewById(R.id.txtMivizaTelephone);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // The heading takes the localized About title.
        LocaleStrings.setTextViewText(AboutUsActivity.this, R.id.m134_1, LocaleStrings.aboutUs);
    }

}
