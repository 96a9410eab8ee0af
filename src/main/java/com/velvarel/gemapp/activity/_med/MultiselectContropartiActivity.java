/*
 * Lets the user pick which counterparties of an event get a movement record, then saves one record
 * per picked entry. onCreate reads the intent extras and settings, then wires the views (the date
 * field with its picker, the email checkbox and the confirm button), then asks the server for the
 * counterparty list and binds it to the RecyclerView. Pressing confirm runs SaveMovimento, which
 * copies each selected entry into the shared c* fields and enqueues one request per entry. A
 * shared counter and message set let only the last answer close the progress dialog, show every
 * distinct outcome and finish the activity.
 */
package com.velvarel.gemapp.activity._med;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.adapter._controparti.AdapterControparti;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.model.Movimento;
import com.velvarel.gemapp.services.MessageBox;
import com.velvarel.gemapp.services.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiselectContropartiActivity extends AppCompatActivity {

    private ApiInterface apiInterface;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private Button btn_Conferma;


    /**
     * Starts at the moment the activity is built; the picker edits it, and SetDate and
     * SetDataevento both render it into et_Dataevento.
     */
    private Calendar cal_Dataevento = Calendar.getInstance();

    private CheckBox chk_InviaEmail;
    private EditText et_Dataevento;

    /**
     * Replaced by the server list in GetControparti; SaveMovimento walks it and sends only the
     * entries whose getLove is true.
     */
    private List<Controparte> listaControparte = new ArrayList<Controparte>();
    private AdapterControparti adapterControparti;


    private int cRowid, cRowid_controparti, cRowid_utente, cRowid_deposito, cRowid_med, cAttrib09 = 0, cRowid_iva, cRowid_pagamento, cRowid_testata;
    private int cAttrib00, cAttrib01, cCodice_iva;
    private int iRating, iRowid_promo;
    /** Requests sent and answered by the last confirm, and the distinct messages of the answers. */
    private int iRichieste, iRisposte;
    private Set<String> sMessaggi = new LinkedHashSet<String>();
    private String cTipogestione, cTipomovimento, cDocumento, cNumero, cDatareg, cDatadal, cDataal, cOradal, cOraal;
    private String cCodice_med, cStrada, cNote, cTipo, cSerie;
    private String cNominativo, cCodenominativo, cIndirizzo, cComune, cProvincia, cCap, cPaese;
    private double dAltezza, dLarghezza, dProfondita, dPeso_lordo, dPeso_netto, cSconto1, cPercentuale, cSconto2, cA02TotaleSpedizione, cImposta, cImponibile;
    private double cQta, cPrezzo, cPrezzo1, cPrezzo2, cAttrib03, cTotale = 0.0;
    private String cAttrib04, cAttrib06, cAttrib07, cAttrib08, cAttrib10, cAttrib11, cAttrib12, cAttrib13, cAttrib14, cAttrib15, cAttrib16, cAttrib17, cAttrib18, cAttrib19, cAttrib20;
    private String cQuantita, cSpedizione, cStatoriga, cPagamento;
    private String cTelefono, cCellulare, cEmail;
    /**
     * Read from settings when the instance is constructed, before onCreate, falling back to "A";
     * it is sent with both the list query and every save.
     */
    private String cReferente, cRiferimenti, cA05Classe = Utility.GetSetting("defClasse", "A");
    private String cFiscalcode;

    private int quantita_riordino, iQuantita_reale;
    private String sBarcode, sDescrizione_med, sApp_token;
    private String sTipomed = "E", sTipocontroparte, sColore, sCategoria, sSottocategoria, sBrand, sModello, sSettore, sNomepromo, sDataevento, sDataout;

    private AdapterControparti.RecyclerViewClickListener listener;


    /**
     * DatePicker and Calendar both number months from 0, so monthOfYear can be stored as is.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            cal_Dataevento.set(Calendar.YEAR, year);
            cal_Dataevento.set(Calendar.MONTH, monthOfYear);
            cal_Dataevento.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SetDataevento();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiselect_controparti);

        // GetIntent has to run first because InitActivity reads sDataout and cCodice_med;
        // GetControparti comes last because its callback uses the button and RecyclerView that
        // InitActivity finds.
        GetIntent();
        InitActivity();
        GetControparti();
    }
    private void GetIntent() {
        Intent intent = getIntent();
        sApp_token = "YOUR_APP_TOKEN";

        // Every save sends these fixed management and movement types.
        cTipogestione = "EVENTO";
        cTipomovimento = "PARTITA";
        cRowid_med = intent.getIntExtra("rowid_med",0);
        iRowid_promo = intent.getIntExtra("rowid_promo",0);

        sTipomed = Utility.GetSetting("defTipomed");
        sTipocontroparte = Utility.GetSetting("defTipocontroparte","");
        cFiscalcode = Utility.GetSetting("defFiscalcode","");

        // Item details come from the extras only when a nonzero rowid_promo is passed; the
        // "codice" extra fills both cCodice_med and sBarcode.
        if (iRowid_promo != 0) {
            cCodice_med = intent.getStringExtra("codice");
            sBarcode = intent.getStringExtra("codice");
            sDescrizione_med = intent.getStringExtra("descrizione");
            sColore = intent.getStringExtra("colore");
            sCategoria = intent.getStringExtra("categoria");
            sSettore = intent.getStringExtra("settore");
            sBrand = intent.getStringExtra("brand");
            sModello = intent.getStringExtra("modello");
            cPrezzo1 = intent.getDoubleExtra("prezzo1",0);
            cPrezzo2 = intent.getDoubleExtra("prezzo2",0);
            sDataout = intent.getStringExtra("datafinepromo");
        }
    }
    private void InitActivity() {

        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.rvRighe);
        recyclerView.setLayoutManager(layoutManager);

        chk_InviaEmail = findViewById(R.id.chkInviaEmail);

        et_Dataevento = findViewById(R.id.etDataevento);
        // With focus disabled, a tap reaches the click listener below, which opens a
        // DatePickerDialog seeded with the calendar's year, month and day.
        et_Dataevento.setFocusableInTouchMode(false);
        et_Dataevento.setFocusable(false);
        et_Dataevento.setText(sDataout);

        et_Dataevento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(MultiselectContropartiActivity.this, date, cal_Dataevento
                        .get(Calendar.YEAR), cal_Dataevento.get(Calendar.MONTH),
                        cal_Dataevento.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Overwrites the text set above with cal_Dataevento's date, so the field opens on the
        // current day.
        SetDate();

        btn_Conferma = findViewById(R.id.btn_Conferma);
        btn_Conferma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SaveMovimento();

            }
        });

        // The title is the item code in upper case.
        setTitle(cCodice_med.toUpperCase());

    }
    private void SetDate()
    {
        // Gives a two-digit day, the full English month name and a four-digit year; Locale.US
        // keeps the month name in English whatever the device language.
        String myFormat = "dd MMMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        et_Dataevento.setText(sdf.format(cal_Dataevento.getTime()));
    }
    public void GetControparti()
    {
        // GET LISTA CONTROPARTI
        apiInterface = Utility.GET_ApiClient();
        Call<List<Controparte>> call = apiInterface.GetControparti(
                sTipocontroparte,0,1,
                cFiscalcode,
                cA05Classe, sApp_token );
        call.enqueue(new Callback<List<Controparte>>() {
            @Override
            public void onResponse(Call<List<Controparte>> call, Response<List<Controparte>> response) {
                // An HTTP error status comes with no body, and is handled as a failure.
                if (response.body() == null) { onFailure(call, new Exception(response.code() + " " + response.message())); return; }
                // Once the list is in, the button is relabelled only when it is non-empty:
                // "NOTIFICA CONVOCAZIONE" if sTipomed contains "E", otherwise "CONFERMA".
                listaControparte = response.body();
                if (listaControparte.size() > 0) {
                    btn_Conferma.setText(sTipomed.contains("E")?"NOTIFICA CONVOCAZIONE":"CONFERMA");
                }
                adapterControparti = new AdapterControparti(listaControparte, MultiselectContropartiActivity.this, listener);
                recyclerView.setAdapter(adapterControparti);
            }

            @Override
            public void onFailure(Call<List<Controparte>> call, Throwable t) {
                // Covers network errors and the HTTP errors passed on from onResponse; the list
                // stays as it was.
                Toast.makeText(MultiselectContropartiActivity.this, "rp :"+ t.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }
    private void SaveMovimento() {
        // Dismissed by the last answer, by any failed request, or at the end of this method when
        // nothing is selected.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Salvataggio in corso...");
        progressDialog.show();

        apiInterface = Utility.GET_ApiClient();

        // The formatted date text, trimmed, is what the server receives as the event date.
        sDataevento = et_Dataevento.getText().toString().trim();

        // Sends one SaveMovimento request per selected entry; the requests are enqueued together
        // and may complete in any order, so they are counted, and the last answer closes.
        iRichieste = 0;
        iRisposte = 0;
        sMessaggi.clear();
        for(int i=0; i<listaControparte.size(); i++) {
            // riga is the entry's position in the full list, not among the selected ones: with
            // entries 0 and 2 selected, rows 0 and 2 are sent.
            int riga = i;
            boolean love = listaControparte.get(i).getLove();
            if (love) {
                iRichieste++;

                // Each selected entry overwrites these shared fields before its call is built, and
                // the call takes their values as they are at that moment.
                cRowid_controparti = listaControparte.get(i).getRowId();
                cNominativo = listaControparte.get(i).getNominativo();
                cCodenominativo = listaControparte.get(i).getCode();
                cIndirizzo = listaControparte.get(i).getIndirizzo();
                cProvincia = listaControparte.get(i).getProvincia();
                cCap = listaControparte.get(i).getCap();
                cComune = listaControparte.get(i).getComune();
                cEmail = listaControparte.get(i).getEmail();
                cTelefono = listaControparte.get(i).getTelefono();
                cCellulare = listaControparte.get(i).getCellulare();

                cRiferimenti = Utility.GetSetting("RagSocAzienda");
                // With the checkbox ticked, the note records when the email was sent; otherwise it
                // is empty.
                cNote = chk_InviaEmail.isChecked()?"Email inviata il " + Utility.GetDateTime(0):"";

                // All the c* fields not set in this loop go out at their field values.
                Call<Movimento> call = apiInterface.SaveMovimento(
                        cRowid, cTipogestione, cTipomovimento, cRowid_utente, riga,
                        cRowid_testata, cRowid_deposito, cNumero, cDocumento, cSerie,
                        sDataevento, cDatareg, cDatadal, cOradal, cDataal, cOraal,
                        cCodice_med, cRowid_med, sDescrizione_med, sDescrizione_med,
                        cRowid_controparti, cNominativo, cCodenominativo, cIndirizzo, cCap, cComune, cSpedizione,
                        cProvincia, cStrada, cTelefono, cCellulare, cEmail,
                        cQta, cQuantita, cPrezzo, cPrezzo2, cSconto1, cSconto2, cCodice_iva, cPercentuale, cImponibile, cImposta, cTotale,
                        cAttrib00, cAttrib01, cA02TotaleSpedizione, cAttrib03, cAttrib04, cA05Classe, cAttrib06, cAttrib07, cAttrib08, cAttrib09, cAttrib10, cAttrib11, cAttrib12, cAttrib13, cAttrib14, cAttrib15, cAttrib16, cAttrib17, cAttrib18, cAttrib19, cAttrib20,
                        cStatoriga, cTipo, cNote, cRowid_pagamento, cPagamento, cReferente, cRiferimenti, cFiscalcode, cPaese, sApp_token);
                // The email of this entry, for its answer: the loop goes on to overwrite cEmail.
                final String email = cEmail;

                call.enqueue(new Callback<Movimento>() {
                    @Override
                    public void onResponse(Call<Movimento> call, Response<Movimento> response) {
                        // One callback runs per selected entry; an HTTP error status comes with
                        // no body, and is handled as a failure.
                        if (response.body() == null) { onFailure(call, new Exception(response.code() + " " + response.message())); return; }
                        String value = response.body().getValue();
                        String titleNotify = "GEMAPP - SERVIZIO DI NOTIFICA";
                        String messageNotify = "Evento GENERATO ma NON INVIATO!";
                        // A value of "1" means the record was created; the message mentions the
                        // email only if the checkbox is ticked. Any other value is reported as an
                        // event already on file.
                        if (value.equals("1")) {
                            if (chk_InviaEmail.isChecked()) {
                                messageNotify = "Evento GENERATO ed INVIATO all'indirizzo e-mail: " + email;
                            }
                        } else {
                            messageNotify = "Evento NON GENERATO PERCHE' GIA' PRESENTE IN ARCHIVIO!";
                        }
                        // Only the last answer dismisses the dialog, shows the messages of all
                        // the answers and finishes the activity.
                        sMessaggi.add(messageNotify);
                        // Example with three selected entries: the first two answers bring
                        // iRisposte to 1 and 2, both below 3, and return; the third reaches 3 and
                        // closes. When callbacks run on the main thread, none can run before the
                        // loop ends, so iRichieste already holds the full count.
                        if (++iRisposte < iRichieste) return;
                        progressDialog.dismiss();
                        // Because sMessaggi is a LinkedHashSet, identical outcome texts appear
                        // once, in the order they first arrived, joined with "<br>".
                        MessageBox.showOk(MultiselectContropartiActivity.this, titleNotify, TextUtils.join("<br>", sMessaggi), "Ok");
                        finish();
                    }

                    @Override
                    public void onFailure(Call<Movimento> call, Throwable t) {
                        // A failure dismisses the dialog and shows the error text without
                        // finishing the activity.
                        progressDialog.dismiss();
                        Toast.makeText(MultiselectContropartiActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

            }
        }
        // With no entry selected no answer comes to dismiss the dialog.
        if (iRichieste == 0) progressDialog.dismiss();
    }
    private void SetDataevento()
    {
        // Same rendering as SetDate; it is called after each pick so the field shows the chosen
        // day.
        String myFormat = "dd MMMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        et_Dataevento.setText(sdf.format(cal_Dataevento.getTime()));
    }
}
