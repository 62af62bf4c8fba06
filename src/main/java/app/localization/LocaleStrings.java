/*
 * Holds a fixed set of UI texts as public static String fields and fills them for one language at
 * a time. loadLanguage reads a stored language code, or the device language when that code is
 * "def", and resolves it to a Language value in currentLanguage. It then calls
 * applyLanguageStrings, which runs the single per-language setter that overwrites every text
 * field. Callers read the fields directly and can push them into menus and views through the four
 * small setters at the end. currencySymbol() picks a currency sign from the same currentLanguage,
 * so both it and the text fields are usable only after loadLanguage has run.
 */
package app.localization;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.util.Language;
import app.util.Paints;

import com.miviza.G;


/**
 * Every member is static, so the class needs no instance and its state is shared by the whole
 * process. The fields are plain mutable statics with no synchronization, so a reader on another
 * thread during a load can see a mix of old and new texts.
 */
public abstract class LocaleStrings {
    /**
     * Null until loadLanguage assigns it. Both applyLanguageStrings and currencySymbol() switch on
     * it, and a Java switch on a null enum reference throws NullPointerException, so neither may
     * run before currentLanguage has been resolved.
     */
    public static Language currentLanguage;
    /**
     * The raw code as read from preferences, kept unchanged after resolving. It stays "def" when
     * the device language was used, so it does not always match currentLanguage: a stored "def" on
     * a Turkish device leaves languageCode as "def" while currentLanguage becomes Turkish.
     */
    public static String languageCode;
    /**
     * This and every text field through reservedText10 start as null and get values only from the
     * per-language setters. Each setter assigns the same full list in the same order, so loading
     * another language replaces every text. A field added here but left out of one setter would
     * keep the text of whichever language was loaded before.
     */
    public static String editItemSpecs;
    public static String deleteItem;
    public static String copyItem;
    public static String clearItem;
    public static String itemSummary;
    public static String projectNumber;
    public static String projectName;
    /**
     * Kept apart from quantity and qtyColumn even where the texts match. In Spanish qty is
     * "Cantidad" while qtyColumn is "Número", so each field has to be read on its own.
     */
    public static String qty;
    public static String description;
    public static String cancel;
    public static String ok;
    /**
     * Separate from slidingOption. English gives both "Sliding", but Farsi gives slidingOption a
     * different text, so the two are not interchangeable.
     */
    public static String slidingItemType;
    public static String itemType;
    public static String casement;
    public static String width;
    public static String height;
    public static String quantity;
    public static String itemNumber;
    public static String itemName;
    public static String profilesLength;
    public static String totalItemsArea;
    public static String itemArea;
    public static String editProject;
    public static String projectSummary;
    public static String type;
    /**
     * Farsi and Arabic both keep upvc and aluminum as Latin "UPVC" and "Aluminum". Turkish,
     * Spanish and French translate only aluminum, while Russian and Chinese translate both.
     */
    public static String upvc;
    public static String aluminum;
    public static String phone;
    public static String address;
    public static String search;
    public static String deleteProject;
    public static String sendProject;
    public static String close;
    public static String aboutUs;
    public static String version;
    public static String itemsList;
    public static String dimension;
    /**
     * This and the other two ...InvalidMessage fields are complete sentences with no format
     * placeholder, so no item or project value can be formatted into them.
     */
    public static String currentItemInvalidMessage;
    public static String totalItemsQuantity;
    public static String projectNumberInvalidMessage;
    public static String totalProfilesLength;
    public static String glassArea;
    public static String totalGlassArea;
    public static String projectNameInvalidMessage;
    public static String fileName;
    public static String pcVersion;
    public static String editItem;
    public static String project;
    public static String sampleProject;
    public static String requestMoreInfo;
    /**
     * Four confirmation questions, split between selected and current and between project and
     * item. Each ends with a question mark (full-width in Chinese) and has no placeholder for the
     * name of what is deleted.
     */
    public static String confirmDeleteSelectedProject;
    public static String confirmDeleteCurrentProject;
    public static String confirmDeleteSelectedItem;
    public static String confirmDeleteCurrentItem;
    public static String systemDefault;
    public static String language;
    /**
     * One long paragraph per language with no line breaks inside, so how it wraps depends entirely
     * on the view that shows it. Its length varies widely: Turkish and Russian give a single
     * sentence, the others several.
     */
    public static String aboutText;
    /**
     * Has no placeholder, so the available version number cannot be inserted into the message.
     */
    public static String newVersionMessage;
    public static String updateTitle;
    public static String priceSetting;
    public static String upvcProfiles;
    public static String aluminumProfiles;
    public static String frame;
    public static String mullion;
    public static String windowSash;
    public static String doorSash;
    public static String slidingFrame;
    public static String slidingSash;
    public static String accessoriesQty;
    public static String turn;
    public static String tiltAndTurn;
    public static String tilt;
    public static String door;
    public static String slidingOption;
    public static String glassAndPanel;
    public static String glass;
    public static String upvcPanel;
    public static String aluminumPanel;
    public static String panel;
    public static String other;
    public static String tax;
    public static String sumOfUpperRows;
    public static String totalSum;
    public static String title;
    public static String amount;
    public static String unit;
    public static String price;
    /**
     * Has its own value per language even where it equals qty. Russian sets qty to "Качество" but
     * qtyColumn to "Кол.", and Spanish sets "Cantidad" against "Número".
     */
    public static String qtyColumn;
    /**
     * A label text, not a currency sign. The method currencySymbol() below returns the sign
     * itself. Java keeps field and method names in separate namespaces, so currencySymbol and
     * currencySymbol() are two different members.
     */
    public static String currencySymbol;
    public static String decimalPlaces;
    public static String priceEstimation;
    public static String rateUs;
    public static String rateFiveStarsMessage;
    public static String discount;
    /**
     * Kept apart from tax. English sets both to "Tax", but Turkish sets tax to "K.D.V" and
     * taxLabel to "Vergi", and French uses "TVA" against "Impôt".
     */
    public static String taxLabel;
    public static String doubleGlazing;
    public static String storageAccess;
    public static String storagePermissionMessage;
    public static String allowAccess;
    /**
     * The ten reservedText fields are assigned by every setter like all other fields, so after any
     * load they are non-null.
     */
    public static String reservedText1;
    public static String reservedText2;
    public static String reservedText3;
    public static String reservedText4;
    public static String reservedText5;
    public static String reservedText6;
    public static String reservedText7;
    public static String reservedText8;
    public static String reservedText9;
    public static String reservedText10;

    /**
     * Assigns the English text to every field. It changes neither currentLanguage nor
     * languageCode. Being private, it is reached only through applyLanguageStrings once
     * currentLanguage is English.
     */
    private static void setEnglishStrings() {
        editItemSpecs = "Edit Item Specs";
        deleteItem = "Delete Item";
        copyItem = "Copy Item";
        clearItem = "Clear Item";
        itemSummary = "Item Summary";
        projectNumber = "Project Number";
        projectName = "Project Name";
        qty = "Qty";
        cancel = "Cancel";
        description = "Description";
        ok = "OK";
        slidingItemType = "Sliding";
        itemType = "Item Type";
        casement = "Casement";
        width = "Width";
        height = "Height";
        quantity = "Quantity";
        itemNumber = "Item Number";
        itemName = "Item Name";
        profilesLength = "Profiles Length";
        totalItemsArea = "Total Items Area";
        itemArea = "Item Area";
        editProject = "Edit Project";
        projectSummary = "Project Summary";
        type = "Type";
        upvc = "UPVC";
        aluminum = "Aluminum";
        phone = "Phone";
        address = "Address";
        search = "Search";
        deleteProject = "Delete Project";
        sendProject = "Send Project";
        close = "Close";
        aboutUs = "About Us";
        version = "Version";
        itemsList = "Items List";
        dimension = "Dimension";
        currentItemInvalidMessage = "The current item is invalid";
        totalItemsQuantity = "Total Items Quantity";
        projectNumberInvalidMessage = "The project number is invalid";
        totalProfilesLength = "Total Profiles Length";
        glassArea = "Glass Area";
        totalGlassArea = "Total Glass Area";
        projectNameInvalidMessage = "The project name is invalid";
        fileName = "File Name";
        pcVersion = "PC Version";
        editItem = "Edit Item";
        project = "Project";
        sampleProject = "Sample Project";
        requestMoreInfo = "Request More Information";
        confirmDeleteSelectedProject = "Are you sure you want to delete the selected project?";
        confirmDeleteCurrentProject = "Are you sure you want to delete the current project?";
        confirmDeleteSelectedItem = "Are you sure you want to delete the selected item?";
        confirmDeleteCurrentItem = "Are you sure you want to delete the current item?";
        systemDefault = "System Default";
        language = "Language";
        aboutText = "miviza software is a useful tool for design and product various type of rectangular and non-rectangular UPVC and aluminum windows in simple area. Also you can design in free mobile miviza and import project file to miviza PC version, avoid design again and print quotation. Moreover miviza PC version can make different production reports such as profiles and glass cutting list, mixing projects in optimization and display optimization in graphical mode and … . Profile and accessory stock and many other facilities makes miviza to smart colleague for UPVC and aluminum window and door manufacturers.";
        newVersionMessage = "New version of miviza is availiable, please update your software.";
        updateTitle = "miviza Update";
        priceSetting = "Price Setting";
        upvcProfiles = "UPVC Profiles";
        aluminumProfiles = "Aluminum Profiles";
        frame = "Frame";
        mullion = "Mullion";
        windowSash = "Window Sash";
        doorSash = "Door Sash";
        slidingFrame = "Sliding Frame";
        slidingSash = "Sliding Sash";
        accessoriesQty = "Accessories (Qty)";
        turn = "Turn";
        tiltAndTurn = "Tilt & Turn";
        tilt = "Tilt";
        door = "Door";
        slidingOption = "Sliding";
        glassAndPanel = "Glass & Panel";
        glass = "Glass";
        upvcPanel = "UPVC Panel";
        aluminumPanel = "Aluminum Panel";
        panel = "Panel";
        other = "Other";
        tax = "Tax";
        sumOfUpperRows = "Sum Of Upper Rows";
        totalSum = "Total Sum";
        title = "Title";
        amount = "Amount";
        unit = "Unit";
        price = "Price";
        qtyColumn = "Qty";
        currencySymbol = "Currency Symbol";
        decimalPlaces = "Decimal Places";
        priceEstimation = "Price Estimation";
        rateUs = "Rate Us";
        rateFiveStarsMessage = "Rate us 5 stars!";
        discount = "Discount";
        taxLabel = "Tax";
        doubleGlazing = "Double Glazing";
        storageAccess = "Storage Access";
        storagePermissionMessage = "To continue, please allow the app to access your device storage to save projects, open them, and ensure compatibility with projects created in older versions";
        allowAccess = "Allow access";
        reservedText1 = "";
        reservedText2 = "";
        reservedText3 = "";
        reservedText4 = "";
        reservedText5 = "";
        reservedText6 = "";
        reservedText7 = "";
        reservedText8 = "";
        reservedText9 = "";
        reservedText10 = "";
    }

    /**
     * Farsi texts, reached when currentLanguage is Farsi. Several strings mix right-to-left script
     * with Latin terms, so their display order relies on the platform's bidirectional text layout.
     */
    private static void setFarsiStrings() {
        editItemSpecs = "ويرايش مشخصات آيتم";
        deleteItem = "حذف آيتم";
        copyItem = "کپي آيتم";
        clearItem = "ريست کردن آيتم";
        itemSummary = "خلاصه آيتم";
        projectNumber = "شماره پروژه";
        projectName = "نام پروژه";
        qty = "تعداد";
        cancel = "انصراف";
        description = "توضيحات";
        ok = "تاييد";
        slidingItemType = "کشويي";
        itemType = "نوع آيتم";
        casement = "لولايي";
        width = "عرض";
        height = "ارتفاع";
        quantity = "تعداد";
        itemNumber = "شماره آيتم";
        itemName = "نام آيتم";
        profilesLength = "متراژ پروفيل ها";
        totalItemsArea = "مساحت کل آيتم ها";
        itemArea = "مساحت آيتم";
        editProject = "ويرايش پروژه";
        projectSummary = "خلاصه پروژه";
        type = "نوع";
        // Left in Latin script instead of being translated, as is aluminum on the next line.
        upvc = "UPVC";
        aluminum = "Aluminum";
        phone = "تلفن";
        address = "آدرس";
        search = "جستجو";
        deleteProject = "حذف پروژه";
        sendProject = "ارسال پروژه";
        close = "بستن";
        aboutUs = "درباره ما";
        version = "نسخه";
        itemsList = "ليست آيتم ها";
        dimension = "ابعاد";
        currentItemInvalidMessage = "آيتم جاري معتبر نمي باشد";
        totalItemsQuantity = "تعداد کل آيتم ها";
        projectNumberInvalidMessage = "شماره پروژه معتبر نمی باشد";
        totalProfilesLength = "متراژ کل پروفيل ها";
        glassArea = "مساحت شيشه ها";
        totalGlassArea = "مساحت کل شيشه ها";
        projectNameInvalidMessage = "نام پروژه معتبر نمی باشد";
        fileName = "نام فايل";
        pcVersion = "نسخه کامپيوتري";
        editItem = "ويرايش آيتم";
        project = "پروژه";
        sampleProject = "پروژه نمونه";
        requestMoreInfo = "درخواست اطلاعات بيشتر";
        confirmDeleteSelectedProject = "آيا مطمئن هستيد که مي خواهيد پروژه انتخاب شده را حذف نماييد؟";
        confirmDeleteCurrentProject = "آيا مطمئن هستيد که مي خواهيد پروژه جاري را حذف نماييد؟";
        confirmDeleteSelectedItem = "آيا مطمئن هستيد که مي خواهيد آيتم انتخاب شده را حذف نماييد؟";
        confirmDeleteCurrentItem = "آيا مطمئن هستيد که مي خواهيد آيتم جاري را حذف نماييد؟";
        systemDefault = "پيش فرض سيستم";
        language = "زبان";
        aboutText = "نرم افزار miviza ابزاری مفید جهت طراحی و تولید انواع در و پنجره های مستطیل و غیرمستطیل UPVC و آلومینیومی در محیطی ساده و آسان می باشد. همچنین می توان طراحی را در نسخه رایگان موبایل انجام داده و با ارسال آن به نسخه کامپیوتر، بدون نیاز به طراحی مجدد محاسبه قیمت و صدور پیش فاکتور را انجام داد. علاوه بر این نرم افزار قادر به تهیه انواع گزارشات تولیدی مانند لیست برش پروفیل و شیشه، بهینه سازی همزمان پروژه ها و نمایش گرافیکی نقشه بهینه سازی و ... می باشد. انبار پروفیل و یراق آلات و بسیاری از امکانات دیگر، miviza را به همکاری هوشمند برای تولید کننده های در و پنجره UPVC و آلومینیوم تبدیل کرده است. ";
        newVersionMessage = "نسخه جدیدی از miviza در دسترس می باشد، لطفا نرم افزار خود را بروز رسانی کنید.";
        updateTitle = "بروز رسانی miviza";
        priceSetting = "تنظیمات قیمت";
        upvcProfiles = "پروفیل های یو پی وی سی";
        aluminumProfiles = "پروفیل های آلومینیومی";
        frame = "فریم";
        mullion = "وادار";
        windowSash = "بازشو پنجره";
        doorSash = "بازشو درب";
        slidingFrame = "فریم کشویی";
        slidingSash = "بازشو پنجره کشویی";
        accessoriesQty = "یراق آلات (عدد)";
        turn = "یراق تک حالته";
        tiltAndTurn = "یراق دو حالته";
        tilt = "یراق کلنگی";
        door = "یراق درب";
        slidingOption = "یراق کشویی";
        glassAndPanel = "شیشه و پنل";
        glass = "شیشه";
        upvcPanel = "پنل یو پی وی سی";
        aluminumPanel = "پنل آلومینیومی";
        panel = "پنل";
        other = "سایر";
        tax = "عوارض";
        sumOfUpperRows = "جمع ردیف های بالا";
        totalSum = "جمع کل";
        title = "عنوان";
        amount = "مقدار";
        unit = "واحد";
        price = "قیمت";
        qtyColumn = "عدد";
        currencySymbol = "واحد پول";
        decimalPlaces = "تعداد رقم اعشار";
        priceEstimation = "تخمین قیمت";
        rateUs = "امتیاز دهی";
        rateFiveStarsMessage = "با 5 ستاره از ما حمایت کنید!";
        discount = "تخفیف";
        taxLabel = "عوارض";
        doubleGlazing = "شیشه دوجداره";
        storageAccess = "دسترسی به حافظه ذخیره سازی";
        storagePermissionMessage = "برای ادامه لازم است دسترسی به حافظه دستگاه را به اپلیکیشن بدهید";
        allowAccess = "دادن دسترسی";
        reservedText1 = "";
        reservedText2 = "";
        reservedText3 = "";
        reservedText4 = "";
        reservedText5 = "";
        reservedText6 = "";
        reservedText7 = "";
        reservedText8 = "";
        reservedText9 = "";
        reservedText10 = "";
    }

    /**
     * Turkish texts, reached when currentLanguage is Turkish. Every item-related field uses "Poz"
     * for item. currencySymbol() pairs this language with "TL".
     */
    private static void setTurkishStrings() {
        editItemSpecs = "Poz Bilgileri Düzelt";
        deleteItem = "Poz Sil";
        copyItem = "Poz Kopyala";
        clearItem = "Poz Temizlik";
        itemSummary = "Poz Özeti";
        projectNumber = "Proje Numarası";
        projectName = "Proje Adı";
        qty = "Sayı";
        cancel = "İptal";
        description = "Açıklamalar";
        ok = "Tamam";
        slidingItemType = "Sürme";
        itemType = "Poz Tipi";
        casement = "Menteşeli";
        width = "Genişlik";
        height = "Yükseklik";
        quantity = "Sayı";
        itemNumber = "Poz Numarası";
        itemName = "Poz Adı";
        profilesLength = "Profil Uzunluk";
        totalItemsArea = "Tüm Poz Alan";
        itemArea = "Poz Metrekare";
        editProject = "Proje Düzelt";
        projectSummary = "Proje Özeti";
        type = "Tür";
        upvc = "UPVC";
        aluminum = "Alüminyum";
        phone = "Telefon";
        address = "Adres";
        search = "Arama";
        deleteProject = "Proje Sil";
        sendProject = "Proje Göndermek";
        close = "Kapat";
        aboutUs = "Hakkımızda";
        version = "Versiyon";
        itemsList = "Poz Listesi";
        dimension = "Ebat";
        currentItemInvalidMessage = "Seçilen poz geçersizdir";
        totalItemsQuantity = "Tüm Poz Sayısı";
        projectNumberInvalidMessage = "Proje numarası geçersizdir";
        totalProfilesLength = "Tüm Profil Metretül";
        glassArea = "Cam Alan";
        totalGlassArea = "Tüm Cam Alan";
        projectNameInvalidMessage = "Proje Adı geçersizdir";
        fileName = "Dosya Adı";
        pcVersion = "PC Versiyonu";
        editItem = "Poz Düzelt";
        project = "Proje";
        sampleProject = "Örnek Proje";
        requestMoreInfo = "Daha Fazla Bilgi İsteyin";
        confirmDeleteSelectedProject = "Seçilen proje silmek istediğinizden emin misiniz?";
        confirmDeleteCurrentProject = "Şimdiki proje silmek istediğinizden emin misiniz?";
        confirmDeleteSelectedItem = "Seçilen pozu silmek istediğinizden emin misiniz?";
        confirmDeleteCurrentItem = "Şimdiki pozu silmek istediğinizden emin misiniz?";
        systemDefault = "Sistem Varsayılanı";
        language = "Dil";
        aboutText = "miviza yazılım, basit bir alanda dikdörtgen ve dikdörtgen olmayan PVC ve alüminyum pencere tasarım ve ürün çeşitli tip için kullanışlı bir araçtır.";
        newVersionMessage = "miviza yeni versiyonu mevcut, yazılım güncelleyin.";
        updateTitle = "güncelleştirme";
        priceSetting = "Fiyat Ayarları";
        upvcProfiles = "UPVC Profilleri";
        aluminumProfiles = "Alüminyum Profilleri";
        frame = "Kasa";
        mullion = "Ortakayıt";
        windowSash = "Pencere Kanadı";
        doorSash = "Kapı Kanadı";
        slidingFrame = "Sürme Kasa";
        slidingSash = "Sürme Kanadı";
        accessoriesQty = "Aksesuarlar (Sayı)";
        turn = "Tek Açılım";
        tiltAndTurn = "Çıft Açılım";
        tilt = "Vasistas Açılım";
        door = "Kapı";
        slidingOption = "Sürme";
        glassAndPanel = "Cam ve Lambiri";
        glass = "Cam";
        upvcPanel = "UPVC Lambiri";
        aluminumPanel = "Alüminyum Lambiri";
        panel = "Lambiri";
        other = "Başka";
        tax = "K.D.V";
        sumOfUpperRows = "Yukarı Sıraların Toplamı";
        totalSum = "Genel Toplam";
        title = "Ünvan";
        amount = "Miktar";
        unit = "Birim";
        price = "Fiyat";
        qtyColumn = "Sayı";
        currencySymbol = "Para Birimi";
        decimalPlaces = "Ondalık Basamak Sayısı";
        priceEstimation = "Fiyat Tahmini";
        rateUs = "Puanlama";
        rateFiveStarsMessage = "Bu uygulama 5 yıldızlı oranı!";
        discount = "İndirim";
        taxLabel = "Vergi";
        doubleGlazing = "Çift Cam";
        storageAccess = "Depolama erişimi";
        storagePermissionMessage = "Devam etmek için uygulamanın cihaz depolamasına erişmesine izin verin";
        allowAccess = "Erişime izin ver";
        reservedText1 = "";
        reservedText2 = "";
        reservedText3 = "";
        reservedText4 = "";
        reservedText5 = "";
        reservedText6 = "";
        reservedText7 = "";
        reservedText8 = "";
        reservedText9 = "";
        reservedText10 = "";
    }

    /**
     * Arabic texts, reached when currentLanguage is Arabic. currencySymbol() has no Arabic case,
     * so this language falls to the "$" default there.
     */
    private static void setArabicStrings() {
        editItemSpecs = "تنقيح مواصفات المادة";
        deleteItem = "حذف المادة";
        copyItem = "نسخ المادة";
        clearItem = "اعادة الوضع الإبتدائي للمادة";
        itemSummary = "موجز المادة";
        projectNumber = "رقم المشروع";
        projectName = "اسم المشروع";
        qty = "العدد";
        cancel = "الغاء";
        description = "الشرح";
        ok = "التصديق";
        slidingItemType = "المنزلقة";
        itemType = "نوع المادة";
        casement = "نافذة بابية";
        width = "العرض";
        height = "الارتفاع";
        quantity = "العدد";
        itemNumber = "رقم المادة";
        itemName = "اسم المادة";
        profilesLength = "طول البروفيل";
        totalItemsArea = "إجمالي مساحة المواد";
        itemArea = "مساحة المادة";
        editProject = "تنقيح المشروع";
        projectSummary = "موجز المشروع";
        type = "النوع";
        upvc = "UPVC";
        aluminum = "Aluminum";
        phone = "الهاتف";
        address = "العنوان";
        search = "البحث";
        deleteProject = "حذف المشروع";
        sendProject = "ارسال المشروع";
        close = "اغلاق";
        aboutUs = "من نحن";
        version = "نسخة";
        itemsList = "قائمة المواد";
        dimension = "الأبعاد";
        currentItemInvalidMessage = "المادة الحالية غيرمعتبرة";
        totalItemsQuantity = "إجمالي عدد المواد";
        projectNumberInvalidMessage = "رقم المشروع غيرمعتبر";
        totalProfilesLength = "إجمالي مساحة البروفايلات";
        glassArea = "مساحة الزجاجات";
        totalGlassArea = "إجمالي مساحة الزجاجات";
        projectNameInvalidMessage = "اسم المشروع غيرمعتبر";
        fileName = "اسم الملف";
        pcVersion = "النسخة الكامبيوترية";
        editItem = "تنقيح المادة";
        project = "المشروع";
        sampleProject = "المشروع النموذجي";
        requestMoreInfo = "طلب المزيد من المعلومات";
        confirmDeleteSelectedProject = "هل تتأکد على أنك تريد حذف المشروع المختار؟";
        confirmDeleteCurrentProject = "هل تتأکد على أنك تريد حذف المشروع الحالي؟";
        confirmDeleteSelectedItem = "هل تتأکد من حذف المادة المختارة؟";
        confirmDeleteCurrentItem = "هل تتأکد من حذف المادة الحالية؟";
        systemDefault = "النظام الإفتراضي";
        language = "اللغة";
        aboutText = "تعتبر برمجية miviza من أفضل الأدوات لتصميم و إنتاج كافة أنواع الباب و النوافذ المستطيلية و غيرها من نوع UPVC و آلومینیومية في إطار بسيط. كما يمكن أن يكون التصميم في نسخة مجانية للجوال، و بإرساله الى النسخة الكمبيوترية أن يقوم بمحاسبة السعر و إصدار الفاتورات، بالإضافة الى أن هذه البرمجية قادرة على إعداد كافة التقارير الإنتاجية كقائمة قطع البروفايل و الزجاج و ترشيد المشاريع المتزامن و العرض الجرافيكي للخطط الترشيدية و ... هذا و أن مخزن بروفايل و إكسسوارات غيرها من الإمكانيات جعلت من miviza وسيلة ذكية و جيدة لإنتاج الأبواب و النوافذ من النوع UPVC و الآلومینيومي.";
        newVersionMessage = "نسخة جديدة من miviza متوفرة، يرجي تحديث برمجيتكم.";
        updateTitle = "التحدیث";
        priceSetting = "ضبط السعر";
        upvcProfiles = "بروفايلات یو بی فی سی";
        aluminumProfiles = "بروفايلات الألومنيوم";
        frame = "إطار";
        mullion = "موليون";
        windowSash = "مفتح النافذة";
        doorSash = "مفتح الباب";
        slidingFrame = "الإطار انزلاق";
        slidingSash = "المفتح الإنزلاقي للنافذة";
        accessoriesQty = "اكسسوارات (العدد)";
        turn = "إكسسوار مفصلى";
        tiltAndTurn = "أكسسوار إمالة بدوره";
        tilt = "أكسسوار إمالة";
        door = "أكسسوار الباب";
        slidingOption = "أكسسوار المنزلق";
        glassAndPanel = "الزجاج و اللوحة";
        glass = "الزجاج";
        upvcPanel = "لوحة یو بی فی سی";
        aluminumPanel = "لوحة الألومنيوم";
        panel = "لوحة";
        other = "الآخر";
        tax = "ضرائب";
        sumOfUpperRows = "جمع التصانيف اعلاه";
        totalSum = "المجموع";
        title = "عنوان";
        amount = "المقدار";
        unit = "الوحدة";
        price = "السعر";
        qtyColumn = "العدد";
        currencySymbol = "وحدة العملة";
        decimalPlaces = "عدد أرقام الأعشار";
        priceEstimation = "تقدیر السعر";
        rateUs = "قيمنا";
        rateFiveStarsMessage = "تقييم 5 نجوم لهذا التطبيق!";
        discount = "خصم";
        taxLabel = "ضريبة";
        doubleGlazing = "الزجاج المزدوج";
        storageAccess = "الوصول إلى التخزين";
        storagePermissionMessage = "للمتابعة، يرجى السماح للتطبيق بالوصول إلى تخزين الجهاز";
        allowAccess = "السماح بالوصول";
        reservedText1 = "";
        reservedText2 = "";
        reservedText3 = "";
        reservedText4 = "";
        reservedText5 = "";
        reservedText6 = "";
        reservedText7 = "";
        reservedText8 = "";
        reservedText9 = "";
        reservedText10 = "";
    }

    /**
     * Russian texts, reached when currentLanguage is Russuan. Unlike most languages, upvc is
     * translated here as "НПВХ". tax and taxLabel differ only in letter case.
     */
    private static void setRussianStrings() {
        editItemSpecs = "Редактировать характеристики элемента";
        deleteItem = "Удалить элемент";
        copyItem = "Копировать элемент";
        clearItem = "Убирать элемент";
        itemSummary = "Резюме элемента";
        projectNumber = "Номер проекта";
        projectName = "Наименование проекта";
        qty = "Качество";
        cancel = "отменить";
        description = "Описание";
        ok = "ОК";
        slidingItemType = "Раздвижение";
        itemType = "Тип элемента";
        casement = "Створный";
        width = "Ширина";
        height = "Высота";
        quantity = "Количество";
        itemNumber = "Номер элемента";
        itemName = "Наименование элемента";
        profilesLength = "Длина профилей";
        totalItemsArea = "Общая площадь элемента";
        itemArea = "Площадь элемента";
        editProject = "Редактировать проекта";
        projectSummary = "Резюме проекта";
        type = "Тип";
        upvc = "НПВХ";
        aluminum = "Алюминий";
        phone = "Тел";
        address = "Адрес";
        search = "Искать";
        deleteProject = "Удалить проект";
        sendProject = "Выслать проект";
        close = "Закрывать";
        aboutUs = "О нас";
        version = "Версия";
        itemsList = "Список элементов";
        dimension = "Размеры";
        currentItemInvalidMessage = "Текущий элемент недопустимый";
        totalItemsQuantity = "Качество общих элементов";
        projectNumberInvalidMessage = "Номер проекта недопустимый";
        totalProfilesLength = "Общая длина профилей";
        glassArea = "Площадь стекла";
        totalGlassArea = "Общая площадь стекла";
        projectNameInvalidMessage = "Наименование проекта недопустимо";
        fileName = "Наименование файла";
        pcVersion = "Версия Компьютера";
        editItem = "Редактировать элемент";
        project = "Проект";
        sampleProject = "Типовой проект";
        requestMoreInfo = "Просить больше информации";
        confirmDeleteSelectedProject = "Ты уверен, что Вы хотите удалить отобранный проект?";
        confirmDeleteCurrentProject = "Ты уверен, что Вы хотите удалить текущий проект?";
        confirmDeleteSelectedItem = "Ты уверен, что Вы хотите удалить выбранный элемент?";
        confirmDeleteCurrentItem = "Ты уверен, что Вы хотите удалить текущий элемент?";
        systemDefault = "По умолчанию Системы";
        language = "Язык";
        aboutText = "Программное обеспечение miviza - полезный инструмент для дизайна и продукта различный тип прямоугольного и непрямоугольного НПВХ и алюминиевых окон в простой области.";
        newVersionMessage = "Новая версия miviza доступна, пожалуйста, обновите свое программное обеспечение.";
        updateTitle = "Обновить miviza";
        priceSetting = "Ценовое урегулирование";
        upvcProfiles = "НПВХ Профили";
        aluminumProfiles = "Алюминиевые профили";
        frame = "Рама";
        mullion = "Средник";
        windowSash = "Оконная рама";
        doorSash = "Дверной пояс";
        slidingFrame = "Раздвижная Рама";
        slidingSash = "Раздвижная Лента";
        accessoriesQty = "Аксессуары (кол.)";
        turn = "Поворот";
        tiltAndTurn = "Наклон и Поворот";
        tilt = "Наклон";
        door = "Дверь";
        slidingOption = "Раздвижной";
        glassAndPanel = "Стекло и Панель";
        glass = "Стекло";
        upvcPanel = "НПВХ Панель";
        aluminumPanel = "Алюминиевая панель";
        panel = "Панель";
        other = "Другие";
        tax = "Налог";
        sumOfUpperRows = "Всего Верхних Рядов";
        totalSum = "Итого";
        title = "Заголовок";
        amount = "Количество";
        unit = "Единица";
        price = "Цена";
        qtyColumn = "Кол.";
        currencySymbol = "Валютный Символ";
        decimalPlaces = "Десятичные места";
        priceEstimation = "Оценка Цены";
        rateUs = "Счет";
        rateFiveStarsMessage = "Оценить 5 звезд к этому приложению!";
        discount = "скидка";
        taxLabel = "налог";
        doubleGlazing = "Двойное остекление";
        storageAccess = "Доступ к хранилищу";
        storagePermissionMessage = "Чтобы продолжить, разрешите приложению доступ к хранилищу устройства";
        allowAccess = "Разрешить доступ";
        reservedText1 = "";
        reservedText2 = "";
        reservedText3 = "";
        reservedText4 = "";
        reservedText5 = "";
        reservedText6 = "";
        reservedText7 = "";
        reservedText8 = "";
        reservedText9 = "";
        reservedText10 = "";
    }

    /**
     * Spanish texts, reached when currentLanguage is Spanish. currencySymbol() groups this
     * language with French and returns "€" for both.
     */
    private static void setSpanishStrings() {
        editItemSpecs = "Editar especificación de ítem";
        deleteItem = "Eliminar ítem";
        copyItem = "Copiar ítem";
        clearItem = "Quitar ítem";
        itemSummary = "Resumen de ítem";
        projectNumber = "Número de proyecto";
        projectName = "Nombre de proyecto";
        qty = "Cantidad";
        cancel = "Cancelar";
        description = "Descripción";
        ok = "OK";
        slidingItemType = "Deslizante";
        itemType = "Tipo de ítem";
        casement = "Batiente";
        width = "Ancho";
        height = "Altura";
        quantity = "Cantidad";
        itemNumber = "Número de ítem";
        itemName = "Nombre de ítem";
        profilesLength = "Longitud de perfiles";
        totalItemsArea = "Superficie total de ítems";
        itemArea = "Superficie de ítem";
        editProject = "Editar proyecto";
        projectSummary = "Resumen de proyecto";
        type = "Tipo";
        upvc = "UPVC";
        aluminum = "Aluminio";
        phone = "Tel.";
        address = "Dirección";
        search = "Búsqueda";
        deleteProject = "Eliminar proyecto";
        sendProject = "Enviar proyecto";
        close = "Cerrar";
        aboutUs = "Sobre nosotros";
        version = "Versión";
        itemsList = "Lista de ítems";
        dimension = "Dimenciones";
        currentItemInvalidMessage = "El actual ítem es inválido";
        totalItemsQuantity = "Núm. total de ítems";
        projectNumberInvalidMessage = "El número de proyecto es inválido";
        totalProfilesLength = "Longitud total de perfiles";
        glassArea = "Área de cristales";
        totalGlassArea = "Área total de cristales";
        projectNameInvalidMessage = "Nombre de proyecto es inválido";
        fileName = "Nombre de archivo";
        pcVersion = "Versión de CP";
        editItem = "Editar ítem";
        project = "Proyecto";
        sampleProject = "Proyecto de ejemplo";
        requestMoreInfo = "Pedir más información";
        confirmDeleteSelectedProject = "¿Está seguro de que quiere eliminar el proyecto seleccionado?";
        confirmDeleteCurrentProject = "¿Está seguro de que quiere eliminar el proyecto en curso?";
        confirmDeleteSelectedItem = "¿Está seguro de que quiere eliminar el ítem seleccionado?";
        confirmDeleteCurrentItem = "¿Está seguro de que quiere eliminar el actual ítem?";
        systemDefault = "Sistema predeterminada";
        language = "Idioma";
        aboutText = "La aplicación miviza es una herramienta útil para el diseño y el producto de varios tipos de ventanas y puertas rectangulares y no rectangulares de UPVC y aluminio en una zona simple. Además se puede hacer diseño  en la versión gratuita del celular, mandándole a la versión de computadora y sin necesitar hacer algún rediseño, puede estimar el precio y emitir la factura de proforma. Además esta aplicación es capaz de producir diversos tipos de informes de producción, incluyendo listas de corte de perfiles y de vidrios, la optimización simultánea de los proyectos, pantalla gráfica de mapa optimizoda y etc. Almacenamiento de perfiles, accesorios y muchas otras más facilidades, se han convertido a miviza como un colega inteligente para fabricantes de puertas y ventanas de UPVC.";
        newVersionMessage = "Nueva versión de miviza está disponible, por favor, actualice su software.";
        updateTitle = "Actualizar miviza";
        priceSetting = "Fijación de precio";
        upvcProfiles = "Perfiles de UPVC";
        aluminumProfiles = "Perfiles de aluminio";
        frame = "Marco";
        mullion = "Parteluz";
        windowSash = "Ventana de guillotina";
        doorSash = "Puerta de guillotina";
        slidingFrame = "Marco deslizante";
        slidingSash = "Ventana de guillotina deslizante";
        accessoriesQty = "Accesorios (Cant.)";
        turn = "Giro";
        tiltAndTurn = "Inclinación y giro";
        tilt = "Inclinación";
        door = "Puerta";
        slidingOption = "Deslizante";
        glassAndPanel = "Cristal y panel";
        glass = "Cristal";
        upvcPanel = "Panel UPVC";
        aluminumPanel = "Panel  aluminio";
        panel = "Panel";
        other = "Otros";
        tax = "IVA";
        sumOfUpperRows = "Suma de las filas superiores";
        totalSum = "Suma Total";
        title = "Título";
        amount = "Cantidad";
        unit = "Unidad";
        price = "Precio";
        qtyColumn = "Número";
        currencySymbol = "Símbolo de moneda";
        decimalPlaces = "Cifras decimales";
        priceEstimation = "Estimación de precio";
        rateUs = "Valorar";
        rateFiveStarsMessage = "Valorar 5 estrellas para esta aplicación!";
        discount = "Descuento";
        taxLabel = "Impuesto";
        doubleGlazing = "Doble acristalamiento";
        storageAccess = "Acceso al almacenamiento";
        storagePermissionMessage = "Para continuar, permite que la aplicación acceda al almacenamiento del dispositivo";
        allowAccess = "Permitir acceso";
        reservedText1 = "";
        reservedText2 = "";
        reservedText3 = "";
        reservedText4 = "";
        reservedText5 = "";
        reservedText6 = "";
        reservedText7 = "";
        reservedText8 = "";
        reservedText9 = "";
        reservedText10 = "";
    }

    /**
     * French texts, reached when currentLanguage is French. upvc is given as "PVC" rather than
     * "UPVC", and the same "PVC" is reused in upvcProfiles and upvcPanel.
     */
    private static void setFrenchStrings() {
        editItemSpecs = "Modifier l'article";
        deleteItem = "Suprimer l'article";
        copyItem = "Copier l'article";
        clearItem = "Effacer l'article";
        itemSummary = "Sommaire l'article";
        projectNumber = "Numéro du projet";
        projectName = "Nom du projet";
        qty = "Qté";
        cancel = "Annuler";
        description = "Explication";
        ok = "OK";
        slidingItemType = "Coulissant";
        itemType = "Type de l'article";
        casement = "Battante";
        width = "Largeur";
        height = "Hauteur";
        quantity = "Quantité";
        itemNumber = "Numéro d'article";
        itemName = "Nom de l'article";
        profilesLength = "Longueur des profilés";
        totalItemsArea = "Superficie totale des articles";
        itemArea = "Surface de l'article";
        editProject = "Modifier le projet";
        projectSummary = "Sommaire le projet";
        type = "Type";
        upvc = "PVC";
        aluminum = "Aluminium";
        phone = "Téléphone";
        address = "Adresse";
        search = "Rechercher";
        deleteProject = "Suprimer le projet";
        sendProject = "Envoyer le projet";
        close = "Fermer";
        aboutUs = "À propos de nous";
        version = "Version";
        itemsList = "Liste des articles";
        dimension = "Dimension";
        currentItemInvalidMessage = "L'article courant est non valide";
        totalItemsQuantity = "Quantité totale des articles";
        projectNumberInvalidMessage = "Le nombre du projet est non valide";
        totalProfilesLength = "Longueur totale des profilés";
        glassArea = "Surface de vitrage";
        totalGlassArea = "Superficie tatale de vitrage";
        projectNameInvalidMessage = "Le nom du projet est non valide";
        fileName = "Nom de fichier";
        pcVersion = "Version de l'ordinateur";
        editItem = "Modifier l'article";
        project = "Projet";
        sampleProject = "Exemple de projet";
        requestMoreInfo = "Demander plus d'informations";
        confirmDeleteSelectedProject = "Êtes-vous sûr de vouloir supprimer le projet sélectionné?";
        confirmDeleteCurrentProject = "Êtes-vous sûr de vouloir supprimer du projet courant?";
        confirmDeleteSelectedItem = "Êtes-vous sûr de vouloir supprimer l'article sélectionné?";
        confirmDeleteCurrentItem = "Êtes-vous sûr de vouloir supprimer de l'article curant?";
        systemDefault = "Système par défaut";
        language = "Langue";
        aboutText = "Logiciel miviza est l'outil utile pour dessiner et produire de toutes les formes des fenêtres et portes du rectangulaire et non-rectangulaire en PVC et Aluminium dans une interface simple et facile. Aussi, vous pouvez dessiner dans le logiciel libre de mobile et envoyez votre projet à la version de l’ordinateur et sans de redessiner, vous pouvez calculer le prix et exporter la facture. également, cette logiciel peut imprimer de tous les types de rapports de production par exemple, la liste de coupe le profil et le vitrage, l'optimisation en même temps des projets, l'affichage graphique d'optimisation des profils, etc. miviza est le confrère intelligent pour les producteurs de la porte et fenêtre de PVC et Aluminium parce que ce logiciel a le dépôt de profil et accessoire et beaucoup d'autres facilités.";
        newVersionMessage = "Nouvelle version de miviza est disponible, s'il vous plaît mettre à jour votre logiciel.";
        updateTitle = "Mise à jour miviza";
        priceSetting = "Paramètre du prix";
        upvcProfiles = "Profilés PVC";
        aluminumProfiles = "Profilés Aluminium";
        frame = "Dormant";
        mullion = "Meneau";
        windowSash = "Ouverture de fenêtre";
        doorSash = "Ouverture de porte";
        slidingFrame = "Dormant de coulissant";
        slidingSash = "Ouverture de coulissant";
        accessoriesQty = "Accessoires (Qté)";
        turn = "Française 1 vantail";
        tiltAndTurn = "Oscillo-battant";
        tilt = "Soufflet";
        door = "Porte";
        slidingOption = "Coulissant";
        glassAndPanel = "Vitrage et Panneau";
        glass = "Vitrage";
        upvcPanel = "Panneau de PVC";
        aluminumPanel = "Panneau de Aluminium";
        panel = "Panneau";
        other = "Autre";
        tax = "TVA";
        sumOfUpperRows = "Somme des rangées du haut";
        totalSum = "Somme totale";
        title = "Titre";
        amount = "Montant";
        unit = "Unité";
        price = "Prix";
        qtyColumn = "Qté";
        currencySymbol = "Monétaire symbole";
        decimalPlaces = "Nombre de décimales";
        priceEstimation = "Prix Estimation";
        rateUs = "Notez-nous";
        rateFiveStarsMessage = "Noter des 5 étoiles à cette application!";
        discount = "Remise";
        taxLabel = "Impôt";
        doubleGlazing = "Double vitrage";
        storageAccess = "Accès au stockage";
        storagePermissionMessage = "Pour continuer, veuillez autoriser l'application à accéder au stockage de l'appareil";
        allowAccess = "Autoriser l'accès";
        reservedText1 = "";
        reservedText2 = "";
        reservedText3 = "";
        reservedText4 = "";
        reservedText5 = "";
        reservedText6 = "";
        reservedText7 = "";
        reservedText8 = "";
        reservedText9 = "";
        reservedText10 = "";
    }

    /**
     * Chinese texts, reached when currentLanguage is Chineese. Both material names are translated,
     * upvc as "塑钢" and aluminum as "铝合金".
     */
    private static void setChineseStrings() {
        editItemSpecs = "编辑产品规格";
        deleteItem = "删除项目";
        copyItem = "复制项目";
        clearItem = "清除选项";
        itemSummary = "产品概况";
        projectNumber = "项目号码";
        projectName = "项目名称";
        qty = "数量";
        cancel = "取消";
        description = "描述";
        ok = "同意";
        slidingItemType = "推拉";
        itemType = "产品类型";
        casement = "平开";
        width = "宽度";
        height = "高度";
        quantity = "数量";
        itemNumber = "项目编号";
        itemName = "项目名称";
        profilesLength = "型材长度";
        totalItemsArea = "总面积";
        itemArea = "产品面积";
        editProject = "编辑项目";
        projectSummary = "项目概况";
        type = "类型";
        upvc = "塑钢";
        aluminum = "铝合金";
        phone = "电话";
        address = "地址";
        search = "搜索";
        deleteProject = "删除项目";
        sendProject = "发送项目";
        close = "关闭";
        aboutUs = "有关我们";
        version = "软件版本";
        itemsList = "项目清单";
        dimension = "容积";
        currentItemInvalidMessage = "所选项目无效";
        totalItemsQuantity = "总数量";
        projectNumberInvalidMessage = "项目号码无效";
        totalProfilesLength = "型材总长";
        glassArea = "玻璃面积";
        totalGlassArea = "玻璃总面积";
        projectNameInvalidMessage = "项目名称无效";
        fileName = "文件名";
        pcVersion = "个人计算机版本";
        editItem = "编辑产品";
        project = "项目";
        sampleProject = "样板工程";
        requestMoreInfo = "请求获得更多信息";
        confirmDeleteSelectedProject = "你确定你要删除选定的项目吗？";
        confirmDeleteCurrentProject = "你确定你要删除当前项目吗？";
        confirmDeleteSelectedItem = "您确定要删除所选项目吗？";
        confirmDeleteCurrentItem = "你确定你要删除当前产品吗？";
        systemDefault = "系统默认";
        language = "语言";
        aboutText = "iwindoor软件是一个有用的设计工具，能产生各种简单类型的矩形和非矩形塑钢窗和铝窗。你也可以设计在手机端。自由向iwindoor PC导入项目文件, 无需再次设计和打印报价。此外iwindoor PC版可以生成不同生产报告,比如型材和玻璃切割清单,混合项目优化和显示在图形模式下优化等。型材和配件的库存状况和许多其他功能使得iwindoor成为塑钢门窗厂和铝门窗厂的得力助手。";
        newVersionMessage = "有iwindoor新版本,请升级您的软件";
        updateTitle = "iwindoor升级";
        priceSetting = "价格设置";
        upvcProfiles = "塑料型材";
        aluminumProfiles = "铝型材";
        frame = "框";
        mullion = "窗中梃";
        windowSash = "窗扇";
        doorSash = "门扇";
        slidingFrame = "滑动框架";
        slidingSash = "滑动窗扇";
        accessoriesQty = "配件（数量）";
        turn = "转动";
        tiltAndTurn = "平开悬窗";
        tilt = "下悬";
        door = "门";
        slidingOption = "推拉";
        glassAndPanel = "玻璃和面板";
        glass = "玻璃";
        upvcPanel = "塑料面板";
        aluminumPanel = "铝面板";
        panel = "面板";
        other = "其他的";
        tax = "税";
        sumOfUpperRows = "上部行总和";
        totalSum = "总金额";
        title = "标题";
        amount = "总计";
        unit = "单位";
        price = "价格";
        qtyColumn = "数量";
        currencySymbol = "货币符号";
        decimalPlaces = "小数位";
        priceEstimation = "价格估算";
        rateUs = "评价我们";
        rateFiveStarsMessage = "评价我们五星级！";
        discount = "折扣";
        taxLabel = "稅";
        doubleGlazing = "雙層玻璃";
        storageAccess = "存储访问权限";
        storagePermissionMessage = "要继续，请允许应用访问您的设备存储";
        allowAccess = "允许访问";
        reservedText1 = "";
        reservedText2 = "";
        reservedText3 = "";
        reservedText4 = "";
        reservedText5 = "";
        reservedText6 = "";
        reservedText7 = "";
        reservedText8 = "";
        reservedText9 = "";
        reservedText10 = "";
    }

    /**
     * Gives a currency sign for currentLanguage, independent of the text fields, so it reflects a
     * new language as soon as currentLanguage changes. Russuan gives "RUB" and Chineese gives "元".
     * English, Arabic and any value without a case reach default and get "$".
     */
    public static String currencySymbol() {
        switch (currentLanguage) {
            case Farsi:
                return "ریال";
            case Turkish:
                return "TL";
            case Russuan:
                return "RUB";
            case Spanish:
            // Spanish has no return of its own and falls through to French, so both return "€".
            case French:
                return "€";
            case Chineese:
                return "元";
            default:
                return "$";
        }
    }

    /**
     * Resolves the stored language preference to currentLanguage and fills every string field for
     * it. G.preferences must already be set up, because it is read on the first line.
     * A stored code that matches none of the branches below, "def" included in the list, leaves
     * currentLanguage at its previous value. The strings for that language are then applied again.
     */
    public static void loadLanguage() {
        // The comparisons below are exact, case-sensitive String.equals checks, so a stored value
        // such as "EN" or "fr-FR" matches no branch. The value "en" is passed as the fallback
        // argument of the lookup.
        languageCode = G.preferences.getString(Paints.languagePreferenceKey, "en");
        // Each stored code maps to one constant. For example, a stored "ru" sets Russuan, and the
        // call at the end then runs setRussianStrings.
        if (languageCode.equals("fa")) {
            currentLanguage = Language.Farsi;
        } else if (languageCode.equals("en")) {
            currentLanguage = Language.English;
        } else if (languageCode.equals("tr")) {
            currentLanguage = Language.Turkish;
        } else if (languageCode.equals("ar")) {
            currentLanguage = Language.Arabic;
        } else if (languageCode.equals("ru")) {
            currentLanguage = Language.Russuan;
        } else if (languageCode.equals("es")) {
            currentLanguage = Language.Spanish;
        }
        else if (languageCode.equals("fr")) {
            // French and Chinese are tested after Spanish. The order has no effect, because each
            // code matches exactly one branch.
            currentLanguage = Language.French;
        }
        else if (languageCode.equals("zh")) {
            currentLanguage = Language.Chineese;
        }
        else if (languageCode.equals("def")) {
            // Only the language part of the device locale is compared, without region or script.
            // "zh_CN" and "zh_TW" therefore both give Chineese, and "es_ES" and "es_MX" both give
            // Spanish. Locale.getDefault() is not used: G sets it to UK once the language is loaded.
            String locale = Resources.getSystem().getConfiguration().locale.getLanguage();
            // The tests run in a fixed order, but each matches one distinct code, so their order
            // carries no meaning. A device language with no test, for example "pt", reaches the
            // final else.
            if (locale.equals("fa")) {
                currentLanguage = Language.Farsi;
            } else if (locale.equals("tr")) {
                currentLanguage = Language.Turkish;
            } else if (locale.equals("ar")) {
                currentLanguage = Language.Arabic;
            } else if (locale.equals("ru")) {
                currentLanguage = Language.Russuan;
            } else if (locale.equals("es")) {
                currentLanguage = Language.Spanish;
            }
            else if (locale.equals("fr")) {
                currentLanguage = Language.French;
            }
            else if (locale.equals("zh")) {
                currentLanguage = Language.Chineese;
            }
            else {
                // Unlike the stored-code chain above, this branch ends in an else, so "def" always
                // resolves to some language. English has no test of its own here because this else
                // also covers "en".
                currentLanguage = Language.English;
            }
        }
        // Runs on every path, including when no branch matched, so the text fields are always
        // rewritten from whatever currentLanguage now holds.
        applyLanguageStrings();
    }

    /**
     * Calls exactly one setter for currentLanguage. There is no default case, so a value without a
     * case assigns nothing and every field keeps its earlier text, which is null on a first load.
     */
    private static void applyLanguageStrings() {
        switch (currentLanguage) {
            case Farsi:
                setFarsiStrings();
                break;
            case English:
                setEnglishStrings();
                break;
            case Turkish:
                setTurkishStrings();
                break;
            case Arabic:
                setArabicStrings();
                break;
            case Russuan:
                setRussianStrings();
                break;
            case Spanish:
                setSpanishStrings();
                break;
            case French:
                setFrenchStrings();
                break;
            case Chineese:
                setChineseStrings();
                break;
        }
    }

    public static void setMenuItemTitle(Menu menu, int id, String title) {
        // Menu.findItem returns null for an id that is not in this menu, so id must belong to the
        // given menu or this line throws. The title is replaced, not appended to.
        menu.findItem(id).setTitle(title);
    }

    public static void setRadioButtonText(Activity activity, int id, String text) {
        // Looks the id up in the activity's current content view, so this must run after the
        // layout is set. findViewById returns null for an id it cannot find, and the cast throws
        // ClassCastException if the view is not a RadioButton.
        RadioButton radioButton = (RadioButton) activity.findViewById(id);
        radioButton.setText(text);
    }

    public static void setTextViewText(Activity activity, int id, String text) {
        // Any TextView subclass, such as Button or RadioButton, passes this cast. The id must
        // exist in the activity's current content view, or findViewById returns null and setText
        // throws.
        TextView textView = (TextView) activity.findViewById(id);
        textView.setText(text);
    }

    public static void setTextViewInView(View view, int id, String text) {
        // Searches only the given view and its descendants instead of an activity's content view,
        // so it also works for a separately inflated layout. The id must exist under view, and
        // that view must be a TextView.
        TextView textView = (TextView) view.findViewById(id);
        textView.setText(text);
    }
}
