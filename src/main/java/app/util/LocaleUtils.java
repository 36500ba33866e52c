/*
 * Keeps the app's chosen display language in default shared preferences under the key
 * "app_language" and pushes it into Resources configurations. The dialog flow reads the saved code
 * and lets the user pick one. saveAndApplyLanguage then updates the given context and the global
 * application context before it stores the code. applySavedLanguage replays the stored choice, and
 * getLanguageName maps the stored code to a display label.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.core.AppContext;
import app.res.StringRes;
import app.ui.dialog2.LanguageDialog;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Reads the primary locale from the context's configuration. On API 24 and later this is the
     * first entry of the locale list; earlier it is the single locale field. Returns null for a
     * null context.
     */
    @SuppressWarnings("deprecation")
    public static Locale getLocale(Context context){
        if(context==null){
            return null;
        }

        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
    }

    public static String getSavedLanguage(Context context){
        if(context==null){
            return null;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With no stored value the default is "auto"; the empty string is returned only when no
        // preferences object is obtained.
        return prefs!=null ? prefs.getString("app_language",LANGUAGE_AUTO) : "";
    }

    public static String getLanguageName(Context context){
        if(context==null){
            return null;
        }
        String currentLang = getSavedLanguage(context);
        // An empty code, like any code not matched below, is shown with the automatic-language
        // label.
        if(TextUtils.isEmpty(currentLang)){
            return context.getString(StringRes.language_auto);
        }

        switch (currentLang){
            case LocaleUtils.LANGUAGE_AUTO:
                return context.getString(StringRes.language_auto);
            case LocaleUtils.LANGUAGE_CHINESE_SIMLIFIED:
                return context.getString(StringRes.language_zh_cn);
            case LocaleUtils.LANGUAGE_CHINESE_TRADITIONAL:
                return context.getString(StringRes.language_zh_tw);
            case LocaleUtils.LANGUAGE_ENGLISH:
                return context.getString(StringRes.language_english);
            default:
                return context.getString(StringRes.language_auto);
        }
    }

    public static void applySavedLanguage(Context context){
        if(context==null){
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        if(prefs!=null) {
            String savedLang = prefs.getString("app_language",LANGUAGE_AUTO);
            // Applied to the caller's context and to the global application context, so strings
            // looked up through either resolve in the saved language.
            applyLanguage(context,savedLang);

            //apply to the global application context
            if(AppContext.getInstance().getContext()!=null) {
                applyLanguage(AppContext.getInstance().getContext(), savedLang);
            }
        }
    }

    public static void saveAndApplyLanguage(Context context, String lang){
        if(context==null){
            return;
        }

        // The language takes effect before it is stored. The write below uses apply(), so the
        // in-memory preference changes at once while the disk write happens asynchronously.
        applyLanguage(context,lang);

        //apply to the global application context
        if(AppContext.getInstance().getContext()!=null) {
            applyLanguage(AppContext.getInstance().getContext(), lang);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if(prefs!=null){
            prefs.edit().putString("app_language",lang).apply();
        }
    }

    /**
     * Precondition: lang must be non-null, since a switch on a null String throws
     * NullPointerException. An unrecognised code leaves finalLocale null, so the configuration is
     * passed back unchanged. "auto" resolves to the default locale at call time.
     */
    public static void applyLanguage(Context context, String lang){
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        Locale finalLocale = null;

        switch (lang){
            case LANGUAGE_AUTO:
                finalLocale = Locale.getDefault();
                break;
            case LANGUAGE_CHINESE_SIMLIFIED:
                finalLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case LANGUAGE_CHINESE_TRADITIONAL:
                finalLocale = Locale.TRADITIONAL_CHINESE;
                break;
            case LANGUAGE_ENGLISH:
                finalLocale = Locale.ENGLISH;
                break;
        }

        if(finalLocale!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(finalLocale);
            } else {
                conf.locale = finalLocale;
            }
        }

        // The configuration object was modified in place and is pushed back with the current
        // display metrics so the Resources reload for the new locale.
        res.updateConfiguration(conf, dm);
    }

    public interface OnLanguageChangedListener{
        public void onChanged();
    }

    public static void showLanguageDialog(Context context,OnLanguageChangedListener callback){
        if(context==null){
            return;
        }


        // langs and messages are parallel arrays, so index i of one pairs a stored code with the
        // label resource at index i of the other; for example, index 1 pairs "zh_CN" with
        // language_zh_cn.
        final String[] langs = {LocaleUtils.LANGUAGE_AUTO,LocaleUtils.LANGUAGE_CHINESE_SIMLIFIED,LocaleUtils.LANGUAGE_CHINESE_TRADITIONAL,LocaleUtils.LANGUAGE_ENGLISH};
        final int[] messages = {StringRes.language_auto,StringRes.language_zh_cn,StringRes.language_zh_tw,StringRes.language_english};

        //show a dialog to choose the language
        String currentLang = LocaleUtils.getSavedLanguage(context);
        LanguageDialog langDialog = new LanguageDialog(context, currentLang, langs, messages, new LanguageDialog.LanguageSelectedListener() {
            @Override
            public void onSelected(String selected) {
                //apply the selected language
                LocaleUtils.saveAndApplyLanguage(context, selected);

                // Runs only after the new language has been saved and applied, so any strings the
                // listener reloads come out in the new language.
                if(callback!=null){
                    callback.onChanged();
                }

            }
        });

        langDialog.show();
    }

    /**
     * Codes stored under "app_language"; getLanguageName, applyLanguage and showLanguageDialog all
     * switch over this same set of four.
     */
    final public static String LANGUAGE_AUTO = "auto";
    final public static String LANGUAGE_CHINESE_SIMLIFIED = "zh_CN";
    final public static String LANGUAGE_CHINESE_TRADITIONAL = "zh_TW";
    final public static String LANGUAGE_ENGLISH = "en";
}
