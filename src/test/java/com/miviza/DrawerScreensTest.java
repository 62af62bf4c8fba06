/*
 * Drives the navigation drawer's language, about, PC-version and rate-us entries with Robolectric
 * and checks what each screen shows or starts. Every test begins from TestApp.start(), follows
 * clicks into the next activity with TestApp.open, and then reads shared state: the saved language
 * in G.preferences and the static strings in LocaleStrings. Picking a language finishes both the
 * picker and the project list, so the list must be reopened before its texts are read.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import app.localization.LocaleStrings;
import app.util.Paints;

/** Jobs 13 to 16: the drawer's language, about, PC version and rate-us entries. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * The ru qualifier sets the device language apart from the language the app starts in, so the
     * final system-default pick shows up as a change in the button text.
     */
    @Test
    @Config(qualifiers = "ru")
    public void pickedLanguageIsSavedAndReopensTheListInIt() {
        ProjectsActivity projects = TestApp.start().get(); // on a device set to Russian, the app starts in English
        projects = pickLanguage(projects, R.id.rdoFrench);
        // After picking French, the preference holds "fr" and LocaleStrings is already reloaded,
        // so the static string and the rebuilt list's search hint and button text all use the new
        // language.
        assertEquals("fr", G.preferences.getString(Paints.languagePreferenceKey, null));
        assertEquals("Projet", LocaleStrings.project);
        assertEquals("Rechercher", ((TextView) projects.findViewById(R.id.tbxSearch)).getHint().toString());
        assertEquals("Langue", ((TextView) projects.findViewById(R.id.btnLanguage)).getText().toString());

        // System default is stored as "def" rather than as the device's code, and the reopened
        // list then follows the ru qualifier.
        projects = pickLanguage(projects, R.id.rdoSystemDefault);
        assertEquals("def", G.preferences.getString(Paints.languagePreferenceKey, null));
        assertEquals("Язык", ((TextView) projects.findViewById(R.id.btnLanguage)).getText().toString());
    }

    /**
     * Opens the picker from the list, checks the given radio button, confirms, and returns a newly
     * opened project list. The passed-in instance must not be used afterwards, because the asserts
     * show it is finishing.
     */
    static ProjectsActivity pickLanguage(ProjectsActivity projects, int choice) {
        projects.findViewById(R.id.btnLanguage).performClick();
        LanguageActivity language = TestApp.open(projects, LanguageActivity.class).get();
        language.findViewById(choice).performClick();
        language.findViewById(R.id.btnOK_Language).performClick();
        assertTrue(language.isFinishing());
        assertTrue(projects.isFinishing());
        return TestApp.open(projects, ProjectsActivity.class).get();
    }

    @Test
    public void aboutShowsVersionTheLanguagesPictureAndTheMailLink() {
        // The preference is written and LocaleStrings reloaded before the list starts, so the
        // about screen is built in French from the start; the version label, the picture resource
        // and the mail subject all depend on that.
        G.preferences.edit().putString(Paints.languagePreferenceKey, "fr").commit();
        LocaleStrings.loadLanguage(); // as G.onCreate does when the process starts
        ProjectsActivity projects = TestApp.start().get();
        projects.findViewById(R.id.icoAboutUs).performClick();
        AboutUsActivity about = TestApp.open(projects, AboutUsActivity.class).get();
        assertEquals("Version : 1.0", ((TextView) about.findViewById(R.id.txtVersionName)).getText().toString());
        ImageView picture = about.findViewById(R.id.imgAboutUs);
        assertEquals(R.drawable.about_us_fr, shadowOf(picture.getDrawable()).getCreatedFromResId());
        TextView mail = about.findViewById(R.id.txtMivizaEmail);
        // The mail text carries a link: its first URLSpan holds a mailto URI whose subject is the
        // localized request string, while the visible text is only the address.
        URLSpan[] links = ((Spanned) mail.getText()).getSpans(0, mail.length(), URLSpan.class);
        assertEquals("mailto:info@vendor.example?subject=" + LocaleStrings.requestMoreInfo, links[0].getURL());
        assertEquals("info@vendor.example", mail.getText().toString());
    }

    @Test
    public void pcVersionPlaysEachClipAndClosesWhenItEnds() {
        ProjectsActivity projects = TestApp.start().get();
        projects.findViewById(R.id.btnPCVersion_slidingMenu).performClick();
        PcVersionActivity pc = TestApp.open(projects, PcVersionActivity.class).get();
        assertEquals(LocaleStrings.aboutText, ((TextView) pc.findViewById(R.id.txtPcVersionDesc)).getText().toString());

        // Each pair is a button id and the raw resource id it should play; the expected URI is
        // built from the package name and the numeric resource id.
        int[][] clips = {{R.id.btnShowPcVideo1, R.raw.pc_video_1}, {R.id.btnShowPcVideo2, R.raw.pc_video_2}};
        for (int[] clip : clips) {
            pc.findViewById(clip[0]).performClick();
            VideoPlayerActivity player = TestApp.open(pc, VideoPlayerActivity.class).get();
            ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoPlayer));
            assertEquals("android.resource://com.miviza/" + clip[1], video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            // Calling the completion listener directly simulates the clip's end; the player must
            // then be finishing, and the loop goes on from the same PcVersionActivity to the next
            // clip.
            video.getOnCompletionListener().onCompletion(null);
            assertTrue(player.isFinishing());
        }
    }

    @Test
    public void rateUsAsksAndOkOpensTheStorePage() {
        ProjectsActivity projects = TestApp.start().get();
        // Clears activities started during startup, so the null check after the negative button
        // and the store intent read later refer only to the rate-us dialog.
        shadowOf(projects).clearNextStartedActivities();
        projects.findViewById(R.id.btnRateUs).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(LocaleStrings.rateFiveStarsMessage, shadowOf(ask).getMessage());
        // The negative button must start nothing; the check comes after TestApp.idle() so that a
        // start posted by the click would still be seen.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertNull(shadowOf(projects).getNextStartedActivity());

        // The second entry point, icoRateUs, opens the same question; its positive button starts a
        // view intent at the store URI for the app's package.
        projects.findViewById(R.id.icoRateUs).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Intent store = shadowOf(projects).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.miviza"), store.getData());
    }
}
