/*
 * Checks for a newer app version in two phases of an AsyncTask. doInBackground downloads the
 * update XML to the cache directory and records its path in the static xmlPath; onPostExecute then
 * parses the first android_update element on the UI thread. If its current_version is above
 * G.versionCode, a non-cancelable dialog is shown whose buttons open the store or close it, and
 * both buttons end the app when the installed version is below min_version. The raw AsyncTask
 * overrides cast their Object arrays and forward to the String-typed methods.
 */
package app.util;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.miviza.G;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.catalog.ProfileStore;
import app.localization.LocaleStrings;

public class UpdateChecker extends AsyncTask {

    /**
     * Written by the background download and read by parseUpdateInfo; being static, it is shared
     * by all instances.
     */
    public static String xmlPath;

    /**
     * urls[0] is the URL to fetch. The file goes to the cache directory and xmlPath is set for
     * parseUpdateInfo; failures are only logged and the result is always null.
     */
    protected String doInBackground(String... urls) {
        try {
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            // xmlPath is set before the transfer starts, so if the transfer fails, parsing still
            // reads whatever file exists at this path, or fails to open it and logs the error.
            xmlPath = ProfileStore.cacheDir + "/" + "android_update_info.xml";
            OutputStream output = new FileOutputStream(xmlPath);

            byte data[] = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();

        } catch (Exception e) {
            Log.e("Error: ", e.getMessage());
        }

        return null;
    }

    protected void reportProgress(String... progress) {
    }

    protected void parseUpdateInfo(String result) {
        // read the first android_update entry of the downloaded xml
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            InputStream xmlInputStream = new FileInputStream(xmlPath);

            parser.setInput(xmlInputStream, null);
            // The first next() moves from the document start to the root element, so the root tag
            // is examined on the first pass.
            int eventType=parser.next();

            while (eventType != XmlPullParser.END_DOCUMENT){
                if(eventType==XmlPullParser.START_TAG){
                    if  (parser.getName().equals("android_update"))
                    {
                        // A missing attribute makes getAttributeValue return null and parseInt
                        // throw, which lands in the catch below, so no dialog is shown.
                        int version = Integer.parseInt( parser.getAttributeValue("", "current_version"));
                        final Integer minVersion = Integer.parseInt( parser.getAttributeValue("", "min_version"));

                        // For example, current_version 12 with versionCode 10 shows the dialog,
                        // while 10 or less leaves the loop without one; either way only the first
                        // android_update element is used.
                        if (version > G.versionCode) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(G.appContext);
                            builder.setTitle(LocaleStrings.updateTitle);
                            builder.setMessage(LocaleStrings.newVersionMessage);
                            builder.setCancelable(false);
                            builder.setPositiveButton(LocaleStrings.ok, new MarketUpdateListener(this, minVersion));
                            builder.setNegativeButton(LocaleStrings.cancel, new ExitOnCancelListener(this, minVersion));

                            AlertDialog alert = builder.create();
                            alert.show();
                            break;
                        }
                        break;
                    }
                }
                eventType=parser.next();
            }
            xmlInputStream.close();
        }
        catch (Exception ex)
        {
            // Exceptions without a message are dropped without any log entry.
            if (ex.getMessage() != null)
            {
                Log.e("Error: ", ex.getMessage());
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread after the download, which lets the dialog be built here; result is
        // always null, and parseUpdateInfo does not read it.
        parseUpdateInfo((String)result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The class extends raw AsyncTask, so the framework calls this untyped override, which
        // forwards to the String overload after a cast.
        return doInBackground((String[])params);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        reportProgress((String[])values);
    }

}
