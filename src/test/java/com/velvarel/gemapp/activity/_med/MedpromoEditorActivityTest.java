/*
 * Exercises the product editor. Each test reaches MedpromoEditorActivity either through a
 * hand-built intent (openRow, newProduct) or by tapping a row of MedpromoActivity (fromList). It
 * then types into fields looked up by resource name, saves or deletes from the menu, and checks
 * the medpromo, promo and controparti records. A successful save or delete finishes the screen, so
 * tests wait for isFinishing before reading records, and on failure they check that the screen
 * stays open. On an existing product, menu_edit is clicked before typing.
 */
package com.velvarel.gemapp.activity._med;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.services.Utility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class MedpromoEditorActivityTest extends AppTestBase {

    @Before
    public void superUser() {
        Utility.SetSetting("defFunzionalita", "1");
    }

    /**
     * Stores one product with stock 5, rowid_iva 10 and end date 05 March 2030, and returns its
     * rowid as read back from the medpromo records.
     */
    private int seedProduct() throws Exception {
        post("_med/save_medpromo.php", "key", "ins", "rowid", 0, "rowid_med", 0, "tipo", "V", "codice", "OL1",
                "descrizionemed", "Olio", "modello", "EVO", "settore", "Alimentari", "brand", "Frantoio", "um", "Pz",
                "rowid_iva", 10, "quantita_reale", 5, "prezzo1", 3.5, "dataout", "05 March 2030",
                "fiscalcode", FISCALCODE, "app_token", TOKEN);
        // Takes the first record, so it relies on the table holding only this product.
        return ((Number) records("medpromo").get(0).get("rowid")).intValue();
    }

    /** The intent of a MedpromoActivity row. */
    private MedpromoEditorActivity openRow(Map<String, Object> r) {
        // Both ids are cast through Number, which gives an int whatever numeric type the record
        // holds.
        Intent i = new Intent(app, MedpromoEditorActivity.class)
                .putExtra("rowid_promo", ((Number) r.get("rowid")).intValue())
                .putExtra("rowid_med", ((Number) r.get("rowid_med")).intValue());
        // String fields are copied under their own names; a field missing from the record is put
        // as null.
        for (String k : new String[]{"tipo", "codice", "descrizione", "colore", "categoria", "settore", "brand", "modello"}) {
            i.putExtra(k, (String) r.get(k));
        }
        i.putExtra("prezzo1", (Double) r.get("prezzo1")).putExtra("prezzo2", (Double) r.get("prezzo2"))
                .putExtra("datafinepromo", (String) r.get("dataout"));
        MedpromoEditorActivity a = launch(MedpromoEditorActivity.class, i);
        // settle lets loading finish before the caller reads fields.
        settle();
        return a;
    }

    private static void type(MedpromoEditorActivity a, String... idsAndTexts) {
        // Arguments come in name and text pairs, so their count must be even; getIdentifier turns
        // each name into its view id.
        for (int k = 0; k < idsAndTexts.length; k += 2) {
            int id = a.getResources().getIdentifier(idsAndTexts[k], "id", a.getPackageName());
            ((EditText) a.findViewById(id)).setText(idsAndTexts[k + 1]);
        }
    }

    private MedpromoEditorActivity newProduct(String settore) {
        MedpromoEditorActivity a = launch(MedpromoEditorActivity.class,
                new Intent(app, MedpromoEditorActivity.class).putExtra("tipo", "V"));
        settle();
        return fill(a, settore);
    }

    private static MedpromoEditorActivity fill(MedpromoEditorActivity a, String settore) {
        // The price is typed with a comma, as 12,50; the insert test expects 12.5 to be stored.
        type(a, "etDescrizione", "Olio", "etCodice", "OL1", "etPrezzo1", "12,50", "etModello", "EVO",
                "etBrand", "Frantoio", "etSettore", settore);
        // Clicking the date field opens a DatePickerDialog, read back as the latest dialog.
        a.findViewById(R.id.etDataout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March and the stored date reads 05 March 2030.
        picker.updateDate(2030, 2, 5);
        // Pressing the positive button confirms the date as a user would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return a;
    }

    /** A new product is stored with the company, and the type, unit and colour chosen on screen. */
    @Test
    public void insertStoresChosenTypeAndUnit() {
        // A non-empty settore lets the save pass, unlike in requiredFieldsMissing.
        MedpromoEditorActivity a = newProduct("Alimentari");
        type(a, "etColore", "Verde");
        ((Spinner) a.findViewById(R.id.cbTipomed)).setSelection(1);
        ((Spinner) a.findViewById(R.id.cbUm)).setSelection(1);
        // settle lets the spinner selections take effect before the save.
        settle();
        shadowOf(a).clickMenuItem(R.id.menu_save);
        // Records are read only after the editor finishes, which happens after a successful save.
        waitFor(a::isFinishing);
        List<Map<String, Object>> med = records("medpromo");
        assertEquals(1, med.size());
        Map<String, Object> r = med.get(0);
        assertEquals(FISCALCODE, r.get("fiscalcode"));
        assertEquals("S", r.get("tipo"));
        assertEquals("Kg", r.get("um"));
        assertEquals("Olio", r.get("descrizione"));
        assertEquals("OL1", r.get("codice"));
        assertEquals(12.5, (Double) r.get("prezzo1"), 0.001);
        assertEquals("05 March 2030", r.get("dataout"));
        assertEquals("Verde", r.get("colore"));
    }

    /** Editing changes the shown fields and keeps quantities and VAT. */
    @Test
    public void updateChangesShownFieldsOnly() throws Exception {
        seedProduct();
        // Opens the seeded record as a list row would; the description shows the seeded Olio.
        MedpromoEditorActivity a = openRow(records("medpromo").get(0));
        assertEquals("Olio", ((EditText) a.findViewById(R.id.etDescrizione)).getText().toString());
        // menu_edit comes before typing; failedSaveKeepsEditing checks this edit state through
        // isEnabled.
        shadowOf(a).clickMenuItem(R.id.menu_edit);
        type(a, "etDescrizione", "Olio extravergine", "etPrezzo1", "4,20");
        shadowOf(a).clickMenuItem(R.id.menu_save);
        waitFor(a::isFinishing);
        Map<String, Object> r = records("medpromo").get(0);
        assertEquals("Olio extravergine", r.get("descrizione"));
        assertEquals(4.2, (Double) r.get("prezzo1"), 0.001);
        // Quantity 5 and rowid_iva 10 from seedProduct are not typed here and must survive the
        // update.
        assertEquals(5.0, (Double) r.get("quantita_reale"), 0.001);
        assertEquals(10, ((Number) r.get("rowid_iva")).intValue());
    }

    /** Deleting removes that product's promotion and not the counterpart with the same rowid. */
    @Test
    public void deleteRemovesProductOnly() throws Exception {
        int rowid = seedProduct();
        // The counterpart gets the same rowid as the product, so a delete in the wrong table would
        // show up here.
        assertEquals(rowid, saveControparte("C", "BIANCHI SRL"));
        MedpromoEditorActivity a = openRow(records("medpromo").get(0));
        shadowOf(a).clickMenuItem(R.id.menu_delete);
        // Deleting asks for confirmation, given with the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertTrue(records("medpromo").isEmpty());
        assertEquals(1, records("controparti").size());
    }

    /** From the products list, deleting a product's promotion leaves the product listed; tapping it opens "Aggiungi", whose save gives it a new promotion, named as new ones are. */
    @Test
    public void deletedPromotionAddedAgainFromList() throws Exception {
        // Only V products are listed, so both inserted products appear in MedpromoActivity.
        Utility.SetSetting("defTipomed", "V");
        for (String codice : new String[]{"P1", "P2"}) {
            // Both start with end date 31 December 2025; after the re-add, the row must show 05
            // March 2030 from fill.
            post("_med/save_medpromo.php", "key", "ins", "rowid", 0, "rowid_med", 0, "tipo", "V", "codice", codice,
                    "descrizionemed", "Penna", "prezzo1", 2, "dataout", "31 December 2025", "fiscalcode", FISCALCODE);
        }
        for (int row = 0; row < 2; row++) {
            MedpromoEditorActivity a = fromList(row);
            shadowOf(a).clickMenuItem(R.id.menu_delete);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(a::isFinishing);
            // The same row, reopened after the delete, still lists the product but opens as a new
            // entry titled Aggiungi.
            a = fromList(row);
            assertEquals("Aggiungi", a.getSupportActionBar().getTitle());
            // fill sets the description to Olio, and that gives the promotion name checked at the
            // end.
            fill(a, "Cancelleria");
            settle();
            shadowOf(a).clickMenuItem(R.id.menu_save);
            waitFor(a::isFinishing);
            // A new list screen is read, so the row shown comes after the save.
            View shown = row(launch(MedpromoActivity.class, new Intent(app, MedpromoActivity.class)), row);
            assertEquals("P" + (row + 1), ((TextView) shown.findViewById(R.id.tvCodice)).getText().toString());
            assertEquals("DATA FINE PROMO\n05 March 2030", ((TextView) shown.findViewById(R.id.tvDataout)).getText().toString());
        }
        assertEquals(2, records("medpromo").size());
        // Each re-created promotion is named PROMO plus the typed description Olio, although the
        // products were stored as Penna.
        for (Map<String, Object> p : records("promo")) assertEquals("PROMO Olio", p.get("nome"));
    }

    /** The editor that a row of the products list opens. */
    private MedpromoEditorActivity fromList(int row) {
        MedpromoActivity list = launch(MedpromoActivity.class, new Intent(app, MedpromoActivity.class));
        // Tapping the row container starts the editor, which follow returns.
        row(list, row).findViewById(R.id.row_container).performClick();
        MedpromoEditorActivity a = (MedpromoEditorActivity) follow(list);
        settle();
        return a;
    }

    /** A row of the products list, once it lists both products (one fits on the screen at a time). */
    private static View row(MedpromoActivity list, int row) {
        RecyclerView rv = list.findViewById(R.id.recyclerViewMedpromo);
        // Both products must be loaded before scrolling, or row 1 could not be found.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.scrollToPosition(row);
        waitFor(() -> !rv.isLayoutRequested() && rv.findViewHolderForAdapterPosition(row) != null);
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    /** A save the backend refuses, or answers with an HTTP error, leaves the fields editable to correct them; a delete with an HTTP error keeps the editor open. */
    @Test
    public void failedSaveKeepsEditing() throws Exception {
        seedProduct();
        Map<String, Object> r = records("medpromo").get(0);
        MedpromoEditorActivity a = openRow(r);
        shadowOf(a).clickMenuItem(R.id.menu_edit);
        // The product is deleted through the backend while the editor is open, so the next save
        // aims at a missing rowid.
        post("_med/save_medpromo.php", "key", "del", "rowid", r.get("rowid"));
        shadowOf(a).clickMenuItem(R.id.menu_save);
        // The backend's refusal comes back as this toast, carrying the rowid.
        waitFor(() -> ("Prodotto " + r.get("rowid") + " non trovato").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.etDescrizione).isEnabled());

        // From here, requests go to a missing path and get 404 Not Found, as the next toast shows.
        Utility.SetSetting("defBaseUrl", server.baseUrl() + "x/");
        shadowOf(a).clickMenuItem(R.id.menu_save);
        waitFor(() -> "404 Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.etDescrizione).isEnabled());
        assertFalse(a.isFinishing());

        // A second editor on the same record, with the base URL still broken, so its delete gets
        // the same error.
        MedpromoEditorActivity b = openRow(r);
        shadowOf(b).clickMenuItem(R.id.menu_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle instead of waiting for isFinishing, because the screen is expected never to
        // finish.
        settle();
        assertFalse(b.isFinishing());
    }

    /** A required field left empty shows the code's alert and stores nothing. */
    @Test
    public void requiredFieldsMissing() {
        // The empty settore is the missing required field.
        MedpromoEditorActivity a = newProduct("");
        shadowOf(a).clickMenuItem(R.id.menu_save);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert is read right after the click, with no wait.
        assertEquals("Inserire tutti i campi obbligatori!", shadowOf(alert).getMessage().toString());
        // settle gives pending work the chance to finish the screen or store a row before the
        // checks.
        settle();
        assertFalse(a.isFinishing());
        assertTrue(records("medpromo").isEmpty());
    }
}
