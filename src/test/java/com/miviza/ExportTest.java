/*
 * Exercises sending a project: the export dialog opened from the project list or the items screen,
 * the file it writes under miviza/Temp on external storage, and the share chooser that offers that
 * file. The helpers chain together. drain empties earlier started activities, and the export click
 * then starts a chooser. shared unwraps that chooser to the send intent, checks the FileProvider
 * URI along with the provider's reported name and size, and returns the file's bytes. pdfPages
 * counts the page objects in those bytes.
 */
package com.miviza;

import static com.miviza.ItemsScreenTest.click;
import static com.miviza.ItemsScreenTest.contextMenu;
import static com.miviza.ItemsScreenTest.dialog;
import static com.miviza.ItemsScreenTest.grid;
import static com.miviza.ItemsScreenTest.isRed;
import static com.miviza.ItemsScreenTest.text;
import static com.miviza.ItemsScreenTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.RadioButton;
import android.widget.RadioGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.Project;

/** Send project: the export dialog, the PDF or project-file copy in miviza/Temp, and the share chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    /**
     * The place where an export is expected to land; shared reads the bytes from here and compares
     * their length with what the content provider reports.
     */
    static File temp(String name) {
        return new File(Environment.getExternalStorageDirectory(), "miviza/Temp/" + name);
    }

    /** Clears what earlier steps started, so the next started activity is the one the export starts. */
    static void drain(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
    }

    /** The bytes of the file offered by the share chooser, a send of its FileProvider URI. */
    static byte[] shared(Activity from, String fileName) throws IOException {
        // Only the next started activity is read, so callers must drain beforehand; otherwise an
        // older intent would be checked.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals("com.miviza.provider", uri.getAuthority());
        assertEquals(fileName, uri.getLastPathSegment());
        byte[] bytes = Files.readAllBytes(temp(fileName).toPath());
        // Querying the URI through the content resolver checks the provider side: the first row's
        // display name and size must match the file on disk. try-with-resources closes the cursor.
        try (Cursor file = from.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(fileName, file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(bytes.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        return bytes;
    }

    static int pdfPages(byte[] pdf) {
        // ISO-8859-1 maps every byte to exactly one char, so binary streams in the PDF survive the
        // conversion and the regex can scan the whole file.
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        // The negative lookahead skips "/Type /Pages", the page tree node, so only leaf pages
        // count. For example, a two-page file has two "/Type /Page" matches and one "/Type
        // /Pages", which gives 2.
        Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(text);
        int pages = 0;
        while (page.find()) pages++;
        return pages;
    }

    @Test
    public void sendsTheProjectAsPdfFromTheProjectList() throws IOException {
        ProjectsActivity projects = TestApp.start().get();
        contextMenu(ItemsScreenTest.firstProject(projects), R.id.projecShare_projectsList);
        // The dialog proposes the project's name as the file name and has PDF selected by default.
        AlertDialog export = dialog();
        assertEquals("Sample Project", text(export, R.id.tbxExportFileName));
        assertTrue(((RadioButton) export.findViewById(R.id.rdoPdf)).isChecked());
        type(export, R.id.tbxExportFileName, "Offer 1");
        // drain sits right before the positive click, so the chooser is the next started activity
        // that shared reads.
        drain(projects);
        click(export, AlertDialog.BUTTON_POSITIVE);
        assertFalse(export.isShowing());
        assertEquals(1, pdfPages(shared(projects, "Offer 1.pdf")));
    }

    @Test
    public void itemsShareButtonNeedsAFileNameAndWritesAPagePerSixItems() throws IOException {
        ItemsActivity items = ItemsScreenTest.openSample(TestApp.start().get()).get();
        // Five copies of the first item, each accepted with the proposed number and quantity, take
        // the sample from 2 to 7 items.
        for (int i = 0; i < 5; i++) {
            contextMenu(grid(items).getChildAt(0), R.id.copyItem_itemsActivity);
            click(dialog(), AlertDialog.BUTTON_POSITIVE);
        }
        assertEquals(7, DesignActivity.project.items.size());

        items.findViewById(R.id.btnShareProject_ItemsForm).performClick();
        AlertDialog export = dialog();
        // A name of only spaces is refused: the dialog stays open, the field turns red, and
        // nothing is started.
        type(export, R.id.tbxExportFileName, "  ");
        drain(items);
        click(export, AlertDialog.BUTTON_POSITIVE);
        assertTrue(export.isShowing());
        assertTrue(isRed(export, R.id.tbxExportFileName));
        assertNull(shadowOf(items).getNextStartedActivity());
        type(export, R.id.tbxExportFileName, "seven");
        click(export, AlertDialog.BUTTON_POSITIVE);
        assertFalse(export.isShowing());
        // Seven items at six per page need two pages: six on the first and one on the second.
        assertEquals(2, pdfPages(shared(items, "seven.pdf")));

        items.findViewById(R.id.btnShareProject_ItemsForm).performClick();
        export = dialog();
        // The project-file option is reached by position, as the second child of the radio group
        // that holds rdoPdf.
        RadioGroup kinds = (RadioGroup) export.findViewById(R.id.rdoPdf).getParent();
        ((RadioButton) kinds.getChildAt(1)).performClick();
        click(export, AlertDialog.BUTTON_POSITIVE);
        // No drain is needed here, because the earlier shared call already took the PDF chooser.
        // No name was typed, so the file takes the project's name.
        byte[] copy = shared(items, "Sample Project.iwda");
        // The copy must match the project's saved file byte for byte, and loading it back must
        // give all seven items.
        assertArrayEquals(Files.readAllBytes(DesignActivity.project.file.toPath()), copy);
        assertEquals(7, Project.load(temp("Sample Project.iwda").getPath()).items.size());
    }
}
