/*
 * Hosts a preference screen for company and device configuration and keeps related entries
 * consistent while the user edits them. SettingsActivity installs SettingsFragment into the
 * settings container and makes the up button finish. The fragment inflates the preference tree and
 * then attaches change listeners. A new fiscal code triggers two chained Retrofit calls whose
 * first matching record fills several text entries, and the media type and counterparty type lists
 * update each other. Tapping the token entry fetches the Firebase Messaging token and stores it,
 * and when the stored feature string lacks "1" several entries are locked or hidden.
 */
package com.velvarel.gemapp.activity.Main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.services.Utility;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // replace leaves exactly one SettingsFragment in the container, including after the
        // activity is recreated.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
        // getSupportActionBar returns null when the theme has no action bar, hence the check
        // before enabling the up arrow.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Static nested, so the fragment holds no reference to the activity and the framework can
     * recreate it by itself.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        private ListPreference prefAziendaRowid_Iva = null;
        private ListPreference prefAziendaTipocontroparte = null;
        private ListPreference prefAziendaTipomed = null;
        private ListPreference prefAziendaRowid_Pagamento = null;
        private EditTextPreference prefAziendaNominativo = null;
        private EditTextPreference prefAziendaFiscalcode = null;
        private EditTextPreference prefAziendaCodicesdi = null;
        private EditTextPreference prefAziendaFiscalcategory = null;
        private EditTextPreference prefAziendaClasse = null;
        private EditTextPreference prefAziendaMapservicecode = null;
        private EditTextPreference prefAziendaToken = null;
        /**
         * These initialisers run when the fragment is constructed, so the app name, token and API
         * client are fetched before onCreatePreferences.
         */
        private String sApp_name = Utility.GetAppName();
        private String sApp_token = Utility.GetAppToken();
        private String defFunzionalita = "";
        private String defAzienda = "";
        private String defFiscalcode = "";
        private String defFiscalcategory = "";
        private String defCodicesdi = "";
        private String defClasse = "";
        private String defTipocontroparte = "";
        private String defTipomed = "";
        private String defMapservicecode = "";
        private String defToken = "";
        private int rowid_utente = 0;
        private int defRowid_iva = 22;
        private int defRowid_pagamento = 0;
        private ApiInterface apiInterface = Utility.GET_ApiClient();

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The preference tree must be inflated first, because every findPreference below looks
            // keys up in it.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            // Falls back to 0 when no user row id has been stored, and that value is then sent in
            // the SetFieldValue call.
            rowid_utente = Utility.GetSetting("rowid_utente", 0);
            defFunzionalita = Utility.GetSetting("defFunzionalita");
            // Each key must exist in root_preferences, since the listeners below dereference these
            // results without null checks.
            prefAziendaNominativo = findPreference("defRagSocAzienda");
            prefAziendaFiscalcode = findPreference("defFiscalcode");
            prefAziendaFiscalcategory = findPreference("defFiscalcategory");
            prefAziendaTipocontroparte = findPreference("defTipocontroparte");
            prefAziendaTipomed = findPreference("defTipomed");
            prefAziendaClasse = findPreference("defClasse");
            prefAziendaCodicesdi = findPreference("defCodicesdi");
            prefAziendaToken = findPreference("defTokenMess");
            prefAziendaMapservicecode = findPreference("defMapservicecode");

            // The new value is copied into defFiscalcode before any network call, because the
            // nested callback reads that field to run the lookup.
            prefAziendaFiscalcode.setOnPreferenceChangeListener((preference, newValue) -> {
                defFiscalcode = ((String) newValue);
                // The lookup runs only after this update gets a response; Retrofit calls
                // onResponse for any HTTP status, so a non-2xx reply still proceeds to the lookup.
                Call <Controparte> callSetFieldValue = apiInterface.SetFieldValue("controparti", "attrib05", "0", rowid_utente, sApp_token);
                callSetFieldValue.enqueue(new Callback<Controparte>() {
                    @Override
                    public void onResponse(Call<Controparte> call, Response<Controparte> response) {
                        // Queries counterparties by the fiscal code just entered, and only the
                        // first record of the result is used.
                        Call<List<Controparte>> callControparte = apiInterface.GetControparte("0", defFiscalcode, sApp_token);
                        callControparte.enqueue(new Callback<List<Controparte>>() {
                            @Override
                            public void onResponse(Call<List<Controparte>> callControparte, Response<List<Controparte>> response) {
                                try {
                                    // An empty list leaves every entry untouched, and a null body
                                    // throws inside the try and is only printed at the catch.
                                    if (response.body().size() > 0) {
                                        defAzienda = response.body().get(0).getNominativo(); // Elabora la risposta qui
                                        defFiscalcategory = response.body().get(0).getAttrib07();
                                        defCodicesdi = response.body().get(0).getCodicesdi();
                                        defClasse = response.body().get(0).getAttrib05();
                                        // Concatenating with an empty string turns the numeric row
                                        // id into the text an EditTextPreference needs, for
                                        // example 57 becomes "57".
                                        defMapservicecode = "" + response.body().get(0).getRowId(); // Elabora la risposta qui

                                        prefAziendaNominativo.setText(defAzienda);
                                        // Writes the same code back explicitly, since this runs
                                        // after the change listener already returned true.
                                        prefAziendaFiscalcode.setText(defFiscalcode);
                                        prefAziendaFiscalcategory.setText(defFiscalcategory);
                                        // A record without a code shows "0000000" rather than an
                                        // empty entry.
                                        prefAziendaCodicesdi.setText(defCodicesdi == null ? "0000000" : defCodicesdi);
                                        prefAziendaClasse.setText(defClasse);
                                        prefAziendaMapservicecode.setText(defMapservicecode);
                                    }
                                } catch (Exception ex) {
                                    System.out.println("ex = " + ex.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<List<Controparte>> callControparte, Throwable t) {
                                // Takes a Context from a preference object for the toast, and the
                                // same pattern repeats in the outer failure handler.
                                Toast.makeText(prefAziendaMapservicecode.getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Controparte> call, Throwable t) {
                        Toast.makeText(prefAziendaMapservicecode.getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                // Returning true saves the typed code at once, before either network call has
                // completed.
                return true;
            });

            prefAziendaCodicesdi.setOnPreferenceChangeListener((preference, newValue) -> {
                if (Objects.equals((String) newValue, "0")) {
                } else {
                    if (Objects.equals((String) newValue, "1")) {
                    } else if (Objects.equals((String) newValue, "2")) {
                    }
                }
                // Returning true lets the typed value be saved unchanged.
                return true;
            });
            prefAziendaClasse.setOnPreferenceChangeListener((preference, newValue) -> {
                if (Objects.equals((String) newValue, "0")) {
                } else {
                    if (Objects.equals((String) newValue, "1")) {
                    } else if (Objects.equals((String) newValue, "2")) {
                    }
                }
                return true;
            });
            // Each media type picks the counterparty type entry by position: "V" selects index 1,
            // "E" index 4 and "T" index 6, while "S" leaves the current choice.
            prefAziendaTipomed.setOnPreferenceChangeListener((preference, newValue) -> {
                switch ((String) newValue) {
                    case "V":
                        // setValueIndex relies on the order of the list's entry values in
                        // resources, so reordering that array changes which type gets selected.
                        prefAziendaTipocontroparte.setValueIndex(1);
                        break;
                    case "E":
                        prefAziendaTipocontroparte.setValueIndex(4);
                        break;
                    case "T":
                        prefAziendaTipocontroparte.setValueIndex(6);
                        break;
                    case "S":
                        break;
                }
                return true;
            });
            // The reverse mapping sets the media type from the counterparty type: "C", "F", "Z"
            // and "R" give "V", "S" and "A" give "E", "T" gives "T", and "U" changes nothing.
            prefAziendaTipocontroparte.setOnPreferenceChangeListener((preference, newValue) -> {
                switch ((String) newValue) {
                    case "C":
                    case "F":
                    case "Z":
                    case "R":
                        // The class entry is cleared only for the types routed to "V" and for "T",
                        // and stays as it was for "S" and "A".
                        prefAziendaClasse.setText("");
                        // Programmatic setValue does not invoke the other list's change listener,
                        // so the two listeners cannot trigger each other in a loop.
                        prefAziendaTipomed.setValue("V");
                        break;
                    case "S":
                        prefAziendaTipomed.setValue("E");
                        break;
                    case "T":
                        prefAziendaClasse.setText("");
                        prefAziendaTipomed.setValue("T");
                        break;
                    case "A":
                        prefAziendaTipomed.setValue("E");
                        break;
                    case "U":
                        break;
                }
                return true;
            });

            // The token entry is made selectable so that tapping it reaches the click listener.
            prefAziendaToken.setSelectable(true);
            prefAziendaToken.setPositiveButtonText(R.string.token_button);
            // Each tap requests the current token again instead of relying on what was typed into
            // the entry.
            prefAziendaToken.setOnPreferenceClickListener(preference -> {
                InitFirebase();
                return true;
            });

            PreferenceCategory preferenceCategory = findPreference("configDevicemodel");
            // Adds the device model to the category title, on a second line because of the
            // newline.
            preferenceCategory.setTitle("CONFIGURAZIONE\n" + Utility.GetDeviceModel());

            // contains matches a substring, so a stored value such as "1,3" or "12" also keeps
            // these entries enabled, while an empty value disables them.
            if (!defFunzionalita.contains("1")) { // 1=modulo automatizzati (attiviamo solo per 1...)
                EditTextPreference prefAzienda = findPreference("defRagSocAzienda");
                prefAzienda.setSelectable(false);
                EditTextPreference prefFiscalCategory = findPreference("defFiscalcategory");
                prefFiscalCategory.setSelectable(false);
                ListPreference prefTipocontroparte = findPreference("defTipocontroparte");
                prefTipocontroparte.setVisible(false);
                ListPreference prefRowid_iva = findPreference("rowid_iva");
                prefRowid_iva.setSelectable(false);
                PreferenceCategory prefAutomat = findPreference("prefAutomat");
                prefAutomat.setVisible(false);
            }
        }

        private void InitFirebase() {
            // Turns on automatic token generation before asking for the token.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // On failure nothing is stored or shown, and the entry keeps its previous text.
                if (task.isSuccessful()) {
                    defToken = task.getResult();
                    // Saves the token through Utility under the same key the token preference
                    // uses, then shows it in the entry.
                    Utility.SetSetting("defTokenMess", defToken);
                    prefAziendaToken.setText(defToken);
                }
            });
        }


    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen, and
        // both branches still return the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
