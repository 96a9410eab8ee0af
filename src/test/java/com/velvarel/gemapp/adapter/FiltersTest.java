/*
 * Calls each list adapter's Filter directly, the way a search box does, and checks which rows are
 * left. AdapterControparti's results are read from its public controparte list; the other adapters
 * are read by creating and binding a holder for each position and reading one TextView. Every
 * filtra call waits for the filter's listener before returning, so each assertion sees the rows
 * that filter published. The queries mix upper and lower case, and each test ends with an empty
 * query that must bring back every row.
 */
package com.velvarel.gemapp.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.adapter._controparti.AdapterControparti;
import com.velvarel.gemapp.adapter._med.AdapterMedpromo;
import com.velvarel.gemapp.adapter._movimenti.AdapterMovimenti;
import com.velvarel.gemapp.adapter._promo.AdapterPromo;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.model.Medpromo;
import com.velvarel.gemapp.model.Movimento;
import com.velvarel.gemapp.model.Promo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FiltersTest extends AppTestBase {

    /** FilterControparti: rows whose shown texts contain the query, case aside; an empty query gives all back. */
    @Test
    public void filterControparti() {
        ArrayList<Controparte> lista = new ArrayList<>();
        lista.add(controparte(12, "ROSSI MARIO", "Milano", "mario@posta.it"));
        lista.add(controparte(7, "VERDI ANNA", "Roma", "anna@verdi.it"));
        // The null email must not stop this row from being filtered.
        lista.add(controparte(30, "BIANCHI SRL", "Torino", null));
        AdapterControparti adapter = new AdapterControparti(lista, app, null);
        // A one-element array lets the anonymous observer count change notifications.
        int[] refreshed = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0]++;
            }
        });

        filtra(adapter.getFilter(), "rossi");
        // The filtered rows live in adapter.controparte, while the source list keeps its 3
        // entries.
        assertEquals(List.of(lista.get(0)), adapter.controparte);
        // Each filter run sends one change notification; after the six runs the count is 6.
        assertEquals(1, refreshed[0]);
        assertEquals(3, lista.size());
        filtra(adapter.getFilter(), "ROMA");
        assertEquals(List.of(lista.get(1)), adapter.controparte);
        // "30" is found only in BIANCHI's rowid, so the rowid is searched as text.
        filtra(adapter.getFilter(), "30");
        assertEquals(List.of(lista.get(2)), adapter.controparte);
        // Only ROSSI's email contains "@posta".
        filtra(adapter.getFilter(), "@POSTA");
        assertEquals(List.of(lista.get(0)), adapter.controparte);
        filtra(adapter.getFilter(), "napoli");
        assertEquals(List.of(), adapter.controparte);
        filtra(adapter.getFilter(), "");
        assertEquals(lista, adapter.controparte);
        assertEquals(6, refreshed[0]);
    }

    /** FilterPromo: rows whose name, product code or dates contain the query, case aside; an empty query gives all back. */
    @Test
    public void filterPromo() {
        ArrayList<Promo> lista = new ArrayList<>();
        lista.add(promo("Promo Estate", 41, "2025-06-01", "2025-08-31"));
        lista.add(promo("Promo Inverno", 52, "2025-12-01", "2026-02-28"));
        AdapterPromo adapter = new AdapterPromo(lista, app, null);

        filtra(adapter.getFilter(), "ESTATE");
        assertEquals(List.of("Promo Estate"), nomi(adapter));
        // "52" matches only Inverno's product code.
        filtra(adapter.getFilter(), "52");
        assertEquals(List.of("Promo Inverno"), nomi(adapter));
        // "2026" appears only in Inverno's end date.
        filtra(adapter.getFilter(), "2026");
        assertEquals(List.of("Promo Inverno"), nomi(adapter));
        filtra(adapter.getFilter(), "autunno");
        assertEquals(List.of(), nomi(adapter));
        filtra(adapter.getFilter(), "");
        assertEquals(List.of("Promo Estate", "Promo Inverno"), nomi(adapter));
    }

    /** FilterMedpromo: rows whose product id, code, description, model or end date contain the query, case aside; an empty query gives all back. */
    @Test
    public void filterMedpromo() {
        ArrayList<Medpromo> lista = new ArrayList<>();
        lista.add(new Gson().fromJson("{rowid_med:41,tipo:'V',codice:'OL1',descrizione:'Olio',modello:'EVO',dataout:'2030-03-05'}", Medpromo.class));
        // This row has no end date, and filtering must still handle it.
        lista.add(new Gson().fromJson("{rowid_med:52,tipo:'V',codice:'VN2',descrizione:'Vino',modello:'Rosso'}", Medpromo.class));
        AdapterMedpromo adapter = new AdapterMedpromo(lista, app, null);

        filtra(adapter.getFilter(), "OLIO");
        assertEquals(List.of("OL1"), testi(adapter, R.id.tvCodice));
        // "52" is matched through rowid_med.
        filtra(adapter.getFilter(), "52");
        assertEquals(List.of("VN2"), testi(adapter, R.id.tvCodice));
        filtra(adapter.getFilter(), "rosso");
        assertEquals(List.of("VN2"), testi(adapter, R.id.tvCodice));
        // "2030" appears only in the first row's end date.
        filtra(adapter.getFilter(), "2030");
        assertEquals(List.of("OL1"), testi(adapter, R.id.tvCodice));
        filtra(adapter.getFilter(), "birra");
        assertEquals(List.of(), testi(adapter, R.id.tvCodice));
        filtra(adapter.getFilter(), "");
        assertEquals(List.of("OL1", "VN2"), testi(adapter, R.id.tvCodice));
    }

    /** FilterMovimenti: rows whose counterpart, document, number, date, description or state contain the query, case aside; an empty query gives all back. */
    @Test
    public void filterMovimenti() {
        ArrayList<Movimento> lista = new ArrayList<>();
        lista.add(new Gson().fromJson("{rowid_controparti:12,nominativo:'ROSSI MARIO',codenominativo:'C001',documento:'FATTURA VENDITA',"
                + "numero:'7',serie:'250101',datadocumento:'01/03/2025',descrizione1:'PENNA',statoriga:'EMESSO'}", Movimento.class));
        lista.add(new Gson().fromJson("{rowid_controparti:30,nominativo:'BIANCHI SRL',codenominativo:'F002',documento:'FATTURA ACQUISTO',"
                + "numero:'8',serie:'250102',datadocumento:'15/04/2025',descrizione1:'CARTA',statoriga:'INCASSATO'}", Movimento.class));
        AdapterMovimenti adapter = new AdapterMovimenti(lista, app);

        filtra(adapter.getFilter(), "vendita");
        assertEquals(List.of("ROSSI MARIO"), testi(adapter, R.id.tvNominativo));
        // "f002" matches BIANCHI's codenominativo.
        filtra(adapter.getFilter(), "f002");
        assertEquals(List.of("BIANCHI SRL"), testi(adapter, R.id.tvNominativo));
        // A date fragment matches the second row's datadocumento.
        filtra(adapter.getFilter(), "04/2025");
        assertEquals(List.of("BIANCHI SRL"), testi(adapter, R.id.tvNominativo));
        filtra(adapter.getFilter(), "penna");
        assertEquals(List.of("ROSSI MARIO"), testi(adapter, R.id.tvNominativo));
        filtra(adapter.getFilter(), "Incassato");
        assertEquals(List.of("BIANCHI SRL"), testi(adapter, R.id.tvNominativo));
        filtra(adapter.getFilter(), "napoli");
        assertEquals(List.of(), testi(adapter, R.id.tvNominativo));
        filtra(adapter.getFilter(), "");
        assertEquals(List.of("ROSSI MARIO", "BIANCHI SRL"), testi(adapter, R.id.tvNominativo));
    }

    //----------------------------------------------------------------------------------------------
    /** Runs the filter as the search box does and waits until the adapter has the result. */
    private static void filtra(Filter filter, String query) {
        // A one-element array lets the listener lambda set the flag.
        boolean[] done = {false};
        // The listener fires once the results are published, and waitFor keeps checking until it
        // has.
        filter.filter(query, count -> done[0] = true);
        waitFor(() -> done[0]);
    }

    private static Controparte controparte(int rowid, String nominativo, String comune, String email) {
        Controparte c = new Controparte();
        c.setRowId(rowid);
        c.setNominativo(nominativo);
        c.setComune(comune);
        c.setEmail(email);
        return c;
    }

    private static Promo promo(String nome, int codicemed, String datain, String dataout) {
        Promo p = new Promo();
        p.setNome(nome);
        p.setCodicemed(codicemed);
        p.setDatain(datain);
        p.setDataout(dataout);
        return p;
    }

    /** The names the adapter's rows show. */
    private List<String> nomi(AdapterPromo adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so the text read comes from
            // that row alone.
            AdapterPromo.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.tvNomePromo)).getText().toString());
        }
        return out;
    }

    /** The texts that the adapter's rows show in the view id. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private List<String> testi(RecyclerView.Adapter adapter, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Unlike nomi, the rows are inflated under AppTheme.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme)), 0);
            adapter.onBindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }
}
