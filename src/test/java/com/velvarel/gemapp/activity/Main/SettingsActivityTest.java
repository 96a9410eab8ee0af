/*
 * Exercises the settings screen through its preference fragment. pref launches the activity on its
 * first call and keeps the fragment in screen, so later lookups and dialog() work on that same
 * screen. Values change by clicking through the dialogs or through change(), which runs the change
 * listener before storing, as the framework does. The tests read the results back through Utility
 * settings and backend records.
 */
package com.velvarel.gemapp.activity.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.services.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings. */
public class SettingsActivityTest extends AppTestBase {

    /**
     * Set by the first pref call; dialog() reads it, so a test must call pref before dialog.
     */
    private PreferenceFragmentCompat screen;

    /**
     * The cast is unchecked: the caller's target type must match the kind of preference under the
     * key, or the assignment throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T extends androidx.preference.Preference> T pref(String key) {
        if (screen == null) {
            SettingsActivity activity = launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
            screen = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        }
        return (T) screen.findPreference(key);
    }

    private static void change(EditTextPreference p, String value) {
        // The value is stored only when the listener accepts it, so a refusing listener leaves the
        // old text in place.
        if (p.callChangeListener(value)) p.setText(value);
    }

    private AlertDialog dialog() {
        // The fragment shows its edit dialogs as a DialogFragment under this fixed tag in the
        // parent fragment manager.
        DialogFragment f = (DialogFragment) screen.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        return (AlertDialog) f.getDialog();
    }

    /** What is set on the Settings screen is what Utility.GetSetting reads, and the other way round. */
    @Test
    public void screenAndUtilityShareTheSettings() {
        // The screen shows the base URL that the test base wrote, so the screen and Utility read
        // one store.
        assertEquals(server.baseUrl(), ((EditTextPreference) pref("defBaseUrl")).getText());
        pref("gratispedizione").performClick();
        // The dialog appears asynchronously, so it is awaited before typing into it.
        waitFor(() -> dialog() != null && dialog().isShowing());
        ((EditText) dialog().findViewById(android.R.id.edit)).setText("50");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Utility.GetSetting("gratispedizione").equals("50"));
        pref("scorporaiva").performClick();
        assertTrue(Utility.GetSetting("scorporaiva", false));
        ListPreference pagamento = pref("defTipopagamento");
        // The list preference changes in the same listener-then-store order as change().
        if (pagamento.callChangeListener("2")) pagamento.setValue("2");
        assertEquals("2", Utility.GetSetting("defTipopagamento", "0"));
    }

    /** A new fiscal code resets the user's class and fills the company's name, category, SDI code, class and map code. */
    @Test
    public void fiscalCodeChangeFillsCompany() throws Exception {
        // The user starts with class "A" in attrib05; after the change the record is reset to "0".
        int user = saveControparte("U", "ROSSI MARIO", "attrib05", "A");
        Utility.SetSetting("rowid_utente", user);
        int company = saveControparte("Z", "BETA SPA", "code", "09876543210", "attrib07", "RF01",
                "codicesdi", "XYZ9876", "attrib05", "B");
        change(pref("defFiscalcode"), "09876543210");
        // Class "B" is copied from the company's attrib05 and is the value awaited before the
        // others are checked.
        waitFor(() -> "B".equals(Utility.GetSetting("defClasse")));
        assertEquals("09876543210", Utility.GetSetting("defFiscalcode"));
        assertEquals("BETA SPA", Utility.GetSetting("defRagSocAzienda"));
        assertEquals("RF01", Utility.GetSetting("defFiscalcategory"));
        assertEquals("XYZ9876", Utility.GetSetting("defCodicesdi"));
        // The map service code becomes the company's rowid, as a string.
        assertEquals("" + company, ((EditTextPreference) pref("defMapservicecode")).getText());
        assertEquals("0", records("controparti").get(0).get("attrib05"));
    }

    /** When the company lookup cannot reach the backend, the map code keeps its value and the error shows. */
    @Test
    public void failedLookupKeepsMapCode() throws Exception {
        int user = saveControparte("U", "ROSSI MARIO", "attrib05", "A");
        Utility.SetSetting("rowid_utente", user);
        Utility.SetSetting("defMapservicecode", "7");
        change(pref("defFiscalcode"), "09876543210");
        while (!"0".equals(records("controparti").get(0).get("attrib05"))) Thread.sleep(5);
        Thread.sleep(500); // the class reset's answer reaches the app; the company lookup then finds no backend
        server.stop();
        // Stops on either the error toast or a changed map code, so a wrong overwrite fails the
        // assertion instead of timing out.
        waitFor(() -> ShadowToast.getLatestToast() != null || !"7".equals(Utility.GetSetting("defMapservicecode")));
        assertEquals("7", Utility.GetSetting("defMapservicecode"));
    }

    /** The article type and the counterpart type follow each other. */
    @Test
    public void tipomedAndTipocontroparteFollowEachOther() {
        ListPreference tipomed = pref("defTipomed");
        ListPreference tipo = pref("defTipocontroparte");
        EditTextPreference classe = pref("defClasse");
        // Each pair is an article type and the counterpart type it sets: E gives A, V gives C, and
        // T and S both give T.
        for (String[] c : new String[][]{{"E", "A"}, {"V", "C"}, {"T", "T"}, {"S", "T"}}) {
            tipomed.callChangeListener(c[0]);
            // The article type is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], tipo.getValue());
        }
        // Each row is a counterpart type, the expected article type and the expected class: C, F,
        // Z and R give V with no class; S and A give E and keep B; T gives T and clears the class;
        // U gives T and keeps B.
        for (String[] c : new String[][]{{"C", "V", ""}, {"F", "V", ""}, {"Z", "V", ""}, {"R", "V", ""},
                {"S", "E", "B"}, {"T", "T", ""}, {"A", "E", "B"}, {"U", "T", "B"}}) {
            // Both values are reset before each case, so every row starts from article type T and
            // class B.
            tipomed.setValue("T");
            classe.setText("B");
            tipo.callChangeListener(c[0]);
            assertEquals(c[0], c[1], Utility.GetSetting("defTipomed"));
            assertEquals(c[0], c[2], Utility.GetSetting("defClasse"));
        }
    }

    /** The token item asks messaging for the token, fills it in, and its dialog button reads token_button. */
    @Test
    public void tokenItemFetchesTheToken() throws Exception {
        ProviderInstaller.installIfNeeded(app);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        EditTextPreference pref = pref("defTokenMess");
        pref.performClick();
        // The click fills the text asynchronously; the same token then shows in the settings
        // store.
        waitFor(() -> token.equals(pref.getText()));
        assertEquals(token, Utility.GetSetting("defTokenMess"));
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals(app.getString(R.string.token_button),
                dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
