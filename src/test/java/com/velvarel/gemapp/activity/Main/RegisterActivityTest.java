/*
 * Checks the registration form through helpers that open the activity and type the way a user
 * does. Each field is focused, filled and then left, because the form reacts when a field loses
 * focus by querying the backend and writing defaults to settings. openFilled builds a complete
 * form that each test then submits, breaks or reloads. The tests check the stored counterpart, the
 * settings, the two e-mail intents, a later login, the field errors and the refusals. The shared
 * field reg holds the screen the helpers act on, so open() must run before field, type or error.
 */
package com.velvarel.gemapp.activity.Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity._controparti.ContropartiActivity;
import com.velvarel.gemapp.services.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import backend.BackendServer;

/** Register this device and user. */
public class RegisterActivityTest extends AppTestBase {

    /**
     * The form opened last; each open() replaces it, so the helpers act on the latest screen only.
     */
    private Activity reg;

    private Activity open() {
        reg = launch(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        return reg;
    }

    private EditText field(int id) {
        return reg.findViewById(id);
    }

    /** Types into a field and leaves it, as a user moving to the next one. */
    private EditText type(int id, String text) {
        EditText et = field(id);
        // Focus is requested before the text is set and cleared afterwards, so the field's
        // focus-lost handling runs with the new value.
        et.requestFocus();
        et.setText(text);
        et.clearFocus();
        return et;
    }

    /**
     * Turns a missing error into null, so tests can compare against null or use equals on the
     * message.
     */
    private String error(int id) {
        CharSequence e = field(id).getError();
        return e == null ? null : e.toString();
    }

    /** Opens the form and fills it as a user would, the privacy not yet ticked. */
    private void openFilled() throws Exception {
        // A company record with this fiscal code is stored first, so leaving the fiscal code field
        // can fill the company name from the backend.
        saveControparte("Z", "ACME SRL", "code", FISCALCODE, "ragsoc", "ACME SRL", "codicesdi", "ABC1234");
        open();
        EditText ragsoc = field(R.id.et_RagSoc);
        type(R.id.et_Fiscalcode, FISCALCODE);
        // The company name arrives asynchronously; waiting for it keeps the later typing from
        // racing that answer.
        waitFor(() -> ragsoc.getText().toString().equals("ACME SRL"));
        type(R.id.et_NominativoCognome, "ROSSI");
        type(R.id.et_NominativoNome, "MARIO");
        // One click on the switch selects the sex that the first test later expects as "M" in the
        // stored record.
        reg.findViewById(R.id.switchSesso).performClick();
        type(R.id.et_DataNascita, "01/01/1975");
        type(R.id.et_CittaNascita, "roma");
        // Leaving the town field stores it upper-cased, so "roma" becomes "ROMA" in
        // defCittanascita; the wait makes sure that write happened.
        waitFor(() -> Utility.GetSetting("defCittanascita").equals("ROMA"));
        type(R.id.et_Cellulare, "3331234567");
        waitFor(() -> Utility.GetSetting("defCellulare").equals("3331234567"));
        type(R.id.et_Email, "mario.rossi@example.com");
        // The error clears only once the address has been checked and accepted.
        waitFor(() -> error(R.id.et_Email) == null);
        // Each time the fiscal code field loses focus the screen clears the company and asks for
        // it again: let the last answer arrive, as it does while a user reads the form.
        settle();
    }

    /**
     * The form filled and sent stores an inactive user with this device's token, subscribed to
     * the topic of the settings; once activated, the next start logs it in.
     */
    @Test
    public void registerThenActivatedUserLogsIn() throws Exception {
        // The new user must end up subscribed to the topic set here.
        Utility.SetSetting("defTopic", "/topics/registrati");
        openFilled();
        Button btn = reg.findViewById(R.id.btn_Registrami);
        // The button starts disabled; ticking, unticking and ticking the checkbox again shows that
        // the button follows it both ways.
        assertFalse(btn.isEnabled());
        reg.findViewById(R.id.chk_Privacy).performClick();
        assertTrue(btn.isEnabled());
        reg.findViewById(R.id.chk_Privacy).performClick();
        assertFalse(btn.isEnabled());
        reg.findViewById(R.id.chk_Privacy).performClick();
        btn.performClick();
        // The form finishing marks the end of the save.
        waitFor(reg::isFinishing);

        // The company saved by openFilled comes first, so the new user is the second record.
        Map<String, Object> user = records("controparti").get(1);
        assertEquals("U", user.get("tipocontroparte"));
        assertEquals(0, user.get("attivo"));
        assertEquals("ROSSI MARIO", user.get("nominativo"));
        assertEquals("RSSMRA75A01H501X", user.get("codicefiscale"));
        String password = (String) user.get("password");
        // The password is generated: it has more than six characters and differs from the fiscal
        // code.
        assertTrue(password.length() > 6 && !password.equals(user.get("codicefiscale")));
        assertEquals("M", user.get("sesso"));
        // The province "RM" is derived from the town typed as "roma".
        assertEquals("RM", user.get("provnascita"));
        assertEquals(DEVICE_ID, user.get("imei"));
        assertEquals("ACME SRL", user.get("ragsoc"));
        assertEquals("ABC1234", user.get("codicesdi"));
        assertEquals(FISCALCODE, user.get("fiscalcode"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.get("token"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("/topics/registrati"));
        assertTrue(((String) user.get("privacy")).startsWith("Acconsento"));
        int rowid = (int) user.get("rowid");
        assertEquals(rowid, Utility.GetSetting("rowid_utente", 0));
        assertEquals(DEVICE_ID, Utility.GetSetting("defDeviceId"));
        assertEquals("mario.rossi@example.com", Utility.GetSetting("defEmail"));
        assertEquals("ACME SRL", Utility.GetSetting("defRagSocAzienda"));

        // Two activities are started, the mail to the admin first and the mail to the user second,
        // so the order of these two calls matters.
        Intent toAdmin = shadowOf(reg).getNextStartedActivity();
        Intent toUser = shadowOf(reg).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toUser.getAction());
        assertArrayEquals(new String[]{"mario.rossi@example.com"}, toUser.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(toUser.getStringExtra(Intent.EXTRA_TEXT).contains("ID DISPOSITIVO: " + DEVICE_ID));
        // The trailing "\n" shows that the password ends its line, so a longer value that merely
        // starts with it would fail.
        assertTrue(toUser.getStringExtra(Intent.EXTRA_TEXT).contains("PASSWORD: " + password + "\n"));
        assertEquals(Intent.ACTION_SEND, toAdmin.getAction());
        assertArrayEquals(new String[]{"admin@mail.example"}, toAdmin.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Setting attivo to 2 through the backend activates the user; the splash then routes to
        // the counterparts list with the stored rowid.
        post("_controparti/SetFieldValue.php", "table", "controparti", "field", "attivo", "value", "2",
                "rowid", rowid, "app_token", TOKEN);
        Activity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        waitFor(splash::isFinishing);
        Activity next = follow(splash);
        assertEquals(ContropartiActivity.class, next.getClass());
        assertEquals(rowid, next.getIntent().getIntExtra("rowid_utente", 0));
    }

    /** After a failed save, "Nuovi dati" on a new form brings back town, province and birth date. */
    @Test
    public void newDataAfterAFailedSave() throws Exception {
        openFilled();
        // A birth date that differs from openFilled's, so the value brought back later can be told
        // apart.
        type(R.id.et_DataNascita, "15/06/1980");
        reg.findViewById(R.id.chk_Privacy).performClick();
        // With the backend stopped the save fails: the progress dialog closes and the form stays
        // open.
        server.stop();
        reg.findViewById(R.id.btn_Registrami).performClick();
        ProgressDialog saving = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !saving.isShowing());
        assertFalse(reg.isFinishing());

        // A new backend on a free port (0); its base URL goes into settings so the new form
        // reaches it.
        server = BackendServer.start(0);
        Utility.SetSetting("defBaseUrl", server.baseUrl());
        open();
        // Clicking the counterpart type switch on the new form brings back the town and birth date
        // kept from the failed attempt.
        reg.findViewById(R.id.switchTipocontroparte).performClick();
        assertEquals("ROMA", field(R.id.et_CittaNascita).getText().toString());
        assertEquals("15/06/1980", field(R.id.et_DataNascita).getText().toString());
        reg.findViewById(R.id.chk_Privacy).performClick();
        assertTrue(reg.findViewById(R.id.btn_Registrami).isEnabled());
        reg.findViewById(R.id.btn_Registrami).performClick();
        waitFor(reg::isFinishing);
        // The new backend holds only this record, hence index 0.
        Map<String, Object> user = records("controparti").get(0);
        assertEquals("ROMA", user.get("cittanascita"));
        assertEquals("RM", user.get("provnascita"));
        assertEquals("15/06/1980", user.get("datanascita"));
    }

    /** With the privacy ticked on an empty form every field shows its message and the button stays off. */
    @Test
    public void emptyFieldsShowTheirMessages() {
        open();
        // Ticking the privacy box on an empty form validates every field, which sets each message
        // checked below.
        reg.findViewById(R.id.chk_Privacy).performClick();
        assertEquals(app.getString(R.string.msg_err_empty_code), error(R.id.et_Fiscalcode));
        assertEquals(app.getString(R.string.msg_err_empty_ragsoc), error(R.id.et_RagSoc));
        assertEquals(app.getString(R.string.msg_err_empty_nominativocognome), error(R.id.et_NominativoCognome));
        assertEquals(app.getString(R.string.msg_err_empty_nominativonome), error(R.id.et_NominativoNome));
        assertEquals(app.getString(R.string.msg_err_empty_data), error(R.id.et_DataNascita));
        assertEquals(app.getString(R.string.msg_err_empty_cittanascita), error(R.id.et_CittaNascita));
        assertEquals(app.getString(R.string.msg_err_empty_cellulare), error(R.id.et_Cellulare));
        assertEquals(app.getString(R.string.msg_err_empty_email), error(R.id.et_Email));
        assertFalse(reg.findViewById(R.id.btn_Registrami).isEnabled());
        assertTrue(records("controparti").isEmpty());
    }

    /** A mobile or e-mail already used by another user is refused, a malformed e-mail is flagged. */
    @Test
    public void usedMobileAndEmailAreRefused() throws Exception {
        // Another user already owns this mobile and this e-mail.
        saveControparte("U", "BIANCHI ANNA", "email", "anna@example.com", "cellulare", "3330000000");
        open();
        type(R.id.et_Cellulare, "3330000000");
        // A mobile that is already used gets the same message as an empty one.
        waitFor(() -> app.getString(R.string.msg_err_empty_cellulare).equals(error(R.id.et_Cellulare)));
        type(R.id.et_Email, "mario.rossi");
        waitFor(() -> app.getString(R.string.msg_err_valid_email).equals(error(R.id.et_Email)));
        type(R.id.et_Fiscalcode, FISCALCODE);
        assertEquals(null, error(R.id.et_Fiscalcode));
        type(R.id.et_Email, "anna@example.com");
        // ProgressDialog is itself an AlertDialog and may be the latest one shown while the check
        // runs, so it is excluded from the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("EMAIL NON UTILIZZABILE", shadowOf(alert).getTitle().toString());
        // Refusing the e-mail also empties its field.
        assertEquals("", field(R.id.et_Email).getText().toString());
    }

    /**
     * The device account's e-mail stays in its field when another field is edited first, and a
     * fiscal code that the backend does not know lets the user type the company name.
     */
    @Test
    public void accountEmailStaysAndUnknownCompanyIsTyped() {
        // A Google account on the device supplies the e-mail that the form pre-fills.
        shadowOf(AccountManager.get(app)).addAccount(new Account("mario.rossi@example.com", "com.google"));
        open();
        type(R.id.et_NominativoNome, "MARIO");
        assertEquals("mario.rossi@example.com", field(R.id.et_Email).getText().toString());
        // A fiscal code with no company record on the backend.
        type(R.id.et_Fiscalcode, "99999999999");
        settle();
        // With no company found, the company name field stays editable so the user can type it.
        assertTrue(field(R.id.et_RagSoc).isEnabled());
    }
}
