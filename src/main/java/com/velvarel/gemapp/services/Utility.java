/*
 * Static helpers shared by the activities. They cover typed settings over the default preferences,
 * the REST client built from the base-URL setting, dates and Italian-style amounts, device and
 * account details, permission checks, and handing a chosen counterpart to the next activity.
 * Helpers that touch preferences, resources or system services go through the static
 * currentContext, so the constructor or a direct assignment must come first; without it the
 * preference and URL helpers throw NullPointerException. The counterpart and the medpromo list are
 * static fields, so they last as long as the process and are shared by every activity.
 */
package com.velvarel.gemapp.services;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.model.Medpromo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Retrofit;

/**
 * Shared helpers of the app. Settings live in the default SharedPreferences, the same store that
 * the preference screen of SettingsActivity writes; each key keeps one type. The context is the
 * one last given through the constructor or assigned to currentContext by an activity.
 */
public class Utility {

    /**
     * Set by the constructor or assigned directly, and the last value wins for every static
     * helper; it stays null until then.
     */
    public static Context currentContext = null;

    private static final String APP_TOKEN = "YOUR_APP_TOKEN";

    /** Permissions behind Georef and the device getters. */
    private static final String[] PERMESSI = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.GET_ACCOUNTS
    };

    private static Controparte currentControparte = null;
    /**
     * Starts as an empty list, so GetMedpromoList gives no null before the first SetMedpromoList.
     */
    private static List<Medpromo> listaMedpromo = new ArrayList<Medpromo>();

    //----------------------------------------------------------------------------------------------
    public Utility(Context _context) {
        currentContext = _context;
    }

    //----------------------------------------------------------------------------------------------
    private static SharedPreferences GetPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(currentContext);
    }

    //----------------------------------------------------------------------------------------------
    public static String GetSetting(String key) {
        // A missing key gives "" rather than null.
        return GetPreferences().getString(key, "");
    }

    public static String GetSetting(String key, String defValue) {
        return GetPreferences().getString(key, defValue);
    }

    public static int GetSetting(String key, int defValue) {
        // SharedPreferences throws ClassCastException when the key holds another type, e.g. when a
        // key stored as text is read with an int default.
        return GetPreferences().getInt(key, defValue);
    }

    public static boolean GetSetting(String key, boolean defValue) {
        return GetPreferences().getBoolean(key, defValue);
    }

    //----------------------------------------------------------------------------------------------
    public static boolean SetSetting(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded, so a read right
        // after it, from any helper, sees the value.
        return GetPreferences().edit().putString(key, value).commit();
    }

    public static boolean SetSetting(String key, int value) {
        return GetPreferences().edit().putInt(key, value).commit();
    }

    public static boolean SetSetting(String key, boolean value) {
        return GetPreferences().edit().putBoolean(key, value).commit();
    }

    //----------------------------------------------------------------------------------------------
    // Activities read it in field initializers, which on a cold start of SplashActivity run
    // before any context is known.
    public static String GetAppName() {
        return currentContext == null ? "" : currentContext.getString(R.string.app_name);
    }

    public static String GetAppToken() {
        return APP_TOKEN;
    }

    public static String GetBaseUrl() {
        // A stored value wins, even an empty one; the resource string is used only while the key
        // is absent.
        return GetSetting("defBaseUrl", currentContext.getString(R.string.base_url));
    }

    public static String GetBaseImm() {
        return GetSetting("defBaseImm", currentContext.getString(R.string.base_imm));
    }

    //----------------------------------------------------------------------------------------------
    public static ApiInterface GET_ApiClient() {
        // Built on each call from the current base-URL setting, so a change of server applies to
        // the next call.
        return getApiClient(GetBaseUrl()).create(ApiInterface.class);
    }

    public static Retrofit getApiClient(String baseUrl) {
        return ApiClient.getApiClient(baseUrl);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * 0: now, "dd/MM/yyyy HH:mm:ss"; 3: a document number from now, "yyyyMMddHHmmss";
     * 6: the series of the day, "yyMMdd"; 8: today, "dd/MM/yyyy". Any other value is a number of
     * days from today (1 is tomorrow), as "dd/MM/yyyy".
     */
    public static String GetDateTime(int tipo) {
        // Current time in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        String formato;
        switch (tipo) {
            case 0:
                formato = "dd/MM/yyyy HH:mm:ss";
                break;
            case 3:
                formato = "yyyyMMddHHmmss";
                break;
            case 6:
                formato = "yyMMdd";
                break;
            case 8:
                formato = "dd/MM/yyyy";
                break;
            default:
                // Day offset, e.g. 1 is tomorrow, -1 yesterday and 30 thirty days on, with
                // Calendar rolling over month and year ends. Offsets of 0, 3, 6 and 8 cannot be
                // asked for this way, because those values pick the formats above.
                calendar.add(Calendar.DAY_OF_MONTH, tipo);
                formato = "dd/MM/yyyy";
        }
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(formato, Locale.ITALY).format(calendar.getTime());
    }

    //----------------------------------------------------------------------------------------------
    private static DecimalFormat GetFormat(String pattern) {
        // Italian symbols: '.' groups thousands and ',' marks decimals.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ITALY));
    }

    /** Amount as text, Italian or Java form ("1.234,50" or "1234.5"), to its prefixed "1.234,50". */
    public static String CurrencyFormat(String importo, String prefix) {
        // Parses, then formats: "1234.5" with prefix "Eur " is read as 1234.5 and gives "Eur
        // 1.234,50"; "2,5" fails the first parse, becomes "2.5" and ends as "Eur 2,50". Text that
        // cannot be read gives the prefix followed by "0,00".
        return prefix + CurrencyFormat(CurrencyFormat(importo));
    }

    public static String CurrencyFormat(double importo) {
        // Always two decimals, rounded with DecimalFormat's default half-even mode: 3 gives "3,00"
        // and 1234.5 gives "1.234,50".
        return GetFormat("#,##0.00").format(importo);
    }

    /** Reads an amount typed in Italian ("1.234,50") or in Java form ("1234.5"); "" gives 0. */
    public static double CurrencyFormat(String importo) {
        // A null amount throws in both attempts and ends as 0.
        try {
            return Double.parseDouble(importo.trim()); // Java form, as ""+double gives it (1.2345678E7 too)
        } catch (Exception ex) {
            // Italian form, with a currency sign or grouping
        }
        try {
            // Drops everything but digits, comma, dot and minus: "€ 1.234,50" becomes "1.234,50".
            String valore = importo.replaceAll("[^0-9,.\\-]", "");
            if (valore.isEmpty()) return 0;
            // With a comma present, dots are grouping, so "1.234,50" becomes "1234.50". Without a
            // comma a dot stays a decimal point, so "€ 1.234" reads as 1.234.
            if (valore.contains(",")) valore = valore.replace(".", "").replace(",", ".");
            return Double.parseDouble(valore);
        } catch (Exception ex) {
            Log.e("CurrencyFormat", "" + ex.getMessage());
            // Unreadable text such as "1,2,3" (which becomes "1.2.3") is logged and read as 0, so
            // callers cannot tell it from a real zero.
            return 0;
        }
    }

    public static String NumericFormat(double valore) {
        // Up to two decimals with trailing zeros dropped: 2.5 gives "2,5" and 3.0 gives "3".
        return GetFormat("#,##0.##").format(valore);
    }

    //----------------------------------------------------------------------------------------------
    public static void MessageBox(Exception ex) {
        try {
            // A null exception message shows as "null" through the concatenation; a dialog that
            // fails, e.g. with no activity as context, is only logged.
            MessageBox.showOk(currentContext, "ERRORE", "" + ex.getMessage(), "OK");
        } catch (Exception e) {
            Log.e("MessageBox", "" + e.getMessage());
        }
    }

    public static boolean IsValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    //----------------------------------------------------------------------------------------------
    /** "" when every permission is granted, else the missing ones, which are then requested. */
    public static String CheckPermissions(Activity activity) {
        List<String> mancanti = new ArrayList<String>();
        for (String permesso : PERMESSI) {
            // Checked one by one against the given activity, in the order of PERMESSI.
            if (ContextCompat.checkSelfPermission(activity, permesso) != PackageManager.PERMISSION_GRANTED) {
                mancanti.add(permesso);
            }
        }
        if (!mancanti.isEmpty()) {
            // Request code 1. The answer reaches the activity's onRequestPermissionsResult later,
            // so the returned list shows the state before the user decides.
            ActivityCompat.requestPermissions(activity, mancanti.toArray(new String[0]), 1);
        }
        // E.g. with both location permissions granted and the other two missing:
        // "android.permission.READ_PHONE_STATE, android.permission.GET_ACCOUNTS".
        return TextUtils.join(", ", mancanti);
    }

    //----------------------------------------------------------------------------------------------
    public static String GetDeviceName() {
        try {
            // As in the other device getters below, a null value or any exception gives "" rather
            // than a null or a throw.
            String nome = Settings.Global.getString(currentContext.getContentResolver(), Settings.Global.DEVICE_NAME);
            return nome == null ? "" : nome;
        } catch (Exception ex) {
            Log.e("GetDeviceName", "" + ex.getMessage());
            return "";
        }
    }

    public static String GetDeviceModel() {
        // Needs no context or permission.
        return Build.MODEL;
    }

    public static String GetDeviceId() {
        try {
            String id = Settings.Secure.getString(currentContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception ex) {
            Log.e("GetDeviceId", "" + ex.getMessage());
            return "";
        }
    }

    public static String GetImei() {
        try {
            TelephonyManager tm = (TelephonyManager) currentContext.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei is used from API 26 (O) and getDeviceId before it; a SecurityException, e.g.
            // without READ_PHONE_STATE, is caught and gives "".
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception ex) {
            Log.e("GetImei", "" + ex.getMessage());
            return "";
        }
    }

    public static String GetCellulare() {
        try {
            TelephonyManager tm = (TelephonyManager) currentContext.getSystemService(Context.TELEPHONY_SERVICE);
            String numero = tm.getLine1Number();
            return numero == null ? "" : numero;
        } catch (Exception ex) {
            Log.e("GetCellulare", "" + ex.getMessage());
            return "";
        }
    }

    /** Name of the first account on the device, without the mail domain. */
    public static String GetAccountName() {
        try {
            Account[] accounts = AccountManager.get(currentContext).getAccounts();
            // The split on "@" keeps the part before it; a name with no "@" comes back whole.
            return accounts.length == 0 ? "" : accounts[0].name.split("@")[0];
        } catch (Exception ex) {
            Log.e("GetAccountName", "" + ex.getMessage());
            return "";
        }
    }

    /** The first account on the device whose name is an e-mail address. */
    public static String GetAccountEmail() {
        try {
            for (Account account : AccountManager.get(currentContext).getAccounts()) {
                // Names that are not e-mail addresses are skipped; when none is found, or on an
                // exception, "" is returned.
                if (IsValidEmail(account.name)) return account.name;
            }
        } catch (Exception ex) {
            Log.e("GetAccountEmail", "" + ex.getMessage());
        }
        return "";
    }

    //----------------------------------------------------------------------------------------------
    public static Controparte GetControparte() {
        return currentControparte;
    }

    /**
     * Opens the activity on one counterpart with the extras that MedpromoActivity and
     * MovimentiActivity read. tipogestione, tipomovimento, indirizzo and comune are never null,
     * because DocumentoActivity dereferences them; with no counterpart only those are passed.
     */
    public static void SetIntentControparti(Activity activity, Class<?> classe, Controparte controparte, String tipomovimento) {
        // Stored before the activity starts so the target can read it through GetControparte; a
        // null counterpart clears it.
        currentControparte = controparte;
        Intent intent = new Intent(activity, classe);
        intent.putExtra("tipogestione", "0");
        intent.putExtra("tipomovimento", tipomovimento == null ? "" : tipomovimento);
        intent.putExtra("indirizzo", "");
        intent.putExtra("comune", "");
        if (controparte != null) {
            // From here the fields are copied as they are, so a null field reaches the target as a
            // null extra.
            intent.putExtra("rowid", controparte.getRowId());
            intent.putExtra("tipocontroparte", controparte.getTipocontroparte());
            intent.putExtra("nominativo", controparte.getNominativo());
            intent.putExtra("code", controparte.getCode());
            intent.putExtra("telefono", controparte.getTelefono());
            intent.putExtra("cellulare", controparte.getCellulare());
            intent.putExtra("email", controparte.getEmail());
            intent.putExtra("indirizzo", controparte.getIndirizzo() == null ? "" : controparte.getIndirizzo());
            intent.putExtra("comune", controparte.getComune() == null ? "" : controparte.getComune());
            intent.putExtra("cap", controparte.getCap());
            intent.putExtra("provincia", controparte.getProvincia());
            intent.putExtra("rowid_pagamento", controparte.getRowidPagamento());
            intent.putExtra("attrib00", controparte.getAttrib00());
            // For attributes 01, 03 and 04 the keys differ from the getter names; readers must use
            // these keys.
            intent.putExtra("a01iscrizione", controparte.getAttrib01());
            intent.putExtra("a03dare", controparte.getAttrib03());
            intent.putExtra("a04avere", controparte.getAttrib04());
            intent.putExtra("attrib05", controparte.getAttrib05());
            intent.putExtra("attrib06", controparte.getAttrib06());
            intent.putExtra("attrib07", controparte.getAttrib07());
            intent.putExtra("attrib08", controparte.getAttrib08());
            intent.putExtra("codicesdi", controparte.getCodicesdi());
            intent.putExtra("privacy", controparte.getPrivacy());
            intent.putExtra("tokenTo", controparte.getToken());
        }
        activity.startActivity(intent);
    }

    //----------------------------------------------------------------------------------------------
    public static List<Medpromo> GetMedpromoList() {
        // The stored list itself, not a copy, so a caller's changes are seen by every later
        // caller.
        return listaMedpromo;
    }

    public static void SetMedpromoList(List<Medpromo> _listaMedpromo) {
        // Keeps the given reference; passing null makes GetMedpromoList return null.
        listaMedpromo = _listaMedpromo;
    }

    //----------------------------------------------------------------------------------------------
    /**
     * defFunzionalita holds "-"-separated function codes; code 1 (the full modules, as the
     * adapters and the settings screen read it) shows movements and products, otherwise they are
     * hidden.
     */
    public static void SetFunzionalita(Menu menu) {
        // E.g. "1-3" splits into "1" and "3" and shows the items, while "13" or "" holds no "1"
        // and hides them.
        boolean bCompleta = Arrays.asList(GetSetting("defFunzionalita").split("-")).contains("1");
        for (int id : new int[]{R.id.action_movimenti, R.id.action_med}) {
            MenuItem item = menu.findItem(id);
            // Items missing from the given menu are skipped, so any activity's menu can be passed.
            if (item != null) item.setVisible(bCompleta);
        }
    }

    //----------------------------------------------------------------------------------------------
    public static void SendMail(String to, String cc, String bcc, String subject, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            // Each address goes into a one-element array; an empty cc or bcc is passed on as it
            // is.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
            intent.putExtra(Intent.EXTRA_BCC, new String[]{bcc});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (!(currentContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currentContext.startActivity(intent);
        } catch (Exception ex) {
            // This also catches the case where no mail app is installed
            // (ActivityNotFoundException), which is only logged.
            Log.e("SendMail", "" + ex.getMessage());
        }
    }
}
