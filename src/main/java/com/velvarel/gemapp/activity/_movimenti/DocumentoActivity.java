/*
 * Builds a sales or purchase document for one counterpart received in the launching intent. The
 * user sets quantities on a product list and picks dates, payment and shipping text, then each row
 * is sent to the server as a separate movement. onCreate reads the intent and settings into fields
 * (GetIntent), wires the views (InitDocumento), binds the list from Utility, then computes totals
 * and refreshes the screen. Quantity clicks run CalcolaTotaleRiga, CalcolaTotaleOrdine and
 * StateOfControls in that order. The save menu item calls SaveMovimento, which refills the shared
 * fields row by row and enqueues one Retrofit call per row.
 */
package com.velvarel.gemapp.activity._movimenti;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.adapter._med.AdapterMedpromo;
import com.velvarel.gemapp.model.Medpromo;
import com.velvarel.gemapp.model.Movimento;
import com.velvarel.gemapp.services.MessageBox;
import com.velvarel.gemapp.services.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentoActivity extends AppCompatActivity {
    /**
     * Kept so StateOfControls can show or hide menu items; it stays null until onCreateOptionsMenu
     * runs, and StateOfControls skips the menu part while it is null.
     */
    private Menu action;
    private MenuItem actionMenu_delete, actionMenu_edit, actionMenu_save;

    private String app_token = "YOUR_APP_TOKEN";
    private String BASE_URL = Utility.GetBaseUrl();

    List<Movimento> listaMovimento = null;
    /**
     * Replaced in onCreate by Utility.GetMedpromoList() before the adapter is built; the adapter,
     * both total methods and the save loop all index this list by position.
     */
    List<Medpromo> listaMedpromo = new ArrayList<Medpromo>();
    private AdapterMedpromo adapterMedpromo;
    private AdapterMedpromo.RecyclerViewClickListener listener;

    /**
     * One calendar shared by the three date pickers: each picker opens on its current date and
     * each selection changes it, so after picking a start date the next picker opened starts on
     * that same day.
     */
    private Calendar myCalendar = Calendar.getInstance();

    /**
     * The c-prefixed fields hold header values taken from the intent and settings, and
     * SaveMovimento overwrites the row fields with each row's values before building that row's
     * call; cImponibile, cImposta, cTotale and dTotaleqta also carry the order totals that
     * StateOfControls prints.
     */
    private double dTotaleqta = 0;
    private String cTipogestione = "";
    private String cTipomovimento = "";
    private String cNumero ="";
    private String cDocumento = "";
    private String cSerie = "";
    private String cDatadocumento = "";
    private String cDatareg = "";
    private String cDatadal = "";
    private String cOradal = "";
    private String cDataal = Utility.GetDateTime(1);
    private String cOraal = "";
    private String cCodice_med;
    private int cRowid_deposito = 0;
    private String cPagamento;
    private String cSpedizione;
    private String cStatoriga;
    private String cNote;
    private String cRiferimenti;
    private String cNominativo;
    private String cCodenominativo;
    private String cIndirizzo;
    private String cComune;
    private String cProvincia;
    private String cPaese = "IT";
    private String cStrada ="";
    private String cCap;
    private String cReferente ="";
    private String cTelefono = "";
    private String cCellulare="";
    private String cEmail;
    private String cFiscalcode;
    private String cCodicesdi;
    private String cQuantita;
    private String cTipo = "";
    public double cPrezzo;
    public double cPrezzo2;
    private String cAttrib08 = "";
    private int cAttrib09;
    private String cAttrib10 = "";
    private int cAttrib00;
    private int cAttrib01;
    public double cAttrib03;
    private String cAttrib04 = "";
    private String cAttrib05 = "";
    private String cAttrib06 = "";
    private String cAttrib07 = "";
    private int cRiga;
    public double cQta;
    public double cA02TotaleSpedizione;
    public double cSconto1;
    public double cSconto2;
    public double cPercentuale;
    public double cImponibile;
    public double cImposta;
    public double cTotale;
    private String cDescrizione1;
    private String cDescrizione2;
    private String cAttrib11 = "";
    private String cAttrib12 = "";
    private String cAttrib13 = "";
    private String cAttrib14 = "";
    private String cAttrib15 = "";
    private String cAttrib16 = "";
    private String cAttrib17 = "";
    private String cAttrib18 = "";
    private String cAttrib19 = "";
    private String cAttrib20 = "";

    private int iRowid_azienda;
    private int cRowid = 0;
    private int cRowid_testata = 0;
    private int cRowid_med;
    private int cCodice_iva = 0;
    private int cRowid_controparti;
    private int cRowid_pagamento = 0;
    private int cRowid_utente = 0;
    private String sTipocontroparte;

    /**
     * Read from settings in InitDocumento; CalcolaTotaleOrdine compares the order total with it to
     * set cA02TotaleSpedizione.
     */
    private double dGratispedizione;
    private boolean bChiusuradoc;

    /**
     * Read once when the activity instance is built; a value containing "T" changes the document
     * label in GetIntent and forces tipogestione and disables most inputs in InitDocumento.
     */
    private String defTipomed = Utility.GetSetting("defTipomed");
    /**
     * When true, InitDocumento shows and wires the start and end date fields; otherwise they stay
     * hidden.
     */
    private boolean defVisPiudate = Utility.GetSetting("vis_piudate", false);


    /**
     * Codes kept in cRowid_pagamento and sent with each row.
     */
    public static final int PAGAMENTO_CONTANTI = 0;
    public static final int PAGAMENTO_BONIFICO = 1;
    public static final int PAGAMENTO_BANCOMAT = 2;
    public static final int PAGAMENTO_CCREDITO = 3;

    private TextView tv_Totali;
    private TextView tv_TotaleRighe;
    private EditText et_Datadocumento;
    private EditText et_Datadal;
    private EditText et_Dataal;
    private EditText et_Nominativo;
    private EditText et_Spedizione;
    private CheckBox chk_InviaEmail;
    private CheckBox chk_RaggruppaDoc;
    private RecyclerView rvRigheMovimenti;
    private RecyclerView.LayoutManager layoutManager;
    private Spinner spn_RowidPagamento;
    private View lin_Piudate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documento);

        //ELIMINO I CONTROLLI SUL NETWORK
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // set only when one exists.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // GetIntent must run first: InitDocumento puts cSpedizione into its field and may override
        // cTipogestione.
        GetIntent();
        InitDocumento();

        // The adapter must exist before CalcolaTotaleOrdine, which loops over the adapter's item
        // count.
        listaMedpromo = Utility.GetMedpromoList();
        LoadMedpromoList(listaMedpromo);

        // The options menu is normally not created yet here, so this StateOfControls call updates
        // only the text views; onCreateOptionsMenu calls it again for the menu items.
        CalcolaTotaleOrdine();
        StateOfControls();

        // The screen title is the counterpart name passed in the intent.
        setTitle(cNominativo);
    }


    private void GetIntent() {
        Intent i = getIntent();
        // imposto i valori con quelli passati
        cRowid = i.getIntExtra("rowid", 0);
        // tipogestione is read with no null check, so the launching intent has to supply it;
        // single quotes are stripped before the value is sent.
        cTipogestione = i.getStringExtra("tipogestione").replaceAll("'","");

        // The defTipomovimento setting wins; the intent value is used only when the setting is
        // empty.
        cTipomovimento = Utility.GetSetting("defTipomovimento");
        if (cTipomovimento.isEmpty())
            cTipomovimento = i.getStringExtra("tipomovimento").replaceAll("'","");

        // Maps the two-letter type to the document label sent with each row; a code not listed
        // keeps cDocumento as "".
        switch (cTipomovimento) {
            case "FV":
                cDocumento = "FATTURA VENDITA";
                break;
            case "FA":
                cDocumento = "FATTURA ACQUISTO";
                break;
            case "RF":
                cDocumento = "RICEVUTA FISCALE";
                break;
            case "IC":
                cDocumento = "INCASSO CLIENTE";
                break;
            case "PF":
                cDocumento = "PAGAMENTO FORNITORE";
                break;
            case "CO":
                cDocumento = "COMMISSIONE";
                // With "T" in defTipomed a CO document is labelled as a dish order instead.
                if (defTipomed.contains("T")) {
                    cDocumento = "ORDINAZIONE PIATTO";
                }
                break;
        }
        // Any code other than the PAGAMENTO_ constants leaves cPagamento unset until the spinner
        // reports a choice.
        cRowid_controparti = i.getIntExtra("rowid_controparti", 0);
        cRowid_pagamento = i.getIntExtra("rowid_pagamento", 0);
        if (cRowid_pagamento == PAGAMENTO_CONTANTI) {
            cPagamento = this.getString(R.string.pagamento_contanti);
        }
        if (cRowid_pagamento == PAGAMENTO_BANCOMAT) {
            cPagamento = this.getString(R.string.pagamento_bancomat);
        }
        if (cRowid_pagamento == PAGAMENTO_BONIFICO) {
            cPagamento = this.getString(R.string.pagamento_bonifico);
        }
        if (cRowid_pagamento == PAGAMENTO_CCREDITO) {
            cPagamento = this.getString(R.string.pagamento_ccredito);
        }

        sTipocontroparte = i.getStringExtra("tipocontroparte");
        cNominativo = i.getStringExtra("nominativo");
        cCodenominativo = i.getStringExtra("code");
        cIndirizzo = i.getStringExtra("indirizzo");
        cCap = i.getStringExtra("cap");
        cComune = i.getStringExtra("comune");
        cProvincia = i.getStringExtra("provincia");
        cSpedizione = i.getStringExtra("spedizione");
        cStrada = i.getStringExtra("strada");
        cImponibile = i.getDoubleExtra("imponibile", 0);
        cImposta = i.getDoubleExtra("imposta", 0);
        cTotale = i.getDoubleExtra("totale", 0);
        dTotaleqta = i.getDoubleExtra("totaleqta", 0);

        cAttrib05 = i.getStringExtra("attrib05");
        cAttrib06 = i.getStringExtra("attrib06");
        cAttrib07 = i.getStringExtra("attrib07");
        // Only attrib08 and attrib10 are turned from null to ""; attrib05 to attrib07 keep
        // whatever the intent holds, null included.
        cAttrib08 = i.getStringExtra("attrib08") == null ? "" : i.getStringExtra("attrib08");
        cAttrib09 = i.getIntExtra("attrib09", 0);
        cAttrib10 = i.getStringExtra("attrib10") == null ? "" : i.getStringExtra("attrib10");
        cEmail = i.getStringExtra("email");

        // The fiscal code comes from settings, not from the intent.
        cFiscalcode = Utility.GetSetting("defFiscalcode","");
        cCodicesdi = i.getStringExtra("codicesdi");
        // A missing or empty SDI code becomes "0000000", which StateOfControls treats as the sign
        // to show the missing-code warning.
        if (cCodicesdi == null || cCodicesdi.isEmpty())
            cCodicesdi = "0000000";


        // Row state is set only for FV, RF, CO and FA; IC, PF and any other type leave cStatoriga
        // null.
        switch (cTipomovimento) {
            case "FV":
            case "RF":
            case "CO":
                cStatoriga = "EMESSO";
                break;
            case "FA":
                cStatoriga = "RICEVUTO";
                break;
        }


        // Builds a shipping line from the address when none was passed: address A, road S, town C,
        // province P and postcode N give "A(S) - C(P) - CAP: N"; with an empty town or no road it
        // is just A.
        if ((cSpedizione == null || cSpedizione.isEmpty()) && !cIndirizzo.isEmpty()) {
            cSpedizione = cIndirizzo;
            if (!cComune.isEmpty() & cStrada != null) {
                cSpedizione = cIndirizzo + "(" + cStrada + ") - " + cComune +
                        "(" + cProvincia + ") - CAP: " + cCap;
            }
        }
    }

    private void InitDocumento() {
        // Registration date and series come from Utility.GetDateTime with format codes 0 and 6 and
        // are sent unchanged with every row.
        cDatareg = Utility.GetDateTime(0);
        cSerie = Utility.GetDateTime(6);


        et_Datadocumento = findViewById(R.id.etDatadocumento);
        // The date field takes no typing or keyboard focus, so a tap reaches the click listener
        // and opens the picker instead.
        et_Datadocumento.setFocusableInTouchMode(false);
        et_Datadocumento.setFocusable(false);
        et_Datadocumento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(DocumentoActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        cDatadocumento = Utility.GetDateTime(0);
        et_Datadocumento.setText(cDatadocumento);
        // SetDate immediately replaces the text just set with myCalendar in "dd MMMM yyyy" form,
        // and that displayed text is what SaveMovimento later reads and sends.
        SetDate(et_Datadocumento);

        // Piu Date
        lin_Piudate = findViewById(R.id.linPiudate);
        et_Datadal = findViewById(R.id.etDatadal);
        et_Dataal = findViewById(R.id.etDataal);
        // The range fields start hidden and the whole block collapsed; only the setting below
        // makes them visible and clickable.
        et_Datadal.setVisibility(View.INVISIBLE);
        et_Dataal.setVisibility(View.INVISIBLE);
        lin_Piudate.setVisibility(View.GONE);
        if (defVisPiudate){
            lin_Piudate.setVisibility(View.VISIBLE);
            et_Datadal.setVisibility(View.VISIBLE);
            et_Datadal.setFocusableInTouchMode(false);
            et_Datadal.setFocusable(false);
            et_Datadal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(DocumentoActivity.this, datedal, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
            // Same pattern as the document date: preset text, then reformatted from the shared
            // calendar.
            cDatadal = Utility.GetDateTime(0);
            et_Datadal.setText(cDatadal);
            SetDate(et_Datadal);

            et_Dataal.setVisibility(View.VISIBLE);
            et_Dataal.setFocusableInTouchMode(false);
            et_Dataal.setFocusable(false);
            et_Dataal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(DocumentoActivity.this, dateal, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
            cDataal = Utility.GetDateTime(0);
            et_Dataal.setText(cDataal);
            SetDate(et_Dataal);
        }

        et_Spedizione = findViewById(R.id.etSpedizione);
        // Shows the shipping text worked out in GetIntent; the user may edit it unless "T" mode
        // disables the field.
        et_Spedizione.setText(cSpedizione);


        chk_InviaEmail = findViewById(R.id.chkInviaEmail);
        chk_RaggruppaDoc = findViewById(R.id.chkRaggruppaDoc);
        spn_RowidPagamento = findViewById(R.id.cbRowidPagamento);

        //Pagamento
        ArrayAdapter<CharSequence> spinadapter = ArrayAdapter.createFromResource(this,
                R.array.array_pagamento_options, android.R.layout.simple_spinner_item);
        spinadapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spn_RowidPagamento.setAdapter(spinadapter);
        // A Spinner also reports its initial selection once laid out, so the payment code from the
        // intent is replaced by whatever item the spinner shows first.
        spn_RowidPagamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String selState = (String) parent
                        .getItemAtPosition(position);
                // An item whose text matches none of the four payment strings leaves
                // cRowid_pagamento and cPagamento unchanged.
                if (!TextUtils.isEmpty(selState)) {
                    if (selState.equals(DocumentoActivity.this.getString(R.string.pagamento_contanti))) {
                        cRowid_pagamento = PAGAMENTO_CONTANTI;
                        cPagamento = DocumentoActivity.this.getString(R.string.pagamento_contanti);
                    }
                    if (selState.equals(DocumentoActivity.this.getString(R.string.pagamento_bancomat))) {
                        cRowid_pagamento = PAGAMENTO_BANCOMAT;
                        cPagamento = DocumentoActivity.this.getString(R.string.pagamento_bancomat);
                    }
                    if (selState.equals(DocumentoActivity.this.getString(R.string.pagamento_bonifico))) {
                        cRowid_pagamento = PAGAMENTO_BONIFICO;
                        cPagamento = DocumentoActivity.this.getString(R.string.pagamento_bonifico);
                    }
                    if (selState.equals(DocumentoActivity.this.getString(R.string.pagamento_ccredito))) {
                        cRowid_pagamento = PAGAMENTO_CCREDITO;
                        cPagamento = DocumentoActivity.this.getString(R.string.pagamento_ccredito);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                cRowid_pagamento = PAGAMENTO_CONTANTI;
                cPagamento = DocumentoActivity.this.getString(R.string.pagamento_contanti);
            }
        });


        // Passed to the adapter in LoadMedpromoList; only the plus and minus buttons change data,
        // the other callbacks do nothing.
        listener = new AdapterMedpromo.RecyclerViewClickListener() {
            @Override
            public void onRowClick(View view, final int position) {}

            @Override
            public void onPiuClick(View view, final int position) {
                // Adds one, then recomputes in dependency order: CalcolaTotaleOrdine sums the row
                // amounts CalcolaTotaleRiga just set, and StateOfControls prints the order fields
                // and toggles the save item.
                listaMedpromo.get(position).setQuantita(listaMedpromo.get(position).getQuantita() + 1);
                CalcolaTotaleRiga(position);
                CalcolaTotaleOrdine();
                StateOfControls();
            }

            @Override
            public void onMenoClick(View view, final int position) {
                listaMedpromo.get(position).setQuantita(listaMedpromo.get(position).getQuantita() - 1);
                // Quantity never goes below zero: 1 becomes 0, and a tap at 0 gives -1 which is
                // reset to 0.
                if (listaMedpromo.get(position).getQuantita() <= 0)
                    listaMedpromo.get(position).setQuantita(0);
                CalcolaTotaleRiga(position);
                CalcolaTotaleOrdine();
                StateOfControls();
            }

            @Override
            public void onQuantitaChanged(View view, int position) {}

            @Override
            public void onSalvaOrdine() {
            }
        };

        //Controlli
        iRowid_azienda = Utility.GetSetting("rowid_azienda", 0);
        cRowid_utente = Utility.GetSetting("rowid_utente", 0);
        bChiusuradoc = Utility.GetSetting("sync", false);
        dGratispedizione = Utility.CurrencyFormat(Utility.GetSetting("gratispedizione"));
        // In "T" mode tipogestione is forced to "2" whatever the intent passed.
        if (defTipomed.contains("T")) {
            cTipogestione = "2";
        }

        // In "T" mode every control below is disabled and the email box is unchecked, so
        // SaveMovimento then sends an empty note and the payment stays as the spinner first set
        // it.
        boolean stateControl = !defTipomed.contains("T");
        et_Datadocumento.setEnabled(stateControl);
        chk_InviaEmail.setChecked(stateControl);
        chk_InviaEmail.setEnabled(stateControl);
        et_Spedizione.setEnabled(stateControl);
        et_Spedizione.setSelectAllOnFocus(stateControl);
        et_Spedizione.setTextIsSelectable(stateControl);
        spn_RowidPagamento.setEnabled(stateControl);
    }

    private void LoadMedpromoList(List<Medpromo> _listaMedpromo) {
        rvRigheMovimenti = findViewById(R.id.rvRigheMovimenti);
        // The listener must already be built, which is why InitDocumento runs before this method.
        adapterMedpromo = new AdapterMedpromo(_listaMedpromo, this, listener);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvRigheMovimenti.setLayoutManager(layoutManager);
        rvRigheMovimenti.setAdapter(adapterMedpromo);
        adapterMedpromo.notifyDataSetChanged();
    }

    /**
     * Computes one row's taxable amount, tax and total from prezzo1 and the quantity, reading
     * getRowidIva() as a percent rate. Both discounts are first taken off prezzo1, as in
     * MedpromoActivity: each a percent of the list price, added. With scorporaiva set, prezzo1
     * already includes tax: 12.20 at 22 with quantity 2 gives 12.20 / 1.22 * 2 = 20.00 taxable and
     * 24.40 - 20.00 = 4.40 tax.
     * Without it, prezzo1 is net: 10.00 at 22 with quantity 2 gives 20.00 taxable and 22 * 20.00 /
     * 100 = 4.40 tax. In both cases the row total is 24.40.
     */
    private void CalcolaTotaleRiga(int position) {
        // The setting is read on every call, so a change applies from the next recomputation of a
        // row.
        boolean scorporaIva = Utility.GetSetting("scorporaiva", false);
        double rigaImponibile = 0;
        double rigaImposta = 0;
        double rigaTotale = 0;

        // The percent rate becomes a multiplier: 22 gives 0.22, then 1.22 on the next line.
        double moltiplicatore = (double) listaMedpromo.get(position).getRowidIva() / 100;
        moltiplicatore = moltiplicatore + 1;
        double prezzo1 = listaMedpromo.get(position).getPrezzo1();
        // Both discounts are taken from the list price and added, not compounded: 10.00 with 10
        // and 5 gives 10.00 - (1.00 + 0.50) = 8.50.
        prezzo1 = prezzo1 - ((prezzo1 * listaMedpromo.get(position).getSconto1() / 100) + (prezzo1 * listaMedpromo.get(position).getSconto2() / 100));

        if (scorporaIva) {
            //Sono in EURO con IVA compresa
            rigaImponibile = prezzo1 / moltiplicatore * listaMedpromo.get(position).getQuantita();
            rigaImposta = prezzo1 * listaMedpromo.get(position).getQuantita() - rigaImponibile;
        } else {
            //Sono in EURO con IVA NON compresa
            rigaImponibile = prezzo1 * listaMedpromo.get(position).getQuantita();
            rigaImposta = listaMedpromo.get(position).getRowidIva() * rigaImponibile/100;
        }
        rigaTotale = rigaImponibile  + rigaImposta;

        listaMedpromo.get(position).setImponibileriga(rigaImponibile);
        listaMedpromo.get(position).setImpostariga(rigaImposta);
        // Results are stored on the list item, where CalcolaTotaleOrdine and SaveMovimento pick
        // them up.
        listaMedpromo.get(position).setTotaleriga(rigaTotale);
    }

    private void CalcolaTotaleOrdine() {
        double qta = 0;
        double imponibile = 0;
        double imposta = 0;
        double totale = 0;
        double spedizione = 0;

        // Order fields are zeroed first so repeated calls never add onto the previous totals.
        cImponibile = 0;
        cImposta = 0;
        cTotale = 0;
        dTotaleqta = 0;


        int p = 0;
        // The loop bound is the adapter's count while it indexes listaMedpromo, so both have to
        // hold the same number of rows.
        for (int t = 0; t < adapterMedpromo.getItemCount(); t++) {
            //Aggiorno la lista listaMedpromo
            listaMedpromo.get(p).setQuantita(listaMedpromo.get(t).getQuantita());
            listaMedpromo.get(p).setImponibileriga(listaMedpromo.get(t).getImponibileriga());
            listaMedpromo.get(p).setImpostariga(listaMedpromo.get(t).getImpostariga());
            listaMedpromo.get(p).setTotaleriga(listaMedpromo.get(t).getTotaleriga());

            qta += listaMedpromo.get(t).getQuantita();
            imponibile += listaMedpromo.get(t).getImponibileriga();
            imposta += listaMedpromo.get(t).getImpostariga();
            totale += listaMedpromo.get(t).getTotaleriga();

            // Sums the stored row amounts: rows totalling 24.40 and 12.20 give cTotale 36.60
            // before the shipping step below.
            cImponibile += listaMedpromo.get(t).getImponibileriga();
            cImposta += listaMedpromo.get(t).getImpostariga();
            cTotale += listaMedpromo.get(t).getTotaleriga();
            dTotaleqta += listaMedpromo.get(t).getQuantita();

            p += 1;
        }
        if (!(cTotale > dGratispedizione)) {
            spedizione = dGratispedizione;
        }

        // The shipping amount is kept on its own, sent with every row and printed by
        // StateOfControls, and also folded into cTotale.
        cA02TotaleSpedizione = spedizione;
        cTotale = cTotale + spedizione;

        // Redraws the rows so their updated quantities and row totals appear.
        adapterMedpromo.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        action = menu;
        // The menu exists only from here on, so the save item's visibility can now be set.
        StateOfControls();
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to a click on the "Salva Ordine" menu option
            case R.id.menu_save:
                // Only emptiness is checked: any non-blank date and shipping text pass.
                if (et_Datadocumento.getText().toString().isEmpty() || et_Spedizione.getText().toString().isEmpty()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setMessage("Tutti i campi sono obbligatori!");
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    SaveMovimento();
                }
                // Runs right after the requests are queued, before any answer arrives.
                StateOfControls();
                return true;

            // Respond to a click on the "Home" menu option
            case android.R.id.home:
                // Going up closes the screen without sending anything.
                finish();
                return true;
        }
        // perform the default action for the menu option
        return super.onOptionsItemSelected(item);
    }


    /**
     * Each listener writes the chosen day into the shared calendar and formats it into its own
     * field only.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SetDate(et_Datadocumento);
        }
    };
    DatePickerDialog.OnDateSetListener datedal = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SetDate(et_Datadal);
        }
    };
    DatePickerDialog.OnDateSetListener dateal = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SetDate(et_Dataal);
        }
    };

    private void SetDate(EditText etData) {
        String myFormat = "dd MMMM yyyy";
        // Two-digit day, full English month name and four-digit year, since the locale is fixed to
        // US rather than taken from the device.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        etData.setText(sdf.format(myCalendar.getTime()));
    }



    private void SaveMovimento() {
        // One dialog covers all rows; the first response or failure to arrive dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Salvataggio in corso...");
        progressDialog.show();

        //Raggruppo
        cNumero = chk_RaggruppaDoc.isChecked() ? Utility.GetDateTime(3) : "";

        // One request per list row, rows with quantity 0 included.
        for (int p = 0; p < listaMedpromo.size(); p++) {
            // Row numbers are the 0-based list positions.
            cRiga = p;
            cRowid_deposito = listaMedpromo.get(p).getRowidDeposito();
            cRowid_med = listaMedpromo.get(p).getRowidMed();
            // The item's VAT percent is sent both as the VAT code and as the percentage.
            cCodice_iva = listaMedpromo.get(p).getRowidIva();
            cPercentuale = listaMedpromo.get(p).getRowidIva();
            cCodice_med = listaMedpromo.get(p).getCodice();
            cDescrizione1 = listaMedpromo.get(p).getDescrizione();
            cDescrizione2 = listaMedpromo.get(p).getNome();
            cPrezzo = listaMedpromo.get(p).getPrezzo1();
            cPrezzo2 = listaMedpromo.get(p).getPrezzo2();
            cQta = listaMedpromo.get(p).getQuantita();
            cQuantita = String.valueOf(cQta);
            cImponibile = listaMedpromo.get(p).getImponibileriga();
            cImposta = listaMedpromo.get(p).getImpostariga();
            cTotale = listaMedpromo.get(p).getTotaleriga();
            cAttrib09 = listaMedpromo.get(p).getAttrib09();


            // The form values are the same for every row, so each row repeats the same header
            // data.
            cDatadocumento = et_Datadocumento.getText().toString().trim();
            cDatadal = et_Datadal.getText().toString().trim();
            cDataal = et_Dataal.getText().toString().trim();
            cSpedizione = et_Spedizione.getText().toString().trim();
            // When the email box is checked, each row carries a note with the current
            // GetDateTime(0) value.
            cNote = chk_InviaEmail.isChecked() ? "Email inviata il " + Utility.GetDateTime(0) : "";

            cRiferimenti = Utility.GetSetting("RagSocAzienda","");

            ApiInterface apiInterface = Utility.GET_ApiClient();
            // Arguments are evaluated now, so each call keeps this row's values even though the
            // loop overwrites the fields before any answer comes back; the parameters are
            // positional and must stay in ApiInterface.SaveMovimento's order.
            Call<Movimento> call = apiInterface.SaveMovimento(
                    cRowid,
                    cTipogestione,
                    cTipomovimento,
                    cRowid_utente,
                    cRiga,
                    cRowid_testata,
                    cRowid_deposito,
                    cNumero,
                    cDocumento,
                    cSerie,
                    cDatadocumento,
                    cDatareg,
                    cDatadal,
                    cOradal,
                    cDataal,
                    cOraal,
                    cCodice_med,
                    cRowid_med,
                    cDescrizione1,
                    cDescrizione2,
                    cRowid_controparti,
                    cNominativo,
                    cCodenominativo,
                    cIndirizzo,
                    cCap,
                    cComune,
                    cSpedizione,
                    cProvincia,
                    cStrada,
                    cTelefono,
                    cCellulare,
                    cEmail,
                    cQta,
                    cQuantita,
                    cPrezzo,
                    cPrezzo2,
                    cSconto1,
                    cSconto2,
                    cCodice_iva,
                    cPercentuale,
                    cImponibile,
                    cImposta,
                    cTotale,
                    cAttrib00,
                    cAttrib01,
                    cA02TotaleSpedizione,
                    cAttrib03,
                    cAttrib04,
                    cAttrib05,
                    cAttrib06,
                    cAttrib07,
                    cAttrib08,
                    cAttrib09,
                    cAttrib10,
                    cAttrib11,
                    cAttrib12,
                    cAttrib13,
                    cAttrib14,
                    cAttrib15,
                    cAttrib16,
                    cAttrib17,
                    cAttrib18,
                    cAttrib19,
                    cAttrib20,
                    cStatoriga,
                    cTipo,
                    cNote,
                    cRowid_pagamento,
                    cPagamento,
                    cReferente,
                    cRiferimenti,
                    cFiscalcode,
                    cPaese,
                    app_token
            );

            // Requests run asynchronously, and Retrofit on Android delivers these callbacks on the
            // main thread, where the dialogs and finish() are allowed.
            call.enqueue(new Callback<Movimento>() {
                @Override
                public void onResponse(Call<Movimento> call, Response<Movimento> response) {
                    progressDialog.dismiss();

                    //ATTENDO LE RISPOSTA DAL SERVIZIO
                    String titleNotify = "GEMAPP - SERVIZIO NOTIFICA INVIO DOCUMENTO";
                    String messageNotify = "Il documento è stato GENERATO ma NON INVIATO!";

                    // A non-successful HTTP status only closes the progress dialog and shows
                    // nothing.
                    if (response.isSuccessful()) {
                        // A successful status with no body shows the "generated but not sent"
                        // message and leaves the screen open.
                        if (response.body() != null) {
                            String value = response.body().getValue();

                            // Only value "1" counts as saved. Any other value leaves the activity
                            // open with no message. The first row saved closes it, and the later
                            // rows' answers find it finishing.
                            if (value.equals("1") && !isFinishing()) {
                                // With the email box checked, the message names the address passed
                                // in the intent.
                                if (chk_InviaEmail.isChecked())
                                    messageNotify = "Il documento è stato GENERATO ed INVIATO all'indirizzo e-mail: " + cEmail;

                                MessageBox.showOk(DocumentoActivity.this, titleNotify, messageNotify, "Ok");
                                DocumentoActivity.this.finish(); //to go back to previous activity
                            }
                        } else
                            MessageBox.showOk(DocumentoActivity.this, titleNotify, messageNotify, "Ok");
                    }
                }

                @Override
                public void onFailure(Call<Movimento> call, Throwable t) {
                    progressDialog.dismiss();
                    // The "" prefix turns a null exception message into the text "null" rather
                    // than failing.
                    Toast.makeText(DocumentoActivity.this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        }
        // The loop left the last row's amounts in the order's totals, which StateOfControls shows.
        CalcolaTotaleOrdine();
    }

    private void StateOfControls() {
        // Edit and delete are always hidden here; only save depends on the data.
        if (action != null) {
            actionMenu_edit = action.findItem(R.id.menu_edit).setVisible(false);
            actionMenu_delete = action.findItem(R.id.menu_delete).setVisible(false);
            // Save is offered only when the total quantity is above zero, so an order with every
            // quantity at 0 cannot be sent from the menu.
            boolean statoMenu = dTotaleqta>0;
            actionMenu_save = action.findItem(R.id.menu_save).setVisible(statoMenu);
        }

        TextView tv_Message = findViewById(R.id.tvMessage);
        // "0000000" is the value GetIntent assigns when no SDI code was passed.
        tv_Message.setText(cCodicesdi.equals("0000000") ? "ATTENZIONE!! IL CODICE SDI MANCANTE!" : "");

        tv_Totali = findViewById(R.id.tvTotali);
        // Prints the current order fields; a shipping amount of exactly 0 is shown as free.
        tv_Totali.setText("IMPONIBILE: " + Utility.CurrencyFormat(cImponibile) + "\n" +
                "IMPOSTA: " + Utility.CurrencyFormat(cImposta) + "\n" +
                "TOTALE: " + Utility.CurrencyFormat(cTotale) +
                (cA02TotaleSpedizione == 0 ? "\nSPEDIZIONE: (GRATIS)" : "\nSPEDIZIONE: " + Utility.CurrencyFormat(cA02TotaleSpedizione)));

        tv_TotaleRighe = findViewById(R.id.tvTotaleRighe);
        // The row count is the list size, counting rows whose quantity is 0.
        tv_TotaleRighe.setText(listaMedpromo.size() +
                " righe\n(" + dTotaleqta + " quantità totali)");
    }
}
