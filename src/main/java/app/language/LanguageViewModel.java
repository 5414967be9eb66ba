/*
 * Builds the list of languages offered for selection and maps the saved choice to a locale code.
 * The constructor walks the names in R.array.languages alongside the flags in
 * R.array.languages_flag. It keeps only those whose native name isGlyphSupported can draw on this
 * device, and publishes the result once through the languages LiveData. updateUserLanguage writes
 * the chosen name under the "custom_language" preference, and LanguageCodes.getLanguageCode reads
 * that same key back and turns a known name into a two-letter code.
 */
package app.language;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import intrinsics.KotlinIntrinsics;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Locale;

public final class LanguageViewModel extends AndroidViewModel {

    /**
     * Holds the filtered list built in the constructor. Nothing in this class sets it again, so a
     * later change to the device font or locale shows up only in a newly created view model.
     */
    public final MutableLiveData<ArrayList<LanguageItem>> languages;

    /**
     * Static and stateless; it needs only a Context to reach the preference store, so it can run
     * without an instance of the view model.
     */
    public static final class LanguageCodes {

        // Maps the saved custom language name to its locale code; anything unknown falls back to English.
        public static String getLanguageCode(Context context) {
            // Stays null when no context is given, which sends the lookup straight to the English
            // fallback below.
            String string = null;
            if (context != null) {
                string = PreferenceStore.getPreferences(context).getString("custom_language", null);
            }
            AppUtils.INSTANCE.getClass();
            // A saved name that is missing or rejected by isStringNotEmpty means no usable choice
            // is stored, so English is returned.
            if (!AppUtils.isStringNotEmpty(string) || string == null) {
                return "en";
            }
            // The switch branches on the name's hash, and each case confirms with equals, so two
            // names that share a hash cannot be mixed up. For example, "Deutsch" reaches its case,
            // equals succeeds, and "de" is returned.
            switch (string.hashCode()) {
                case -2041727882:
                    if (string.equals("हिंदी")) {
                        return "hi";
                    }
                    break;
                case -1931612036:
                    if (string.equals("বাংলা")) {
                        return "bn";
                    }
                    break;
                case -1836760169:
                    if (string.equals("français, langue française")) {
                        return "fr";
                    }
                    break;
                case -1526399431:
                    if (string.equals("日本語 (にほんご)")) {
                        return "ja";
                    }
                    break;
                case -1185086888:
                    if (string.equals("Русский")) {
                        return "ru";
                    }
                    break;
                case -1155591125:
                    if (string.equals("Português")) {
                        return "pt";
                    }
                    break;
                case -1071093480:
                    if (string.equals("Deutsch")) {
                        return "de";
                    }
                    break;
                // English has a case but returns nothing here; the break reaches the final "en",
                // the same value every unmatched name gets.
                case 60895824:
                    string.equals("English");
                    break;
                case 212156143:
                    if (string.equals("Español")) {
                        return "es";
                    }
                    break;
                case 644988668:
                    if (string.equals("ગુજરાતી")) {
                        return "gu";
                    }
                    break;
                case 895172:
                    if (string.equals("汉语")) {
                        return "zh";
                    }
                    break;
                case 1127340175:
                    if (string.equals("Italiano")) {
                        return "it";
                    }
                    break;
                case 48494691:
                    if (string.equals("اردو")) {
                        return "ur";
                    }
                    break;
                case 53916739:
                    if (string.equals("한국어")) {
                        return "ko";
                    }
                    break;
            }
            // Matching is exact, so a saved name that differs by a single character, such as
            // "Deutsch " with a trailing space, also yields "en".
            return "en";
        }
    }

    /**
     * The glyph test runs once per handled language at construction, drawing into fresh bitmaps
     * each time, so creating this view model performs up to fourteen offscreen renders.
     */
    public LanguageViewModel(Application application) {
        super(application);
        KotlinIntrinsics.checkNotNullParameter(application, "application");
        boolean localeSet;
        MutableLiveData<ArrayList<LanguageItem>> liveData = new MutableLiveData<>();
        // Names and flags are read as parallel arrays: name i of languages is paired with drawable
        // i of languages_flag.
        String[] stringArray = application.getResources().getStringArray(R.array.languages);
        KotlinIntrinsics.checkNotNullExpressionValue(stringArray, "contexts.resources.getSt…gArray(R.array.languages)");
        TypedArray obtainTypedArray = application.getResources().obtainTypedArray(R.array.languages_flag);
        KotlinIntrinsics.checkNotNullExpressionValue(obtainTypedArray, "contexts.resources.obtai…y(R.array.languages_flag)");
        ArrayList<LanguageItem> arrayList = new ArrayList<>();
        int length = stringArray.length;
        int index = 0;
        // The loop runs over the name array's length, so the flag array must have at least as many
        // entries for every kept index to find its flag.
        while (index < length) {
            AppUtils appUtils = AppUtils.INSTANCE;
            Locale locale = Locale.getDefault();
            appUtils.getClass();
            // localeSet only records whether a default locale exists; the languages offered do not
            // depend on which locale it is.
            if (locale != null) {
                localeSet = true;
            } else {
                localeSet = false;
            }
            // Only languages whose native name the device font can render are offered
            if (localeSet && Locale.getDefault().getLanguage() != null) {
                // The index alone picks which fixed native name is tested. The resource arrays
                // must therefore list English, Hindi, Gujarati, Bengali, Chinese, Japanese,
                // German, Korean, French, Italian, Spanish, Portuguese, Russian and Urdu in
                // exactly that order.
                switch (index) {
                    case 0:
                        // The test uses the fixed name for this slot, while the item stores the
                        // resource string at the same index, so entry 0 of the array must be the
                        // language this case tests.
                        if (isGlyphSupported(application, "English")) {
                            String englishName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(englishName, "languages[c]");
                            // getDrawable loads the flag at the same position. A flag entry that
                            // is not defined gives null, which LanguageItem accepts and its
                            // hashCode treats as 0.
                            arrayList.add(new LanguageItem(englishName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 1:
                        if (isGlyphSupported(application, "हिंदी")) {
                            String hindiName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(hindiName, "languages[c]");
                            arrayList.add(new LanguageItem(hindiName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        if (isGlyphSupported(application, "ગુજરાતી")) {
                            String gujaratiName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(gujaratiName, "languages[c]");
                            arrayList.add(new LanguageItem(gujaratiName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 3:
                        if (isGlyphSupported(application, "বাংলা")) {
                            String bengaliName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(bengaliName, "languages[c]");
                            arrayList.add(new LanguageItem(bengaliName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 4:
                        if (isGlyphSupported(application, "汉语")) {
                            String chineseName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(chineseName, "languages[c]");
                            arrayList.add(new LanguageItem(chineseName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 5:
                        if (isGlyphSupported(application, "日本語 (にほんご)")) {
                            String japaneseName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(japaneseName, "languages[c]");
                            arrayList.add(new LanguageItem(japaneseName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 6:
                        if (isGlyphSupported(application, "Deutsch")) {
                            String germanName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(germanName, "languages[c]");
                            arrayList.add(new LanguageItem(germanName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 7:
                        if (isGlyphSupported(application, "한국어")) {
                            String koreanName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(koreanName, "languages[c]");
                            arrayList.add(new LanguageItem(koreanName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 8:
                        if (isGlyphSupported(application, "français, langue française")) {
                            String frenchName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(frenchName, "languages[c]");
                            arrayList.add(new LanguageItem(frenchName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 9:
                        if (isGlyphSupported(application, "Italiano")) {
                            String italianName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(italianName, "languages[c]");
                            arrayList.add(new LanguageItem(italianName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 10:
                        if (isGlyphSupported(application, "Español")) {
                            String spanishName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(spanishName, "languages[c]");
                            arrayList.add(new LanguageItem(spanishName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 11:
                        if (isGlyphSupported(application, "Português")) {
                            String portugueseName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(portugueseName, "languages[c]");
                            arrayList.add(new LanguageItem(portugueseName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 12:
                        if (isGlyphSupported(application, "Русский")) {
                            String russianName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(russianName, "languages[c]");
                            arrayList.add(new LanguageItem(russianName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                    case 13:
                        // Index 13 is the last handled slot; any further entries in the arrays
                        // match no case and are left out of the list.
                        if (isGlyphSupported(application, "اردو")) {
                            String urduName = stringArray[index];
                            KotlinIntrinsics.checkNotNullExpressionValue(urduName, "languages[c]");
                            arrayList.add(new LanguageItem(urduName, obtainTypedArray.getDrawable(index)));
                            break;
                        } else {
                            break;
                        }
                }
            }
            index++;
        }
        // setValue must run on the main thread, so this view model has to be constructed there.
        liveData.setValue(arrayList);
        this.languages = liveData;
    }

    /**
     * Stores the picked language name under "custom_language"; false when it is already the
     * current one (no saved name counts as English). Activities created afterwards read it in
     * attachBaseContext.
     */
    public final boolean updateUserLanguage(Context context, String language) {
        // The fallback "English" makes a first pick of English count as unchanged, which agrees
        // with getLanguageCode returning "en" when nothing is saved.
        String current = PreferenceStore.getPreferences(context).getString("custom_language", "English");
        if (language.equals(current)) {
            return false;
        }
        // This is reached only for a different name, so repeated taps on the current language
        // never write to the preferences.
        PreferenceStore.getEditor(context).putString("custom_language", language).apply();
        return true;
    }

    // Draws the text onto a blank bitmap; if nothing changed, the font has no glyphs for it.
    public static boolean isGlyphSupported(Context context, String str) {
        // Scaling by density keeps the test text at 14 density-independent pixels; at density 2.0
        // the size is 28 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // A fixed 200 by 80 pixel bitmap is the drawing surface; text larger than it is partly
        // clipped but still changes pixels.
        Bitmap createBitmap = Bitmap.createBitmap(200, 80, config);
        KotlinIntrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(WIDTH_PX, HEIGHT_PX, conf)");
        // The copy is taken before anything is drawn, so it stays a blank reference to compare
        // against.
        Bitmap copy = createBitmap.copy(config, false);
        Canvas canvas = new Canvas(createBitmap);
        // Flag 1 is Paint's anti-alias flag, so even thin glyph edges leave partly coloured
        // pixels.
        Paint paint = new Paint(1);
        paint.setColor(Color.rgb(0, 0, 0));
        paint.setTextSize(density * 14.0f);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        // This centres the text. For bounds 60 wide and 20 high, x is (200 - 60) / 2 = 70 and the
        // baseline y is (80 + 20) / 2 = 50, both using integer division.
        canvas.drawText(str, (createBitmap.getWidth() - rect.width()) / 2, (createBitmap.getHeight() + rect.height()) / 2, paint);
        // sameAs is true only when the pixels are identical, so any drawn pixel makes the result
        // true; an empty string draws nothing and gives false.
        boolean rendered = !copy.sameAs(createBitmap);
        // Both bitmaps are freed right away because only the boolean leaves this method.
        copy.recycle();
        createBitmap.recycle();
        return rendered;
    }
}
