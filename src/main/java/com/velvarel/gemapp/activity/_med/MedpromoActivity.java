/*
 * Shows promotional items or events loaded from the server and lets the user build an order by
 * tapping plus and minus on each row. onCreate copies the counterparty and its details from the
 * launching intent, wires the views and one shared click listener, then queues the load; each
 * response replaces medList and builds a new adapter around that listener. A quantity change
 * recomputes that row's amounts on the medList object, then rebuilds listaMedpromo and the footer
 * totals, and the floating button hands that list to Utility and opens DocumentoActivity with the
 * totals. When the defTipomed setting is "E", rows open a counterparty multiselect, the default
 * menu group is hidden and, with no nominativo, so is the footer.
 */
package com.velvarel.gemapp.activity._med;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity.Main.SettingsActivity;
import com.velvarel.gemapp.activity._controparti.ContropartiActivity;
import com.velvarel.gemapp.activity._movimenti.DocumentoActivity;
import com.velvarel.gemapp.activity._movimenti.MovimentiActivity;
import com.velvarel.gemapp.adapter._med.AdapterMedpromo;
import com.velvarel.gemapp.model.Medpromo;
import com.velvarel.gemapp.services.Utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedpromoActivity extends AppCompatActivity {

    private final String sApp_token = "YOUR_APP_TOKEN";

    private RecyclerView recyclerView;
    /**
     * Holds only the order rows: copies of medList rows whose quantity is above 0.
     * CalcolaTotaleOrdine rebuilds it, each GetMedpromo sets it back to null, and the floating
     * button passes it to Utility.SetMedpromoList.
     */
    private List<Medpromo> listaMedpromo = null;
    /**
     * Holds the full list from the last server response. Quantities and row totals live on these
     * objects, so a new response drops every quantity entered so far.
     */
    private List<Medpromo> medList = null;
    private AdapterMedpromo adapterMedpromo;
    private RecyclerView.LayoutManager layoutManager;
    ProgressBar progressMedpromo;
    private TextView tv_InfoOrdine;
    private FloatingActionButton fab_SalvaOrdine;

    /**
     * Both settings are read once here when the activity is built. GetMedpromo reads them again
     * before each request, so a change made in settings takes effect on the next load.
     */
    private String cFiscalcode = Utility.GetSetting("defFiscalcode");
    private String sTipomed = Utility.GetSetting("defTipomed");
    /**
     * Stays 0 when the intent has no "rowid" extra, and CheckFabVisible then keeps the save button
     * hidden.
     */
    private int cRowid_controparti = 0;
    private String sTipocontroparte;

    private String cNominativo, cTipogestione, cTipomovimento, cCode;
    private String cTelefono, cCellulare ;
    private String cEmail, cIndirizzo, cComune, cCap, cProvincia;
    private String cCodicefiscale, sPicture, cDatanascita;

    private int cAttrib00, cA01iscrizione;
    private int cRowid_pagamento = 0, cA9coperto = 0;
    /**
     * The "" defaults do not survive: GetIntent overwrites them, and getStringExtra returns null
     * for any extra the intent lacks.
     */
    private String cAttrib05="", cAttrib06="", cAttrib07="", cAttrib08="";
    private String cStrada = "", cSpedizione = "", cImei, cCodicesdi;
    private String sPrivacy, sTokenTo;
    private double dImponibileRiga = 0, dImpostaRiga = 0, dTotaleRiga = 0, dTotaleqta = 0, cA03dare = 0, cA04avere = 0;
    private double cImponibile = 0, cImposta = 0, cTotale = 0;
    private boolean bScorporaIva = false;


    /**
     * Built once in InitActivity and passed to every adapter that GetMedpromo creates, so the row
     * callbacks outlive each reload.
     */
    AdapterMedpromo.RecyclerViewClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medpromo);

        // The order of these calls matters. InitActivity must find fab_SalvaOrdine and
        // tv_InfoOrdine before GetMedpromo and CheckFabVisible touch them. GetMedpromo only queues
        // the request, so the rows appear later, in onResponse.
        GetIntent();
        InitActivity();
        GetMedpromo();
        CheckFabVisible();
    }

    /**
     * Any int or double extra the intent lacks reads as 0 and any missing string as null. The
     * values are then forwarded in the intents this activity starts, or they drive the title and
     * the save button.
     */
    private void GetIntent(){
        Intent intent = getIntent();

        cRowid_controparti = intent.getIntExtra("rowid", 0);
        sTipocontroparte = intent.getStringExtra("tipocontroparte");

        cNominativo = intent.getStringExtra("nominativo");
        cTipogestione = intent.getStringExtra("tipogestione");
        cTipomovimento = intent.getStringExtra("tipomovimento");
        cCode = intent.getStringExtra("code");

        cTelefono = intent.getStringExtra("telefono");
        cCellulare = intent.getStringExtra("cellulare");
        cEmail = intent.getStringExtra("email");
        cIndirizzo = intent.getStringExtra("indirizzo");
        cComune = intent.getStringExtra("comune");
        cCap = intent.getStringExtra("cap");
        cProvincia = intent.getStringExtra("provincia");
        cStrada = intent.getStringExtra("strada");

        cRowid_pagamento = intent.getIntExtra("rowid_pagamento", 0);
        cAttrib00 = intent.getIntExtra("attrib00", 0);
        cA01iscrizione = intent.getIntExtra("a01iscrizione", 0);
        cA03dare = intent.getDoubleExtra("a03dare", 0);
        cA04avere = intent.getDoubleExtra("a04avere", 0);
        cAttrib05 = intent.getStringExtra("attrib05");
        cAttrib06 = intent.getStringExtra("attrib06");
        cAttrib07 = intent.getStringExtra("attrib07");
        cAttrib08 = intent.getStringExtra("attrib08");
        cSpedizione = intent.getStringExtra("spedizione");

        cCodicesdi = intent.getStringExtra("codicesdi");
        sPrivacy = intent.getStringExtra("privacy");
        sTokenTo = intent.getStringExtra("tokenTo");
    }

    /**
     * Sets up the vertical list and attaches the scroll, row and button listeners, then picks the
     * title.
     */
    private void InitActivity(){

        progressMedpromo = findViewById(R.id.progressMedpromo);
        tv_InfoOrdine = findViewById(R.id.tvInfoOrdine);

        layoutManager = new LinearLayoutManager(this);

        recyclerView = findViewById(R.id.recyclerViewMedpromo);
        recyclerView.setLayoutManager(layoutManager);

        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes the top of the first visible child, or 0 for an empty list.
                // Pull-to-refresh is enabled only while that top is at or below the list's top
                // edge, so a drag down in mid-list scrolls the list instead of triggering a
                // refresh.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reloads when the list comes to rest at its very top. The check on dTotaleqta
                // being 0 means this happens only before any quantity is entered, because a reload
                // replaces medList and would wipe a started order.
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE && dTotaleqta == 0) {
                    GetMedpromo();
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    System.out.println("scrolling");
                }
            }
        });

        // The adapter reports positions in its own list, adapterMedpromo.medpromo, which a search
        // can shorten. Each handler maps that position to the matching object's index in medList
        // before reading or changing it.
        listener = new AdapterMedpromo.RecyclerViewClickListener() {
            @Override
            public void onRowClick(View view, int position) {
                Intent intent;
                // The adapter's position, in a search's rows, becomes the row's index in medList.
                position = medList.indexOf(adapterMedpromo.medpromo.get(position));
                // When sTipomed is "E", the tapped row opens MultiselectContropartiActivity.
                // Otherwise it opens MedpromoEditorActivity, and both receive the same extras.
                if(sTipomed.equals("E")) {
                    intent = new Intent(MedpromoActivity.this, MultiselectContropartiActivity.class);
                } else {
                    intent = new Intent(MedpromoActivity.this, MedpromoEditorActivity.class);
                }
                // The row's fields go out as extras, some under other keys: dataout is sent as
                // datafinepromo and attrib09 as a9coperto.
                intent.putExtra("rowid_promo", medList.get(position).getRowid());
                intent.putExtra("rowid_med", medList.get(position).getRowidMed());
                intent.putExtra("tipo", medList.get(position).getTipo());
                intent.putExtra("codice", medList.get(position).getCodice());
                intent.putExtra("descrizione", medList.get(position).getDescrizione());
                intent.putExtra("colore", medList.get(position).getColore());
                intent.putExtra("categoria", medList.get(position).getCategoria());
                intent.putExtra("settore", medList.get(position).getSettore());
                intent.putExtra("brand", medList.get(position).getBrand());

                intent.putExtra("modello", medList.get(position).getModello());
                intent.putExtra("prezzo1", medList.get(position).getPrezzo1());
                intent.putExtra("prezzo2", medList.get(position).getPrezzo2());
                intent.putExtra("datafinepromo", medList.get(position).getDataout());
                intent.putExtra("a9coperto", medList.get(position).getAttrib09());
                intent.putExtra("defTipocontroparte", sTipocontroparte);
                startActivity(intent);
            }

            @Override
            public void onQuantitaChanged(View view, int position) {}

            @Override
            public void onPiuClick(View view, int position) {
                // A position of -1 is the value RecyclerView uses for no position, so such a tap
                // is ignored.
                if (position > -1) {
                    position = medList.indexOf(adapterMedpromo.medpromo.get(position));
                    // The steps must run in this order. The row amounts are computed first,
                    // CalcolaTotaleOrdine sums those amounts into dTotaleqta, and CheckFabVisible
                    // then reads dTotaleqta.
                    medList.get(position).setQuantita(medList.get(position).getQuantita() + 1);
                    CalcolaTotaleRiga(position);
                    CalcolaTotaleOrdine();
                    CheckFabVisible();
                }
            }

            @Override
            public void onMenoClick(View view, int position) {
                if (position > -1) {
                    position = medList.indexOf(adapterMedpromo.medpromo.get(position));
                    medList.get(position).setQuantita(medList.get(position).getQuantita() - 1);
                    // Quantity never goes below 0. A row at 0 that gets minus drops to -1 here and
                    // is set back to 0, and its row amounts are then recomputed as 0.
                    if (medList.get(position).getQuantita() <= 0) {
                        medList.get(position).setQuantita(0);
                    }
                    CalcolaTotaleRiga(position);
                    CalcolaTotaleOrdine();
                    CheckFabVisible();
                }
            }

            @Override
            public void onSalvaOrdine() {
                // Opens DocumentoActivity with no extras. The floating button, by contrast, also
                // sends the counterparty and the order totals.
                startActivity(new Intent(MedpromoActivity.this, DocumentoActivity.class));
            }

        };

        fab_SalvaOrdine = findViewById(R.id.fabSalvaOrdine);
        fab_SalvaOrdine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order rows are not put in the intent. They are handed to Utility first so
                // that DocumentoActivity can get them there, while the counterparty fields and
                // totals travel as extras.
                Utility.SetMedpromoList(listaMedpromo);

                startActivity(new Intent(MedpromoActivity.this, DocumentoActivity.class)
                        .putExtra("rowid_controparti", cRowid_controparti)
                        .putExtra("tipocontroparte", sTipocontroparte)
                        .putExtra("tipogestione", cTipogestione)
                        .putExtra("tipomovimento", cTipomovimento)
                        .putExtra("nominativo", cNominativo)
                        .putExtra("code", cCode)
                        .putExtra("telefono", cTelefono)
                        .putExtra("cellulare", cCellulare)
                        .putExtra("indirizzo", cIndirizzo)
                        .putExtra("comune", cComune)
                        .putExtra("cap", cCap)
                        .putExtra("provincia", cProvincia)
                        .putExtra("rowid_pagamento", cRowid_pagamento)
                        .putExtra("attrib00", cAttrib00)
                        .putExtra("attrib05", cAttrib05)
                        .putExtra("attrib06", cAttrib06)
                        .putExtra("attrib07", cAttrib07)
                        .putExtra("attrib08", cAttrib08)
                        .putExtra("a9coperto", cA9coperto)
                        .putExtra("imponibile", cImponibile)
                        .putExtra("imposta", cImposta)
                        .putExtra("totale", cTotale)
                        .putExtra("totaleqta", dTotaleqta)
                        .putExtra("spedizione", cSpedizione)
                        .putExtra("strada", cStrada)
                        .putExtra("codicesdi", cCodicesdi)
                        .putExtra("email", cEmail)
                );
            }
        });

        // A nominativo from the intent always becomes the title. Without one, the title is
        // "PRODOTTI", or "EVENTI" with the footer hidden when sTipomed is "E".
        setTitle("PRODOTTI");
        tv_InfoOrdine.setVisibility(View.VISIBLE);
        if (cNominativo == null) {
            if (sTipomed.equals("E")) {
                tv_InfoOrdine.setVisibility(View.GONE);
                setTitle("EVENTI");
            }
        } else {
            setTitle(cNominativo);
        }
    }

    /**
     * The button is visible only when both hold: a counterparty rowid came in the intent and the
     * order has a nonzero total quantity. Either one at 0 leaves it invisible.
     */
    private void CheckFabVisible(){
        int visible = cRowid_controparti == 0 ? View.INVISIBLE : View.VISIBLE;
        fab_SalvaOrdine.setVisibility(visible);
        if(dTotaleqta == 0) fab_SalvaOrdine.setVisibility(View.INVISIBLE);
    }

    private void CalcolaTotaleRiga(int position) {
        // Read again on every row calculation, so the VAT mode can change between rows if the
        // setting changes.
        bScorporaIva = Utility.GetSetting("scorporaiva", false);

        double dQuantita = medList.get(position).getQuantita();
        // The value from getRowidIva is used directly as the VAT percentage in both branches
        // below.
        int cPerciva = medList.get(position).getRowidIva();
        double dPrezzo1 = medList.get(position).getPrezzo1();
        double dSconto1 = medList.get(position).getSconto1();
        double dSconto2 = medList.get(position).getSconto2();

        // Both discounts are taken from the undiscounted prezzo1, not one after the other. For
        // example, 100 with sconto1 10 and sconto2 5 loses 10 + 5 = 15, giving 85 per unit.
        double dScontiRiga1 = (dPrezzo1 * dSconto1 / 100) + (dPrezzo1 * dSconto2 / 100);

        double dPrezzoStep1Con = dPrezzo1;

        double dImponibile = 0, dImposta = 0, dTotale = 0;

        if (bScorporaIva) {
            // With scorporaiva on, prezzo1 is treated as VAT-inclusive: the discounted gross price
            // is split into imponibile and imposta. For example, 122 at 22% with sconto1 10 gives
            // a gross 109.80 per unit, imponibile 90 and imposta 19.80.
            dImponibile = ((dPrezzoStep1Con - dScontiRiga1) * 100) / (cPerciva + 100) * dQuantita;
            dImposta = ((dPrezzoStep1Con - dScontiRiga1) * dQuantita) - dImponibile;
        } else {
            // VAT is added on top of the discounted net price. For example, 85 per unit times
            // quantity 2 gives imponibile 170, and at 22 the imposta is 37.40 and totaleriga
            // 207.40.
            dImponibile = (dPrezzo1 - dScontiRiga1) * dQuantita;
            dImposta = ((dImponibile * cPerciva) / 100);
        }
        // The row amounts are stored on the medList object itself. CalcolaTotaleOrdine then copies
        // them into listaMedpromo and sums them.
        dTotale = dImponibile + dImposta;
        medList.get(position).setImponibileriga(dImponibile);
        medList.get(position).setImpostariga(dImposta);
        medList.get(position).setTotaleriga(dTotale);
    }

    /**
     * Rebuilds listaMedpromo from scratch on every call, keeping only rows with a quantity above
     * 0. iRiga indexes the new list, while i runs over the whole of medList, rows that a search
     * hides included. The c-prefixed totals and dTotaleqta are zeroed first, so they always match
     * the current quantities.
     */
    private void CalcolaTotaleOrdine() {
        double qta = 0, imponibile = 0, imposta = 0, totale = 0;
        cImponibile = 0;
        cImposta = 0;
        cTotale = 0;
        dTotaleqta = 0;
        listaMedpromo = new ArrayList<Medpromo>();

        int iRiga = 0;
        for (int i = 0; i < medList.size(); i++) {
            // copio solo le righe con quantità maggiore di 0
            if (medList.get(i).getQuantita() > 0) {
                listaMedpromo.add(new Medpromo());
                listaMedpromo.get(iRiga).setTipo(medList.get(i).getTipo());
                listaMedpromo.get(iRiga).setRowid(medList.get(i).getRowid());
                listaMedpromo.get(iRiga).setRowidMed(medList.get(i).getRowidMed());
                listaMedpromo.get(iRiga).setCodice(medList.get(i).getCodice());
                listaMedpromo.get(iRiga).setDescrizione(medList.get(i).getDescrizione());
                listaMedpromo.get(iRiga).setNome(medList.get(i).getNome());
                listaMedpromo.get(iRiga).setQuantita(medList.get(i).getQuantita());
                listaMedpromo.get(iRiga).setPrezzo1(medList.get(i).getPrezzo1());
                listaMedpromo.get(iRiga).setPrezzo2(medList.get(i).getPrezzo2());
                listaMedpromo.get(iRiga).setSconto1(medList.get(i).getSconto1());
                listaMedpromo.get(iRiga).setSconto2(medList.get(i).getSconto2());
                listaMedpromo.get(iRiga).setRowidIva(medList.get(i).getRowidIva());
                listaMedpromo.get(iRiga).setRowidDeposito(medList.get(i).getRowidDeposito());
                listaMedpromo.get(iRiga).setAttrib08(medList.get(i).getAttrib08());
                listaMedpromo.get(iRiga).setAttrib09(medList.get(i).getAttrib09());

                listaMedpromo.get(iRiga).setImponibileriga(medList.get(i).getImponibileriga());
                listaMedpromo.get(iRiga).setImpostariga(medList.get(i).getImpostariga());
                listaMedpromo.get(iRiga).setTotaleriga(medList.get(i).getTotaleriga());

                // sommo i totali da scrivere a piè pagina
                qta += medList.get(i).getQuantita();
                imponibile += medList.get(i).getImponibileriga();
                imposta += medList.get(i).getImpostariga();
                totale += medList.get(i).getTotaleriga();

                cImponibile += medList.get(i).getImponibileriga();
                cImposta += medList.get(i).getImpostariga();
                cTotale += medList.get(i).getTotaleriga();
                dTotaleqta += medList.get(i).getQuantita();

                iRiga++;
            }
        }
        // Redraws every row so the recomputed quantities and amounts show up, including rows a
        // search is currently hiding.
        recyclerView.getAdapter().notifyDataSetChanged();
        // With no quantity, no rows are summed and totale is already 0, so this line only confirms
        // the footer reads 0.
        if (qta <= 0) totale = 0;
        // The footer uses the local sums. These match the c-prefixed fields that the floating
        // button sends.
        tv_InfoOrdine.setText("Quantità: " + Utility.NumericFormat(qta) + " - Totale: €." + Utility.CurrencyFormat(totale));
        if (cNominativo != null) setTitle(cNominativo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu and lets Utility.SetFunzionalita adjust it. The search box
        // then filters the current adapter's rows as the user types or submits.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        Utility.SetFunzionalita(menu);
        // Associo la ricerca alla SearchView
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)menu.findItem(R.id.action_search).getActionView();
        MenuItem searchMenu = menu.findItem(R.id.action_search);

        assert searchManager != null;
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Trova l'elemento...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Both submitting and typing filter the adapter, once a load has made one.
                if (adapterMedpromo != null) adapterMedpromo.getFilter().filter(s);
                // Returning false leaves SearchView to run its default action for the submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (adapterMedpromo != null) adapterMedpromo.getFilter().filter(s);
                return false;
            }
        });
        searchMenu.getIcon().setVisible(false, false);
        // Menu.NONE is group 0, the group of every item added without a group id. For "E", all
        // such items are hidden.
        if (sTipomed.equals("E")) menu.setGroupVisible(Menu.NONE, false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final ProgressDialog progressDialog;

        // The dialog is shown for every menu item and dismissed on every path before the method
        // returns.
        progressDialog = new ProgressDialog(MedpromoActivity.this);
        progressDialog.setMessage("Caricamento in corso...");
        progressDialog.show();

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_controparti) {
            // Starting counterparti or movimenti also finishes this activity, so Back does not
            // return here. Settings does not finish it, so on return onResume reloads with the new
            // settings.
            startActivity(new Intent(this, ContropartiActivity.class).putExtra("defTipocontroparte",sTipocontroparte));
            finish();
            progressDialog.dismiss();
            return true;
        } else {
            if (id == R.id.action_movimenti) {
                startActivity(new Intent(this, MovimentiActivity.class));
                finish();
                progressDialog.dismiss();
                return true;
            } else {
                if (id == R.id.action_settings) {
                    progressDialog.dismiss();
                    startActivity(new Intent(this, SettingsActivity.class));
                    return true;
                }
            }

        }
        progressDialog.dismiss();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Queues an asynchronous request for the item list and resets the order totals. The request
     * sends the defTipomed and defFiscalcode settings and sApp_token, and the reply builds a new
     * adapter.
     */
    public void GetMedpromo(){
        try{
            ApiInterface apiInterface = Utility.GET_ApiClient();
            cFiscalcode = Utility.GetSetting("defFiscalcode");
            sTipomed = Utility.GetSetting("defTipomed");
            Call<List<Medpromo>> call = apiInterface.GetMedpromo(sTipomed, cFiscalcode, sApp_token);
            call.enqueue(new Callback<List<Medpromo>>() {
                @Override
                public void onResponse(Call<List<Medpromo>> call, Response<List<Medpromo>> response) {
                    // The progress bar is hidden on both outcomes.
                    progressMedpromo.setVisibility(View.GONE);
                    // Each response replaces both medList and the adapter. Any search text in the
                    // SearchView is not reapplied to the new adapter, so it shows all rows.
                    medList = response.body();
                    adapterMedpromo = new AdapterMedpromo(medList, MedpromoActivity.this, listener);
                    recyclerView.setAdapter(adapterMedpromo);
                    adapterMedpromo.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<List<Medpromo>> call, Throwable t) {
                    progressMedpromo.setVisibility(View.GONE);
                    // The failure shows the exception message in a long toast. medList and the
                    // adapter keep whatever the last successful load left.
                    Toast.makeText(MedpromoActivity.this, "rp :" + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception ex){
            // An exception while building or queuing the call is shown through Utility.MessageBox.
            // The resets below still run afterwards.
            Utility.MessageBox(ex);
        }
        // These resets run as soon as the call is queued, before any response arrives. The fresh
        // rows come with no quantities, so the order's quantity, rows and save button go too.
        dTotaleqta = 0;
        listaMedpromo = null;
        CheckFabVisible();
        cImponibile = 0;
        dImponibileRiga = 0;
        cImposta = 0;
        dImpostaRiga = 0;
        cTotale = 0;
        dTotaleRiga = 0;
        tv_InfoOrdine.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // adapterMedpromo stays null until the first response, so the onResume that follows
        // onCreate does not queue a second request. Any later return to this screen reloads the
        // list and clears the order in progress.
        if(adapterMedpromo != null) {
            GetMedpromo();
        }
    }
}
