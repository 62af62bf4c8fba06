/*
 * Lets the user choose the app's language from radio buttons. onCreate checks the button that
 * matches LocaleStrings.languageCode and localises the labels. It passes all nine buttons to
 * LanguageSaveListener for the OK button and gives the Cancel button a CloseLanguageListener.
 */
package com.miviza;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;

public class LanguageActivity extends Activity {

    /**
     * A static reference that this class never assigns.
     */
    public static ProjectsActivity projectsActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.language_form);

        // Adjust for Android 10+ status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LinearLayout topbar = (LinearLayout) this.findViewById(R.id.topbar);
            ToolbarHelper.adjustTopBar(topbar);
        }

        final RadioButton rdoSystemDefault = (RadioButton) this.findViewById(R.id.rdoSystemDefault);
        final RadioButton rdoFarsi = (RadioButton) this.findViewById(R.id.rdoFarsi);
        final RadioButton rdoEnglish = (RadioButton) this.findViewById(R.id.rdoEnglish);
        final RadioButton rdoTurkish = (RadioButton) this.findViewById(R.id.rdoTurkish);
        final RadioButton rdoArabic = (RadioButton) this.findViewById(R.id.rdoArabic);
        final RadioButton rdoRussian = (RadioButton) this.findViewById(R.id.rdoRussian);
        final RadioButton rdoSpanish = (RadioButton) this.findViewById(R.id.rdoSpanish);
        final RadioButton rdoFrench = (RadioButton) this.findViewById(R.id.rdoFrench);
        final RadioButton rdoChinese = (RadioButton) this.findViewById(R.id.rdoChineese);

        // "def" stands for the system default. If the stored code matches none of these, no button
        // starts checked.
        if (LocaleStrings.languageCode.equals("def")) rdoSystemDefault.setChecked(true);
        else if (LocaleStrings.languageCode.equals("fa")) rdoFarsi.setChecked(true);
        else if (LocaleStrings.languageCode.equals("en")) rdoEnglish.setChecked(true);
        else if (LocaleStrings.languageCode.equals("tr")) rdoTurkish.setChecked(true);
        else if (LocaleStrings.languageCode.equals("ar")) rdoArabic.setChecked(true);
        else if (LocaleStrings.languageCode.equals("ru")) rdoRussian.setChecked(true);
        else if (LocaleStrings.languageCode.equals("es")) rdoSpanish.setChecked(true);
        else if (LocaleStrings.languageCode.equals("fr")) rdoFrench.setChecked(true);
        else if (LocaleStrings.languageCode.equals("zh")) rdoChinese.setChecked(true);

        Button btnCancel_Language = (Button) this.findViewById(R.id.btnCancel_Language);
        btnCancel_Language.setOnClickListener(new CloseLanguageListener(this));
        Button btnOK_Language = (Button) this.findViewById(R.id.btnOK_Language);
        // All nine buttons are passed so the listener can find which one is checked when OK is
        // pressed.
        btnOK_Language.setOnClickListener(new LanguageSaveListener(this, rdoSystemDefault, rdoFarsi, rdoEnglish, rdoTurkish, rdoArabic, rdoRussian, rdoSpanish, rdoFrench, rdoChinese));

        // Only these three labels are localised here; the language buttons keep the text set in
        // the layout.
        rdoSystemDefault.setText(LocaleStrings.systemDefault);
        btnOK_Language.setText(LocaleStrings.ok);
        btnCancel_Language.setText(LocaleStrings.cancel);
    }

}
