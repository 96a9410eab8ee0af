/*
 * Drives the document screen under Robolectric and checks its totals, required fields and stored
 * movements. documentoDaOrdine builds an order on the product list, follows the fab to the
 * document, checks the totals text and the payment spinner, then saves with and without a shipping
 * text and reads back the stored rows. totaliEGratispedizione loads rows through
 * Utility.SetMedpromoList and launches the document directly, with and without the scorporaiva
 * setting. The click helper works on whatever list the rv field holds, so rv must be pointed at
 * the list on screen before each click call.
 */
package com.velvarel.gemapp.activity._movimenti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity._med.MedpromoActivity;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.model.Medpromo;
import com.velvarel.gemapp.services.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentoActivityTest extends AppTestBase {

    /**
     * Shared with click; the first test points it at the product list and then at the document
     * rows.
     */
    private RecyclerView rv;

    /** The order from the products' fab shows totals with VAT, discounts and shipping, the same after + and -; without a shipping text it alerts, then stores one movement per row with the payment chosen. */
    @Test
    public void documentoDaOrdine() throws Exception {
        Utility.SetSetting("defTipomed", "V");
        Utility.SetSetting("gratispedizione", "300");
        int rossi = saveControparte("C", "ROSSI MARIO", "code", "R1");
        // P1 costs 100 with discounts 10 and 5; the expected figures fit taking both off at once
        // (100 less 15% = 85), not one after the other (85.50).
        post("_med/save_medpromo.php", "key", "ins", "tipo", "V", "codice", "P1", "descrizione", "PENNA", "prezzo1", 100, "rowid_iva", 22, "sconto1", 10, "sconto2", 5, "fiscalcode", FISCALCODE);
        // P2 costs 10 with no discount, so two of them give 20 net.
        post("_med/save_medpromo.php", "key", "ins", "tipo", "V", "codice", "P2", "descrizione", "MATITA", "prezzo1", 10, "rowid_iva", 22, "fiscalcode", FISCALCODE);
        Object c = ((List<?>) post("_controparti/get_controparte.php", "rowid", rossi)).get(0);
        // A bare activity only serves to start the product list; the counterpart map from the
        // backend goes through a Gson round trip to become a Controparte.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Utility.SetIntentControparti(from, MedpromoActivity.class, new Gson().fromJson(new Gson().toJson(c), Controparte.class), "FV");
        Activity med = follow(from);
        rv = med.findViewById(R.id.recyclerViewMedpromo);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // One P1 (85 net) and two P2 (20 net) give the 105 taxable amount checked later.
        click(0, R.id.btPiu);
        click(1, R.id.btPiu, R.id.btPiu);
        med.findViewById(R.id.fabSalvaOrdine).performClick();

        Activity doc = follow(med);
        assertEquals("ROSSI MARIO", doc.getTitle().toString());
        // 22% of 105 is 23.10; the 300 shipping is added because 105 does not exceed the
        // gratispedizione setting of 300, so 105 + 23.10 + 300 = 428.10.
        String totali = "IMPONIBILE: 105,00\nIMPOSTA: 23,10\nTOTALE: 428,10\nSPEDIZIONE: 300,00";
        assertEquals(totali, text(doc, R.id.tvTotali));
        rv = doc.findViewById(R.id.rvRigheMovimenti);
        // A plus followed by a minus must leave the quantity, and so the totals, unchanged.
        click(0, R.id.btPiu, R.id.btMeno);
        assertEquals(totali, text(doc, R.id.tvTotali));
        Spinner pagamento = doc.findViewById(R.id.cbRowidPagamento);
        assertEquals(4, pagamento.getCount());
        // Position 1 is the choice that later shows up as rowid_pagamento 1, "Bonifico".
        pagamento.setSelection(1);

        shadowOf(doc).clickMenuItem(R.id.menu_save);
        assertEquals("Tutti i campi sono obbligatori!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The alert is let settle before checking that nothing has been written.
        settle();
        assertTrue(records("movimenti").isEmpty());

        ((EditText) doc.findViewById(R.id.etSpedizione)).setText("VIA ROMA 1 - MILANO");
        shadowOf(doc).clickMenuItem(R.id.menu_save);
        waitFor(doc::isFinishing);
        // One movement is stored per document row, so two rows give two records.
        waitFor(() -> records("movimenti").size() == 2);
        settle();
        // Exactly one notification dialog with this title must have been shown after the save.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "GEMAPP - SERVIZIO NOTIFICA INVIO DOCUMENTO".equals(shadowOf((AlertDialog) d).getTitle().toString())).count());
        List<Map<String, Object>> mov = records("movimenti");
        for (Map<String, Object> m : mov) {
            // The riga field indexes the expected row total: 85 × 1.22 = 103.70 and 20 × 1.22 =
            // 24.40.
            assertEquals(List.of(103.7, 24.4).get((int) m.get("riga")), m.get("totale"));
            // Every row carries the same header data, and attrib02 holds the 300 shipping charge.
            assertEquals(List.of(rossi, "ROSSI MARIO", "R1", "FV", "FATTURA VENDITA", "EMESSO", "VIA ROMA 1 - MILANO", 1, "Bonifico", 300.0),
                    List.of(m.get("rowid_controparti"), m.get("nominativo"), m.get("codenominativo"), m.get("tipomovimento"),
                            m.get("documento"), m.get("statoriga"), m.get("spedizione"), m.get("rowid_pagamento"), m.get("pagamento"), m.get("attrib02")));
        }
    }

    /** Row totals with VAT excluded and included (scorporaiva, discount taken off the gross price); up to the gratispedizione threshold that amount is charged, above it shipping is free. */
    @Test
    public void totaliEGratispedizione() {
        Utility.SetSetting("gratispedizione", "50");
        // A costs 10 with no discount; B costs 24.40 gross with 50% off.
        Utility.SetMedpromoList(new ArrayList<>(List.of(riga("A", 10, 0), riga("B", 24.4, 50))));
        Activity doc = launch(DocumentoActivity.class, new Intent(app, DocumentoActivity.class).putExtra("tipogestione", "0")
                .putExtra("tipomovimento", "FV").putExtra("indirizzo", "VIA ROMA 1").putExtra("comune", "").putExtra("nominativo", "ROSSI"));
        rv = doc.findViewById(R.id.rvRigheMovimenti);
        // A goes to 2 before scorporaiva is on, so it stays 2 × 10 = 20 net.
        click(0, R.id.btPiu);
        Utility.SetSetting("scorporaiva", true);
        // With scorporaiva on, B's 24.40 gross is halved to 12.20 and divided by 1.22 to 10 net,
        // so two units give 20 and the taxable total 40; 40 + 8.80 VAT + 50 shipping = 98.80.
        click(1, R.id.btPiu);
        assertEquals("IMPONIBILE: 40,00\nIMPOSTA: 8,80\nTOTALE: 98,80\nSPEDIZIONE: 50,00", text(doc, R.id.tvTotali));
        // A third unit of B raises the taxable total to 50; here the shipping line shows free and
        // the total of 61 has no shipping in it.
        click(1, R.id.btPiu);
        assertEquals("IMPONIBILE: 50,00\nIMPOSTA: 11,00\nTOTALE: 61,00\nSPEDIZIONE: (GRATIS)", text(doc, R.id.tvTotali));
        // The quantities are 2 for A and 3 for B.
        assertEquals("2 righe\n(5.0 quantità totali)", text(doc, R.id.tvTotaleRighe));
    }

    //----------------------------------------------------------------------------------------------
    private static Medpromo riga(String codice, double prezzo, double sconto1) {
        // Lenient Gson JSON built by concatenation; every row has quantity 1, VAT id 22 and type
        // V.
        return new Gson().fromJson("{tipo:'V',rowid_iva:22,quantita:1,codice:'" + codice + "',prezzo1:" + prezzo + ",sconto1:" + sconto1 + "}", Medpromo.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the given views of one row in order, on the list currently in rv.
     */
    private void click(int row, int... ids) {
        for (int id : ids) {
            // The row is scrolled to and waited for again before each click, because a click can
            // change the list and trigger a new layout.
            rv.scrollToPosition(row);
            waitFor(() -> !rv.isLayoutRequested() && rv.findViewHolderForAdapterPosition(row) != null);
            rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        }
    }
}
