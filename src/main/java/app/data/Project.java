/*
 * Keeps one project's header fields and its list of FrameItems, and converts them three ways: to
 * and from a gzip-compressed XML file (load, save), to a paged PDF of item drawings (exportPdf
 * through renderPages), and to priced material rows (collectMaterials feeding buildLines, which
 * feeds buildTotals and getTotal). load parses the file, relinks every item to the catalog with
 * refreshItems and only then rebuilds each item. save names the file after the id, number and
 * name. When that name differs from the file it came from, save deletes the old file and updates
 * the matching ProjectFile entry. The pricing methods keep no cache and recompute from items on
 * each call.
 */
package app.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Xml;

import com.pdfjet.A4;
import com.pdfjet.Image;
import com.pdfjet.ImageType;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import com.miviza.G;
import com.miviza.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import app.localization.LocaleStrings;
import app.catalog.ProfileStore;
import app.util.Util;
import app.util.Paints;
import app.model.MaterialType;
import app.model.MaterialId;
import app.model.Texts;
import app.model.Window;
import app.design.FrameItem;
import app.design.OpeningType;
import app.design.Wing;
import app.design.WingParameters;
import app.design.SectionOffset;
import app.design.DimensionedShape;

public class Project {
    /**
     * Set by create or load; save puts it both in the projectID attribute and at the start of the
     * file name.
     */
    public UUID projectId;
    public String projectNumber;
    public String projectName;
    /**
     * The file last loaded or written; save compares it with the newly built name to detect a
     * rename, and it stays null for a project made by create until its first save.
     */
    public File file;
    /**
     * Order matters: renderPages places items by their index, and collectMaterials emits their
     * lines in this order before merging and sorting.
     */
    public ArrayList<FrameItem> items = new ArrayList<FrameItem>();
    public String telephone = "";
    public String address = "";
    public String description = "";
    public MaterialType materialType = MaterialType.Upvc;

    // Renders the item list as page bitmaps, six items per page in two columns.
    private ArrayList renderPages(Integer width, Integer height) {
        ArrayList pages = new ArrayList();
        // All text sizes scale with the bitmap width against 595, the A4 width in points; for the
        // 1180-pixel width that exportPdf uses, scale is about 0.504, so the 55 label size becomes
        // about 27.7 pixels.
        float scale = 595.0f / width.intValue();
        Paint linePaint = new Paint();
        linePaint.setColor(Color.argb(255, 0, 0, 0));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2.0f);
        Paint gridPaint = new Paint();
        gridPaint.setColor(Color.argb(255, 100, 100, 100));
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(1.0f);
        Paint labelPaint = new Paint();
        labelPaint.setTextSize(scale * 55.0f);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setAntiAlias(true);
        Paint titlePaint = new Paint();
        titlePaint.setTextSize(scale * 65.0f);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        titlePaint.setColor(Color.BLACK);
        titlePaint.setAntiAlias(true);
        Paint valuePaint = new Paint();
        valuePaint.setTextSize(scale * 60.0f);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setAntiAlias(true);
        Paint footerPaint = new Paint();
        footerPaint.setTextSize(scale * 40.0f);
        footerPaint.setColor(G.appContext.getResources().getColor(R.color.action_bar_color));
        footerPaint.setAntiAlias(true);
        Paint pageNumberPaint = new Paint();
        pageNumberPaint.setTextSize(scale * 40.0f);
        pageNumberPaint.setColor(Color.BLACK);
        pageNumberPaint.setAntiAlias(true);
        Paint numberPaint = new Paint();
        numberPaint.setTextSize(scale * 120.0f);
        numberPaint.setColor(Color.BLACK);
        numberPaint.setAntiAlias(true);
        // With exportPdf's height of 1668 this gives a header of 166, a footer rule at 1585, the
        // number row at 76 and the name row at 132.
        int headerHeight = height / 10;
        int footerY = height - height / 20;
        int numberRowY = height / 25 + 10;
        int nameRowY = height / 25 * 2;
        // Page count is (items - 1) / 6 + 1: seven items give 6 / 6 + 1 = 2 pages, and an empty
        // list gives -1 / 6 + 1 = 1 page because Java division truncates toward zero, so a
        // header-only page is still produced.
        for (int page = 0; page < (this.items.size() - 1) / 6 + 1; ++page) {
            // RGB_565 has no alpha channel, so the canvas is filled white before anything is
            // drawn.
            Bitmap bitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.parseColor("#FFFFFF"));
            canvas.drawLine(10f, (float)footerY, (float)(width - 10), (float)footerY, linePaint);
            Bitmap logo = BitmapFactory.decodeResource(G.appContext.getResources(), R.drawable.miviza_print_logo_large);
            Paint logoPaint = new Paint();
            logoPaint.setColor(Color.RED);
            // The logo is scaled into a box from y 30 to 130 starting at x 970, with its width
            // chosen so the 100-pixel height keeps the logo's aspect ratio.
            canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()), new Rect(970, 30, 970 + logo.getWidth() * 100 / logo.getHeight(), 130), logoPaint);
            canvas.drawText("Framecraft ,Window & Door  Design & Calculate software for Computer and mobile , Tel : +00 00 0000 0000 ", 10f, (float)(footerY + 20), footerPaint);
            String pageText = "Page " + Integer.toString(page + 1) + " of " + Integer.toString((this.items.size() - 1) / 6 + 1);
            // The page label is right-aligned by subtracting its measured width from the right
            // margin, less 30 more pixels.
            canvas.drawText(pageText, (float)(width - 10) - footerPaint.measureText(pageText) - 30f, (float)(footerY + 20), pageNumberPaint);
            String title = LocaleStrings.itemsList;
            // Centred horizontally by subtracting half its measured width from the middle of the
            // page.
            canvas.drawText(title, (float)(width / 2) - titlePaint.measureText(title) / 2f, (float)(headerHeight / 2 - 20), titlePaint);
            String numberLabel = LocaleStrings.projectNumber;
            canvas.drawText(numberLabel, 10f, (float)numberRowY, labelPaint);
            canvas.drawText(":", 10f + labelPaint.measureText(numberLabel) + 10f, (float)numberRowY, labelPaint);
            // Each value starts after its label, a 10-pixel gap, the colon and another 10-pixel
            // gap, so it lines up with its own label's width, not with the other row.
            canvas.drawText(this.projectNumber, 10f + labelPaint.measureText(numberLabel) + 10f + labelPaint.measureText(":") + 10f, (float)numberRowY, valuePaint);
            String nameLabel = LocaleStrings.projectName;
            canvas.drawText(nameLabel, 10f, (float)nameRowY, labelPaint);
            canvas.drawText(":", 10f + labelPaint.measureText(nameLabel) + 10f, (float)nameRowY, labelPaint);
            canvas.drawText(this.projectName, 10f + labelPaint.measureText(nameLabel) + 10f + labelPaint.measureText(":") + 10f, (float)nameRowY, valuePaint);
            int contentWidth = width - 20;
            // Area between header and footer that the three item rows share; for 1668 pixels high
            // it is 1585 - 166 - 20 = 1399, and it is reduced before the slot loop below so the
            // last page's rows shrink too.
            Integer contentHeight = footerY - headerHeight - 20;
            // The description goes on the last page and shrinks the item grid.
            if (this.description != null && !this.description.equals("") && page == (this.items.size() - 1) / 6) {
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(scale * 60.0f);
                textPaint.setColor(Color.BLACK);
                textPaint.setAntiAlias(true);
                StaticLayout staticLayout = new StaticLayout(this.description, textPaint, width - 20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                // The grid loses the layout's height plus a 10-pixel gap, and because
                // contentHeight is reassigned, every row on this page becomes a third of the
                // reduced height.
                int reducedHeight = contentHeight - (10 + staticLayout.getHeight());
                contentHeight = reducedHeight;
                // Rows on the last page run from 0 to (items - 1) % 6 / 2, and the text goes one
                // row height plus 30 pixels below the top of the last used row; with seven items
                // the last page holds one item in row 0, so the text starts 10 + header +
                // reducedHeight / 3 + 20 from the top.
                int rowOffset = (this.items.size() - 1) % 6 / 2 * reducedHeight / 3;
                int descriptionY = 10 + (headerHeight + rowOffset + (reducedHeight / 3 + 20));
                // The layout draws at the canvas origin, so the canvas is shifted to the text
                // position and then shifted back by the same amount so later drawing uses page
                // coordinates again.
                canvas.translate(10f, (float)descriptionY);
                staticLayout.draw(canvas);
                canvas.translate(-10f, (float)(-1 * descriptionY));
            }
            // Slots fill left to right, then top to bottom; on a partly filled last page the loop
            // stops at the first index past the list.
            for (int slot = 0; slot < 6; ++slot) {
                int index = page * 6 + slot;
                if (index >= this.items.size()) break;
                FrameItem frameItem = this.items.get(index);
                // Column comes from index % 2 and row from index % 6 / 2; index 9 lands on the
                // second page in column 1, row 1.
                int columnOffset = contentWidth / 2 * (index % 2);
                int left = columnOffset + 10;
                int right = left + contentWidth / 2;
                int top = 10 + (headerHeight + index % 6 / 2 * contentHeight / 3);
                int bottom = top + contentHeight / 3;
                canvas.drawLine((float)left, (float)top, (float)right, (float)top, gridPaint);
                canvas.drawLine((float)right, (float)top, (float)right, (float)bottom, gridPaint);
                canvas.drawLine((float)right, (float)bottom, (float)left, (float)bottom, gridPaint);
                canvas.drawLine((float)left, (float)bottom, (float)left, (float)top, gridPaint);
                // The drawing box is inset 30 pixels from the cell on the left, top and right and
                // 90 at the bottom, leaving a band for the number, name and quantity texts.
                RectF rectF = new RectF((float)(columnOffset + 40), (float)(top + 30), (float)(right - 30), (float)(bottom - 90));
                frameItem.draw(canvas, rectF, true);
                canvas.drawText(frameItem.number.toString(), (float)(columnOffset + 40), (float)(bottom - 10), numberPaint);
                if (frameItem.name != null) {
                    canvas.drawText(frameItem.name, (float)(right - 30) - valuePaint.measureText(frameItem.name), (float)(bottom - 40), valuePaint);
                }
                // Name and quantity are right-aligned 30 pixels inside the cell's right edge, the
                // name above the quantity.
                canvas.drawText(LocaleStrings.quantity + "  :  " + frameItem.quantity.toString(), (float)(right - 30) - valuePaint.measureText(LocaleStrings.quantity + "  :  " + frameItem.quantity.toString()), (float)(bottom - 10), valuePaint);
            }
            pages.add(bitmap);
        }
        return pages;
    }

    public void exportPdf(String path) {
        try {
            // Pages are rendered at 1180 by 1668 pixels, the same proportions as A4 portrait.
            ArrayList pages = renderPages(Integer.valueOf(1180), Integer.valueOf(1668));
            PDF pdfWriter = new PDF(new BufferedOutputStream(new FileOutputStream(path)));
            Iterator iterator = pages.iterator();
            while (iterator.hasNext()) {
                Bitmap bitmap = (Bitmap)iterator.next();
                // Each bitmap gets its own A4 portrait page, in the order renderPages produced
                // them.
                Page pdfPage = new Page(pdfWriter, A4.PORTRAIT);
                Image pdfImage = new Image(pdfWriter, Util.bitmapToStream(bitmap), ImageType.PNG);
                // Scaling by 580 / 1180 makes the 1180-pixel image 580 points wide, which at the
                // 10-point offset ends at 590, inside the 595-point page width.
                pdfImage.scaleBy((float)580 / 1180);
                pdfImage.setPosition(10.0f, 10.0f);
                pdfImage.drawOn(pdfPage);
            }
            pdfWriter.close();
        }
        catch (Exception exception) {
            // Any failure, including a file that cannot be opened, reaches the caller as an
            // unchecked RuntimeException.
            throw new RuntimeException(exception);
        }
    }

    public static Project load(String path) {
        Project project = new Project();
        try {
            XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            // Namespace processing is off, so attributes are looked up with an empty namespace
            // string.
            xmlPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            FileInputStream fileInputStream = new FileInputStream(path);
            GZIPInputStream gZIPInputStream = new GZIPInputStream(fileInputStream, 32);
            // A null encoding lets the parser detect it from the XML declaration.
            xmlPullParser.setInput(gZIPInputStream, null);
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                if (xmlPullParser.getEventType() == XmlPullParser.START_TAG && xmlPullParser.getName().equals("Project")) {
                    // Attributes absent from the element come back as null, which renderPages'
                    // description check and save's defaults both allow for.
                    project.projectNumber = xmlPullParser.getAttributeValue("", "projectNumber");
                    project.projectId = Util.uuidFromBase64(xmlPullParser.getAttributeValue("", "projectID"));
                    project.projectName = xmlPullParser.getAttributeValue("", "projectName");
                    project.telephone = xmlPullParser.getAttributeValue("", "projectTelephone");
                    project.address = xmlPullParser.getAttributeValue("", "projectAddress");
                    project.description = xmlPullParser.getAttributeValue("", "projectDesc");
                    // Without a material attribute the field keeps its Upvc default; an unknown
                    // name makes valueOf throw, which the catch turns into a RuntimeException.
                    if (xmlPullParser.getAttributeValue("", "projectMaterialType") == null) continue;
                    project.materialType = MaterialType.valueOf(xmlPullParser.getAttributeValue("", "projectMaterialType"));
                    continue;
                }
                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG || !xmlPullParser.getName().equals("item")) continue;
                FrameItem frameItem = new FrameItem();
                // FrameItem reads its own nested content from the shared parser, and the loop
                // resumes at whatever event readXml stops on.
                frameItem.readXml(xmlPullParser);
                project.items.add(frameItem);
            }
            gZIPInputStream.close();
            fileInputStream.close();
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
        // Catalog links are restored for all items first, and only then is each item rebuilt, so
        // rebuild runs on the catalog Window rather than the parsed one.
        project.refreshItems();
        for (Object object : project.items) {
            FrameItem frameItem = (FrameItem)object;
            frameItem.rebuild();
        }
        // Recording the path lets a later save detect a renamed file.
        project.file = new File(path);
        return project;
    }

    public void save() {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        // The whole document is serialized into memory first, so a serializer error occurs before
        // any file is opened or replaced.
        StringWriter stringWriter = new StringWriter();
        File file = null;
        try {
            xmlSerializer.setOutput(stringWriter);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag("", "Project");
            xmlSerializer.attribute("", "projectNumber", this.projectNumber);
            xmlSerializer.attribute("", "projectName", this.projectName);
            xmlSerializer.attribute("", "projectID", Util.uuidToBase64(this.projectId));
            // Written with toString, the enum constant name that load passes to valueOf.
            xmlSerializer.attribute("", "projectMaterialType", this.materialType.toString());
            // Fields that a loaded file left null are written empty.
            xmlSerializer.attribute("", "projectAddress", Objects.toString(this.address, ""));
            xmlSerializer.attribute("", "projectDesc", Objects.toString(this.description, ""));
            xmlSerializer.attribute("", "projectTelephone", Objects.toString(this.telephone, ""));
            // Fixed values from here down; load reads none of them back, since it only looks at
            // the Project element's own attributes and at item elements.
            xmlSerializer.attribute("", "projectFax", "");
            xmlSerializer.attribute("", "projectTFax", "53");
            xmlSerializer.attribute("", "projectMobile", "");
            xmlSerializer.attribute("", "projectUserID", Util.uuidToBase64(UUID.fromString("adc0672f-bc80-4d73-afd7-29d993a2d76e")));
            xmlSerializer.attribute("", "projectStatus", "quotation");
            xmlSerializer.attribute("", "ProjectDate", "-8587499459659286343");
            xmlSerializer.startTag("", "Items");
            if (this.items.size() > 0) {
                for (Object object : this.items) {
                    FrameItem frameItem = (FrameItem)object;
                    frameItem.writeXml(xmlSerializer);
                }
            }
            xmlSerializer.endTag("", "Items");
            xmlSerializer.startTag("", "QuotationData");
            xmlSerializer.attribute("", "accessoriesCalculateType", "WithItem");
            xmlSerializer.attribute("", "glassCalculateType", "WithItem");
            xmlSerializer.attribute("", "itemQuotationUnitType", "LengthMeter");
            xmlSerializer.attribute("", "quotationPrintFormat", "ItemWithPicture");
            xmlSerializer.attribute("", "headerType", "Standard");
            xmlSerializer.attribute("", "deleteZeroCount", "0");
            xmlSerializer.attribute("", "desc1XamlStr64", "");
            xmlSerializer.attribute("", "desc2XamlStr64", "");
            xmlSerializer.attribute("", "overheadPercentAccessory", "0");
            xmlSerializer.attribute("", "overheadPercentGlass", "0");
            xmlSerializer.attribute("", "overheadPercentProfile", "0");
            xmlSerializer.attribute("", "overAllItemsText", "");
            xmlSerializer.startTag("", "AfterInstallRow");
            xmlSerializer.attribute("", "afterInstallRowType", "discount");
            xmlSerializer.attribute("", "canDelete", "False");
            xmlSerializer.attribute("", "Percent", "0");
            xmlSerializer.attribute("", "rowCaption", LocaleStrings.discount);
            xmlSerializer.attribute("", "TotalPrice", "0");
            xmlSerializer.endTag("", "AfterInstallRow");
            xmlSerializer.startTag("", "AfterInstallRow");
            xmlSerializer.attribute("", "afterInstallRowType", "tax");
            xmlSerializer.attribute("", "canDelete", "False");
            xmlSerializer.attribute("", "Percent", "0");
            xmlSerializer.attribute("", "rowCaption", LocaleStrings.taxLabel);
            xmlSerializer.attribute("", "TotalPrice", "0");
            xmlSerializer.endTag("", "AfterInstallRow");
            xmlSerializer.endTag("", "QuotationData");
            xmlSerializer.endTag("", "Project");
            xmlSerializer.endDocument();
            // The name joins id, number and name with $ and ends in the five-character .iwda
            // extension that ProjectFile strips before splitting on $.
            file = new File(ProfileStore.projectDir, this.projectId.toString() + "$" + this.projectNumber + "$" + this.projectName + ".iwda");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The in-memory text is written as UTF-8 to match the encoding declared in
            // startDocument.
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(fileOutputStream, 32);
            gZIPOutputStream.write(stringWriter.toString().getBytes("UTF-8"));
            gZIPOutputStream.flush();
            gZIPOutputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            // The file name changed: drop the old file and update its list entry.
            if (this.file != null && !this.file.equals(file)) {
                this.file.delete();
                ProjectFile projectFile = ProfileStore.findProjectFile(this.projectId);
                projectFile.name = this.projectName;
                // The list entry stores the number as a long, so projectNumber must parse as one.
                projectFile.number = Long.parseLong(this.projectNumber);
                projectFile.path = file.toString();
            }
        }
        catch (IOException iOException) {
            throw new RuntimeException(iOException);
        }
        // Set only after the write succeeded, so the next save compares against the file just
        // written.
        this.file = file;
    }

    public static Project create() {
        // Only the id is set; number and name are still null and should be set before save, since
        // both go into the file name and the attributes.
        Project project = new Project();
        project.projectId = UUID.randomUUID();
        return project;
    }

    public FrameItem addItem(Window window) {
        FrameItem frameItem = new FrameItem();
        // The item is not added to items, so nextItemNumber keeps returning the same number until
        // the caller adds it.
        frameItem.number = this.nextItemNumber();
        frameItem.name = "";
        frameItem.quantity = 1;
        // The colour id is built from the window's material, and quantity starts at 1.
        frameItem.colorId = new MaterialId(window.material);
        frameItem.glassType = new Texts();
        frameItem.profile = window;
        return frameItem;
    }

    /**
     * Called by load after parsing and before each item is rebuilt.
     */
    public void refreshItems() {
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            FrameItem frameItem = (FrameItem)iterator.next();
            // Each item's profile is swapped for the catalog Window with the same windowId, and
            // then every frame links its stored ids to the catalog.
            frameItem.profile = Window.findById(frameItem.profile.windowId);
            Iterator iterator2 = frameItem.frames.iterator();
            while (iterator2.hasNext()) {
                DimensionedShape dimensionedShape = (DimensionedShape)iterator2.next();
                dimensionedShape.linkToCatalog();
            }
        }
    }

    /**
     * Each row holds label, formatted quantity, unit and formatted price, in that order;
     * buildTotals reads the price back from index 3.
     */
    public ArrayList buildLines(PriceSettings priceSettings) {
        ArrayList lines = new ArrayList();
        DecimalFormat decimalFormat = new DecimalFormat(Util.decimalFormatPattern(priceSettings.decimalPlaces));
        for (Object object : this.collectMaterials()) {
            LineItem lineItem = (LineItem)object;
            // The quantity is formatted with the decimal places that the item's kind gives.
            String quantityText = new DecimalFormat(Util.decimalFormatPattern(lineItem.getQuantityDecimals())).format(lineItem.quantity);
            // The price multiplies the unit price and quantity as they will be shown, not the raw
            // doubles, so each row's price matches its visible numbers; with two decimal places a
            // unit price of 12.346 is first shown as 12.35, and with a shown quantity of 2.5 the
            // price is 12.35 × 2.5 = 30.875 before the final formatting.
            String priceText = decimalFormat.format(Util.parseNumber(decimalFormat.format(lineItem.unitPrice)) * Util.parseNumber(quantityText));
            ArrayList row = new ArrayList();
            row.add(lineItem.label);
            row.add(quantityText);
            row.add(lineItem.unit);
            row.add(priceText);
            lines.add(row);
        }
        return lines;
    }

    public ArrayList buildTotals(PriceSettings priceSettings) {
        ArrayList totals = new ArrayList();
        DecimalFormat decimalFormat = new DecimalFormat(Util.decimalFormatPattern(priceSettings.decimalPlaces));
        double sum = 0.0;
        // Each call rebuilds all lines and materials; the sum adds the already rounded row prices,
        // so it matches the visible column.
        for (Object object : this.buildLines(priceSettings)) {
            ArrayList line = (ArrayList)object;
            sum = sum + Util.parseNumber((String)line.get(3));
        }
        String sumText = decimalFormat.format(sum);
        ArrayList sumRow = new ArrayList();
        sumRow.add(LocaleStrings.sumOfUpperRows);
        sumRow.add("");
        sumRow.add("");
        sumRow.add(sumText);
        totals.add(sumRow);
        // Tax uses taxPercentValue while the label shows taxPercent; with a sum of 200 and a value
        // of 9, tax is 18 and the total 218.
        String taxText = decimalFormat.format(sum * priceSettings.taxPercentValue / 100.0);
        ArrayList taxRow = new ArrayList();
        taxRow.add(LocaleStrings.tax + " ( " + priceSettings.taxPercent + " % )");
        taxRow.add("");
        taxRow.add("");
        taxRow.add(taxText);
        totals.add(taxRow);
        // The total adds the tax as shown, parsed back, so the three rows add up on screen.
        String totalText = decimalFormat.format(sum + Util.parseNumber(taxText));
        ArrayList totalRow = new ArrayList();
        totalRow.add(LocaleStrings.totalSum + " ( " + priceSettings.currencyUnit + " )");
        totalRow.add("");
        totalRow.add("");
        totalRow.add(totalText);
        totals.add(totalRow);
        return totals;
    }

    public String getTotal(PriceSettings priceSettings) {
        // Row 2 is the total row and column 3 its formatted amount, so this returns the same text
        // as the last totals row.
        return (String)((ArrayList)this.buildTotals(priceSettings).get(2)).get(3);
    }

    /**
     * Returns one more than the highest number in use, or 1 for an empty list; numbers 1, 4, 2
     * give 5, and gaps are never reused.
     */
    public Integer nextItemNumber() {
        Integer number = 1;
        for (Object object : this.items) {
            FrameItem frameItem = (FrameItem)object;
            if (number > frameItem.number) continue;
            number = frameItem.number + 1;
        }
        return number;
    }

    /**
     * Builds the quantity and unit price of each material.
     */
    public ArrayList collectMaterials() {
        ArrayList materials = new ArrayList();
        // Unit prices come from a fresh PriceSettings here, not from the one buildLines receives;
        // that one only sets formatting and tax.
        PriceSettings priceSettings = new PriceSettings();
        for (Object object : this.items) {
            FrameItem frameItem = (FrameItem)object;
            // One profile line per section length in the item's preview.
            for (Object contourObject : frameItem.preview.profileLengths) {
                SectionOffset sectionOffset = (SectionOffset)contourObject;
                String label = sectionOffset.section.item.getLabelKey();
                // Sections whose catalog item has no label key produce no line.
                if (label == null) continue;
                LineItem lineItem = new LineItem();
                lineItem.label = label;
                // A length of 1500 on an item of quantity 2 gives 3.0, labelled in m.
                lineItem.quantity = (double)(sectionOffset.length * frameItem.quantity) / 1000.0;
                lineItem.unit = "m";
                lineItem.unitPrice = sectionOffset.section.item.getPrice(priceSettings);
                lineItem.sortOrder = sectionOffset.section.item.getSortOrder();
                lineItem.kind = ItemKind.Profile;
                materials.add(lineItem);
            }
            // Accessory lines come from the wings of the first frame only, one line per wing, each
            // counting the item's quantity.
            Iterator iterator = frameItem.getFirstFrame().wings.iterator();
            while (iterator.hasNext()) {
                WingParameters parameters = ((Wing)iterator.next()).parameters;
                // FixSliding wings add no accessory line.
                if (parameters.function == OpeningType.FixSliding) continue;
                LineItem lineItem = new LineItem();
                lineItem.label = parameters.getNameKey();
                lineItem.quantity = (double)frameItem.quantity;
                lineItem.unit = LocaleStrings.qtyColumn;
                lineItem.unitPrice = parameters.getPrice(priceSettings);
                lineItem.sortOrder = parameters.getSortOrder();
                lineItem.kind = ItemKind.Accessory;
                materials.add(lineItem);
            }
            LineItem glassItem = new LineItem();
            glassItem.label = LocaleStrings.glass;
            // Glass and panel areas come from totalArea with false and true, multiplied by the
            // item quantity; a near-zero area adds no line, so items without glass or panels leave
            // no empty rows.
            glassItem.quantity = frameItem.totalArea(false) * (double)frameItem.quantity;
            glassItem.sortOrder = 12;
            glassItem.unit = "m" + Paints.squareSymbol;
            glassItem.unitPrice = priceSettings.glassCost;
            glassItem.kind = ItemKind.GlassPanel;
            if (!Util.nearlyEqual(0.0f, Float.parseFloat(glassItem.quantity.toString()))) {
                materials.add(glassItem);
            }
            boolean isUpvc = false;
            if (this.materialType == MaterialType.Upvc) {
                isUpvc = true;
            }
            LineItem panelItem = new LineItem();
            panelItem.label = LocaleStrings.panel;
            panelItem.quantity = frameItem.totalArea(true) * (double)frameItem.quantity;
            panelItem.sortOrder = 13;
            panelItem.unit = "m" + Paints.squareSymbol;
            // The panel price depends on the project's material type: Upvc uses upvcPanelCost and
            // any other type alPanelCost.
            panelItem.unitPrice = isUpvc ? priceSettings.upvcPanelCost : priceSettings.alPanelCost;
            panelItem.kind = ItemKind.GlassPanel;
            if (!Util.nearlyEqual(0.0f, Float.parseFloat(panelItem.quantity.toString()))) {
                materials.add(panelItem);
            }
        }
        // Entries with the same label are merged by summing their quantities.
        ArrayList merged = new ArrayList();
        for (Object object : materials) {
            LineItem lineItem = (LineItem)object;
            LineItem existing = null;
            for (Object mergedObject : merged) {
                LineItem candidate = (LineItem)mergedObject;
                // Only the label is compared, so lines from different items and kinds merge
                // whenever their labels match.
                if (!candidate.label.equals(lineItem.label)) continue;
                existing = candidate;
                break;
            }
            if (existing == null) {
                merged.add(lineItem);
                continue;
            }
            // The first line with a label keeps its unit, price, sort order and kind; later ones
            // only add to its quantity.
            existing.quantity = existing.quantity + lineItem.quantity;
        }
        // Sorted by LineItem's natural ordering, so LineItem must be Comparable.
        Collections.sort(merged);
        return merged;
    }
}
