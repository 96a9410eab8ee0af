/*
 * Drives the product list screen from end to end. Each test inserts products with post, opens
 * MedpromoActivity for a counterpart, then clicks row buttons and reads row texts, the order
 * summary and the save button. The helpers share the fields a and rv, which open sets and every
 * row helper reads, so open must run before them. Rows are reached by scrolling to a position and
 * waiting for layout, so a row can be read whether or not it was on screen. Results are checked on
 * screen, in Utility.GetMedpromoList and in the extras of the intent that starts
 * DocumentoActivity.
 */
package com.velvarel.gemapp.activity._med;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity._movimenti.DocumentoActivity;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.model.Medpromo;
import com.velvarel.gemapp.services.Utility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class MedpromoActivityTest extends AppTestBase {

    /**
     * Screen opened by open and read by every row helper; it is null until open runs.
     */
    private Activity a;
    /**
     * Product list of a, looked up once in open; a screen opened another way needs its own lookup.
     */
    private RecyclerView rv;

    @Before
    public void prodotti() {
        // Only products of type V are listed: productsAndOrder inserts an E product yet expects
        // two rows.
        Utility.SetSetting("defTipomed", "V");
    }

    /** Products listed; +/- set quantities and order total; a row's push notice reaches the stand-in; the fab hands the order to DocumentoActivity; a row opens the editor. */
    @Test
    public void productsAndOrder() throws Exception {
        prodotto("V", "P1", "PENNA", 100, 0, 0);
        prodotto("V", "P2", "MATITA", 10, 0, 0);
        // Type E, so it stays out of the list and open waits for two rows, not three.
        prodotto("E", "E1", "TORNEO", 0, 0, 0);
        open(saveControparte("C", "ROSSI MARIO"), 2);
        assertEquals("MATITA", text(1, R.id.tvDescrizione));
        View fab = a.findViewById(R.id.fabSalvaOrdine);
        // Nothing is ordered yet, so the save button starts hidden.
        assertEquals(View.INVISIBLE, fab.getVisibility());

        // Row 0 goes 1, 2, 1, 2; row 1 goes up to 1 and back to 0.
        click(0, R.id.btPiu, R.id.btPiu, R.id.btMeno, R.id.btPiu);
        click(1, R.id.btPiu, R.id.btMeno);
        assertEquals("2", text(0, R.id.etQuantita));
        assertEquals("0", text(1, R.id.etQuantita));
        // The expected amounts use a 22% tax: 2 × 100 = 200, plus 22% gives 244. Row 1 adds
        // nothing at quantity 0.
        assertEquals("Quantità: 2 - Totale: €.244,00", info());
        assertEquals(View.VISIBLE, fab.getVisibility());

        // The send button of row 1 pushes that product's name and price; the message is checked
        // only once it has been recorded.
        click(1, R.id.fabInfoSend);
        waitFor(() -> server.messages().size() == 1);
        Map<?, ?> push = (Map<?, ?>) server.messages().get(0).get("message");
        assertEquals("/topics/gemaup", push.get("to"));
        // The payload is compared in its string form, so keys, their order and the €10,00 price
        // format are checked together.
        assertEquals("{title=MATITA, message=prezzo: €10,00, fromUser=}", String.valueOf(push.get("data")));

        fab.performClick();
        Intent doc = shadowOf(a).getNextStartedActivity();
        assertEquals(DocumentoActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals(244.0, doc.getDoubleExtra("totale", 0), 1e-9);
        // Only rows with a quantity above 0 are saved; P2, back at 0, is absent.
        List<Medpromo> righe = Utility.GetMedpromoList();
        assertEquals(1, righe.size());
        assertEquals("P1", righe.get(0).getCodice());
        assertEquals(2, righe.get(0).getQuantita());

        // The row container, not a button, opens the editor with that row's code.
        click(0, R.id.row_container);
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(MedpromoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("P1", editor.getStringExtra("codice"));
    }

    /** Row totals with VAT excluded (both discounts taken on the list price) and included (scorporaiva: the discounted gross price is split); the order sums the rows above 0 and never goes below 0. */
    @Test
    public void totaliRigaEOrdine() throws Exception {
        // P1: both discounts are taken on the list price of 100, so one unit costs 100 − 10 − 5 =
        // 85, two cost 170, and 22% of 170 is 37.4.
        prodotto("V", "P1", "PENNA", 100, 10, 5);
        prodotto("V", "P2", "MATITA", 122, 10, 0);
        open(saveControparte("C", "ROSSI MARIO"), 2);
        click(0, R.id.btPiu, R.id.btPiu);
        // Switched on after row 0's clicks and before row 1's. Row 0 keeps its VAT-excluded
        // totals, which shows that each row is computed when its quantity changes.
        Utility.SetSetting("scorporaiva", true);
        click(1, R.id.btPiu);

        View fab = a.findViewById(R.id.fabSalvaOrdine);
        fab.performClick();
        Intent doc = shadowOf(a).getNextStartedActivity();
        List<Medpromo> righe = Utility.GetMedpromoList();
        assertRiga(righe.get(0), 170, 37.4, 207.4);
        // P2 with scorporaiva: 122 less 10% is 109.8 gross, split into 90 net and 19.8 tax.
        assertRiga(righe.get(1), 90, 19.8, 109.8);
        // Sums of the two rows: 170 + 90 = 260, 37.4 + 19.8 = 57.2, 207.4 + 109.8 = 317.2, and
        // quantities 2 + 1 = 3.
        assertEquals(260, doc.getDoubleExtra("imponibile", 0), 1e-9);
        assertEquals(57.2, doc.getDoubleExtra("imposta", 0), 1e-9);
        assertEquals(317.2, doc.getDoubleExtra("totale", 0), 1e-9);
        assertEquals(3, doc.getDoubleExtra("totaleqta", 0), 1e-9);

        // Row 1 is at 1: the first click gives 0 and the second stays at 0, which leaves only row
        // 0's 207.40.
        click(1, R.id.btMeno, R.id.btMeno);
        assertEquals("Quantità: 2 - Totale: €.207,40", info());
        // Three clicks from 2 end at 0, not -1; with nothing ordered the save button hides again.
        click(0, R.id.btMeno, R.id.btMeno, R.id.btMeno);
        assertEquals("0", text(0, R.id.etQuantita));
        assertEquals("Quantità: 0 - Totale: €.0,00", info());
        assertEquals(View.INVISIBLE, fab.getVisibility());
    }

    /** After a search, + acts on the row shown, and the order counts every product, also those the search hides. */
    @Test
    public void ordineDopoRicerca() throws Exception {
        prodotto("V", "P1", "OLIO", 10, 0, 0);
        prodotto("V", "P2", "PASTA", 2, 0, 0);
        prodotto("V", "P3", "MIELE", 5, 0, 0);
        open(saveControparte("C", "ROSSI MARIO"), 3);
        // OLIO gets 1 before the search hides it.
        click(0, R.id.btPiu);
        cerca(a, "pasta");
        // Waits for both the filtered adapter and the laid-out row, because click reaches rows
        // through their view holders.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        // Position 0 is now PASTA, since the search renumbers the positions.
        click(0, R.id.btPiu);
        assertEquals("PASTA", text(0, R.id.tvDescrizione));
        assertEquals("1", text(0, R.id.etQuantita));
        // OLIO 10 + PASTA 2 = 12, plus 22% gives 14.64; the hidden OLIO still counts.
        assertEquals("Quantità: 2 - Totale: €.14,64", info());

        a.findViewById(R.id.fabSalvaOrdine).performClick();
        List<Medpromo> righe = Utility.GetMedpromoList();
        // Saved rows keep list order P1, P2; MIELE, at 0, is left out.
        assertEquals(List.of("P1", "P2"), List.of(righe.get(0).getCodice(), righe.get(1).getCodice()));
        assertEquals(List.of(1, 1), List.of(righe.get(0).getQuantita(), righe.get(1).getQuantita()));
    }

    /** Coming back to the list (from the editor or the settings) reloads it with no quantities, and the save button goes with them. */
    @Test
    public void ritornoAzzeraOrdine() throws Exception {
        prodotto("V", "P1", "PENNA", 100, 0, 0);
        open(saveControparte("C", "ROSSI MARIO"), 1);
        click(0, R.id.btPiu);
        View fab = a.findViewById(R.id.fabSalvaOrdine);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The adapter before the pause; a reload sets a new one, which is what the wait below
        // detects.
        RecyclerView.Adapter<?> prima = rv.getAdapter();
        // Pausing and resuming the same activity acts as a return to the screen without starting a
        // new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        waitFor(() -> rv.getAdapter() != prima);
        assertEquals("0", text(0, R.id.etQuantita));
        assertEquals(View.INVISIBLE, fab.getVisibility());
    }

    /** Only the codes of the products with attrib09 above 0 are red, also as the list scrolls and reuses its rows. */
    @Test
    public void codiceRossoSoloSeAttrib09() throws Exception {
        for (int i = 0; i < 5; i++) {
            // Inserted without prodotto because it needs attrib09; only P0 gets 1.
            post("_med/save_medpromo.php", "key", "ins", "tipo", "V", "codice", "P" + i, "descrizione", "PENNA",
                    "prezzo1", 1, "attrib09", i == 0 ? 1 : 0, "fiscalcode", FISCALCODE);
        }
        open(saveControparte("C", "ROSSI MARIO"), 5);
        int rosso = ContextCompat.getColor(a, R.color.colorRed);
        // Each row is reached through row, which scrolls, so later rows are bound to reused views;
        // a red colour kept from P0 would fail these checks.
        assertEquals(rosso, ((TextView) row(0).findViewById(R.id.tvCodice)).getCurrentTextColor());
        for (int i = 1; i < 5; i++) {
            assertNotEquals(rosso, ((TextView) row(i).findViewById(R.id.tvCodice)).getCurrentTextColor());
        }
    }

    /** Typing in the search of a list that did not load (backend unreachable) filters nothing and goes on. */
    @Test
    public void ricercaSenzaLista() {
        // With the backend stopped, the list load fails; the toast shows that the failure was
        // handled before the search runs.
        server.stop();
        // Launched without counterpart extras, unlike open.
        MedpromoActivity m = launch(MedpromoActivity.class, new Intent(app, MedpromoActivity.class));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        cerca(m, "penna");
        // There is no assertion: the test passes if settling the search raises nothing.
        settle();
    }

    //----------------------------------------------------------------------------------------------
    private String info() {
        // Order summary line with the total quantity and amount.
        return ((TextView) a.findViewById(R.id.tvInfoOrdine)).getText().toString();
    }

    /**
     * Every product inserted here gets rowid_iva 22 and the company FISCALCODE; prezzo is sent as
     * prezzo1.
     */
    private void prodotto(String tipo, String codice, String descrizione, double prezzo, double sconto1, double sconto2) throws Exception {
        post("_med/save_medpromo.php", "key", "ins", "tipo", tipo, "codice", codice, "descrizione", descrizione,
                "prezzo1", prezzo, "rowid_iva", 22, "sconto1", sconto1, "sconto2", sconto2, "fiscalcode", FISCALCODE);
    }

    private void open(int rowid, int righe) throws Exception {
        // Reads the stored counterpart back by rowid and takes the first result.
        Object c = ((List<?>) post("_controparti/get_controparte.php", "rowid", rowid)).get(0);
        // A plain started Activity serves only as the origin for SetIntentControparti; follow then
        // takes the activity it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The generic response object is written out by Gson and parsed again to turn it into a
        // Controparte; FV is passed as it is.
        Utility.SetIntentControparti(from, MedpromoActivity.class, new Gson().fromJson(new Gson().toJson(c), Controparte.class), "FV");
        a = follow(from);
        rv = a.findViewById(R.id.recyclerViewMedpromo);
        // The tests go on only once exactly righe products have loaded.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == righe);
    }

    private View row(int row) {
        // Scrolling first brings an off-screen position into view; the wait lets layout finish so
        // the holder exists.
        rv.scrollToPosition(row);
        waitFor(() -> !rv.isLayoutRequested() && rv.findViewHolderForAdapterPosition(row) != null);
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    private void click(int row, int... ids) {
        // The row is looked up again for each id, so each click reaches the view bound to that
        // position at that moment.
        for (int id : ids) row(row).findViewById(id).performClick();
    }

    private static void assertRiga(Medpromo riga, double imponibile, double imposta, double totale) {
        // The 1e-9 tolerance only absorbs floating point error, so amounts must match exactly to
        // the cent.
        assertEquals(imponibile, riga.getImponibileriga(), 1e-9);
        assertEquals(imposta, riga.getImpostariga(), 1e-9);
        assertEquals(totale, riga.getTotaleriga(), 1e-9);
    }
}
