/*
 * Saves the language picked on the language screen and restarts the projects screen so that it is
 * rebuilt in that language. The checked radio button is mapped to a short code, and the code is
 * written to the shared preferences. LocaleStrings then reloads its strings. Finally the language
 * screen and the projects screen it was opened from are both finished, and the projects screen's
 * own intent is started again.
 */
package com.miviza;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import app.localization.LocaleStrings;
import app.util.Paints;

class LanguageSaveListener implements View.OnClickListener {
    final LanguageActivity activity;
    final RadioButton defaultButton;
    final RadioButton farsiButton;
    final RadioButton englishButton;
    final RadioButton turkishButton;
    final RadioButton arabicButton;
    final RadioButton russianButton;
    final RadioButton spanishButton;
    final RadioButton frenchButton;
    final RadioButton chineseButton;

    LanguageSaveListener(LanguageActivity activity, RadioButton defaultButton, RadioButton farsiButton, RadioButton englishButton, RadioButton turkishButton, RadioButton arabicButton, RadioButton russianButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton chineseButton) {
        this.activity = activity;
        this.defaultButton = defaultButton;
        this.farsiButton = farsiButton;
        this.englishButton = englishButton;
        this.turkishButton = turkishButton;
        this.arabicButton = arabicButton;
        this.russianButton = russianButton;
        this.spanishButton = spanishButton;
        this.frenchButton = frenchButton;
        this.chineseButton = chineseButton;
    }

    @Override
    public void onClick(View v) {
        // Starting from the current code means that, when no button is checked, the same code is
        // stored again.
        String code = LocaleStrings.languageCode;

        // Buttons are tested in this order and the first checked one wins; for example, a checked
        // default button gives "def".
        if (this.defaultButton.isChecked()) {
            code = "def";
        } else if (this.farsiButton.isChecked()) {
            code = "fa";
        } else if (this.englishButton.isChecked()) {
            code = "en";
        } else if (this.turkishButton.isChecked()) {
            code = "tr";
        } else if (this.arabicButton.isChecked()) {
            code = "ar";
        } else if (this.russianButton.isChecked()) {
            code = "ru";
        } else if (this.spanishButton.isChecked()) {
            code = "es";
        } else if (this.frenchButton.isChecked()) {
            code = "fr";
        } else if (this.chineseButton.isChecked()) {
            code = "zh";
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the reload below sees the new code if it reads these preferences.
        G.preferences.edit().putString(Paints.languagePreferenceKey, code).apply();

        LocaleStrings.loadLanguage();

        this.activity.finish();

        // projectsActivity is the static reference that the drawer's language entry sets before
        // opening this screen. Finishing it and starting its own intent recreates it with the
        // reloaded strings.
        LanguageActivity.projectsActivity.finish();

        Intent intent = LanguageActivity.projectsActivity.getIntent();
        LanguageActivity.projectsActivity.startActivity(intent);
    }
}
