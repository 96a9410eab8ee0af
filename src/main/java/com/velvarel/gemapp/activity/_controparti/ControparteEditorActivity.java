package com.velvarel.gemapp.activity._controparti;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.databinding.ActivityContropartiEditorBinding;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.services.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows, adds, changes and deletes one counterpart. Extra rowid: 0 is a new one, otherwise the
 * record is loaded. A save sends the whole record: the fields on screen over the record as loaded.
 */
public class ControparteEditorActivity extends AppCompatActivity {
    /**
     * The counterpart types that the settings know.
     */
    private final static String[] TIPICONTROPARTE = {"C", "F", "Z", "R", "S", "T", "A", "U"};
    private final static String[] SESSI = {"M", "F"};
    /**
     * Index = rowid_pagamento, as DocumentoActivity reads it.
     */
    private final static int[] PAGAMENTI = {R.string.pagamento_contanti, R.string.pagamento_bonifico,
            R.string.pagamento_bancomat, R.string.pagamento_ccredito};

    private ActivityContropartiEditorBinding binding;
    private ApiInterface apiInterface;
    private final String sApp_token = Utility.GetAppToken();
    /**
     * Counterpart pictures live in the "_controparti/" subfolder of the image base URL.
     */
    private String BASE_IMM;
    private Menu action;
    private boolean editmode = false;
    private Bitmap bitmap;  //bitmap per l'immagine selezionata
    //parametri passati in input
    private int cRowid;
    //record in modifica, come caricato
    private Controparte controparte;

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContropartiEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        new Utility(this);
        apiInterface = Utility.GET_ApiClient();
        BASE_IMM = Utility.GetBaseImm() + "_controparti/";

        GetIntent();
        InitActivity();
        if (cRowid != 0) {
            // è una modifica: i campi si riempiono alla risposta
            setTitle("Modifica");
            StateOfObject(false);
            GetControparte();
        } else {
            // è un inserimento
            setTitle("Aggiungi");
            controparte = new Controparte();
            controparte.setTipocontroparte(Utility.GetSetting("defTipocontroparte", "C"));
            controparte.setFiscalcode(Utility.GetSetting("defFiscalcode", ""));
            controparte.setLove(false);
            controparte.setRowidIva(22);
            controparte.setAttivo(1);
            controparte.setCodicesdi("0000000");
            SetObjectFromVariable();
            StateOfObject(true);
        }
    }

    //----------------------------------------------------------------------------------------------
    private void GetIntent() {
        cRowid = getIntent().getIntExtra("rowid", 0);
    }

    //----------------------------------------------------------------------------------------------
    private void InitActivity() {
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            binding.cbTipocontroparte.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, new ArrayList<String>(Arrays.asList(TIPICONTROPARTE))));
            binding.cbSesso.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, new ArrayList<String>(Arrays.asList(SESSI))));
            ArrayAdapter<CharSequence> pagamentoAdapter = ArrayAdapter.createFromResource(this,
                    R.array.array_pagamento_options, android.R.layout.simple_spinner_item);
            pagamentoAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            binding.cbRowidPagamento.setAdapter(pagamentoAdapter);

            binding.fabImageControparte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                }
            });
        } catch (Exception ex) {
            Log.e("InitActivity", "" + ex.getMessage());
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // As in MedpromoEditorActivity: edit, save and delete only with defFunzionalita "1".
        if ("1".equals(Utility.GetSetting("defFunzionalita"))) { //superfunzionalita
            getMenuInflater().inflate(R.menu.menu_editor, menu);
            action = menu; //assegno menù al suo oggetto
            menu.findItem(R.id.menu_save).setVisible(false);
            if (cRowid == 0) { // è un inserimento
                action.findItem(R.id.menu_edit).setVisible(false);
                action.findItem(R.id.menu_delete).setVisible(false);
                action.findItem(R.id.menu_save).setVisible(true);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_delete:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("Eliminare questo elemento?");
                dialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        DelControparte(cRowid);
                    }
                });
                dialog.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            case R.id.menu_edit:
                StateOfObject(true);
                action.findItem(R.id.menu_edit).setVisible(false);
                action.findItem(R.id.menu_delete).setVisible(false);
                action.findItem(R.id.menu_save).setVisible(true);
                return true;
            case R.id.menu_save:
                // The editor closes when the server stores the record.
                if (CheckCampiObbligatori()) {
                    SaveControparte();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                this.bitmap = bitmap;
                binding.civImageControparte.setImageBitmap(bitmap);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    private void GetControparte() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Caricamento in corso...");
        progressDialog.show();
        Call<List<Controparte>> call = apiInterface.GetControparte(cRowid, sApp_token);
        call.enqueue(new Callback<List<Controparte>>() {
            @Override
            public void onResponse(Call<List<Controparte>> call, Response<List<Controparte>> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().size() > 0) {
                    controparte = response.body().get(0);
                    setTitle("Modifica " + controparte.getNominativo());
                    SetObjectFromVariable();
                    StateOfObject(editmode);
                } else {
                    Toast.makeText(ControparteEditorActivity.this, "Controparte non trovata", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Controparte>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ControparteEditorActivity.this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    /**
     * The nominativo is the one required field (marked in the layout). Whitespace-only text counts
     * as filled, as in MedpromoEditorActivity.
     */
    private boolean CheckCampiObbligatori() {
        boolean ret = true;
        if (TextUtils.isEmpty(binding.etNominativo.getText().toString())) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Inserire tutti i campi obbligatori!");
            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
            ret = false;
        }
        return ret;
    }

    //----------------------------------------------------------------------------------------------
    private void SaveControparte() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Salvataggio in corso...");
        progressDialog.show();
        StateOfObject(false);
        SetVariableFromObject();

        Controparte c = controparte;
        Call<Controparte> call = apiInterface.SaveControparte(cRowid, c.getTipocontroparte(), c.getUserid(),
                c.getPassword(), c.getNominativo(), c.getCittanascita(), c.getProvnascita(), c.getDatanascita(),
                c.getSesso(), c.getCodicefiscale(), c.getNickname(), c.getRagsoc(), c.getCode(), c.getIndirizzo(),
                c.getComune(), c.getProvincia(), c.getCap(), c.getRegione(), c.getPaese(), c.getTelefono(),
                c.getImei(), c.getNtel3(), c.getNfax(), c.getCellulare(), c.getEmail(), c.getSitoweb(),
                c.getBrand(), c.getCodice(), c.getSottoconto(), c.getNcc(), c.getValuta(), c.getIban(),
                c.getCategoria(), c.getSottocategoria(), Boolean.TRUE.equals(c.getLove()) ? 1 : 0,
                c.getRowidPromo(), c.getRowidIva(), c.getRowidPagamento(), c.getFido(), c.getBudget(),
                c.getFlagProvvigioniArtCliente(), c.getPercentuale_provvigione(), c.getFlg1(), c.getFlgTesto(),
                c.getFlgValuta(), c.getAttrib00(), c.getAttrib01(), c.getAttrib02(), c.getAttrib03(),
                c.getAttrib04(), c.getAttrib05(), c.getAttrib06(), c.getAttrib07(), c.getAttrib08(),
                c.getAttrib09(), c.getAttrib10(), c.getAttrib11(), c.getAttrib12(), c.getAttrib13(),
                c.getAttrib14(), c.getAttrib15(), c.getAttrib16(), c.getAttrib17(), c.getAttrib18(),
                c.getAttrib19(), c.getAttrib20(), c.getPicture(), c.getAttivo(), c.getPrivacy(), c.getToken(),
                c.getCodicesdi(), c.getFiscalcode(), sApp_token);
        call.enqueue(new Callback<Controparte>() {
            @Override
            public void onResponse(Call<Controparte> call, Response<Controparte> response) {
                progressDialog.dismiss();
                if (response.body() == null) throw new AssertionError();
                if ("1".equals(response.body().getValue())) { //ho salvato con successo
                    finish();
                } else {
                    StateOfObject(true);
                    Toast.makeText(ControparteEditorActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Controparte> call, Throwable t) {
                progressDialog.dismiss();
                StateOfObject(true);
                Toast.makeText(ControparteEditorActivity.this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    private void DelControparte(int rowid) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Eliminazione in corso...");
        progressDialog.show();
        StateOfObject(false);
        Call<Controparte> call = apiInterface.DelControparte(rowid, sApp_token);
        call.enqueue(new Callback<Controparte>() {
            @Override
            public void onResponse(Call<Controparte> call, Response<Controparte> response) {
                progressDialog.dismiss();
                if (response.body() == null) throw new AssertionError();
                Toast.makeText(ControparteEditorActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                if ("1".equals(response.body().getValue())) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Controparte> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ControparteEditorActivity.this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    /**
     * true makes every input editable, false locks them all.
     */
    private void StateOfObject(boolean _stato) {
        EditText[] campi = {binding.etNominativo, binding.etCode, binding.etIndirizzo, binding.etComune,
                binding.etTelefono, binding.etEmail, binding.etDatanascita, binding.etCodiceSDI};
        for (EditText campo : campi) {
            campo.setEnabled(_stato);
            campo.setFocusable(_stato);
            campo.setFocusableInTouchMode(_stato);
        }
        binding.cbTipocontroparte.setEnabled(_stato);
        binding.cbSesso.setEnabled(_stato);
        binding.cbRowidPagamento.setEnabled(_stato);
        binding.chkA01Iscrizione.setEnabled(_stato);
        binding.chkPrivacyConsenso.setEnabled(_stato);
        binding.fabImageControparte.setEnabled(_stato);
        editmode = _stato;
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Copies the record into the views.
     */
    private void SetObjectFromVariable() {
        binding.etNominativo.setText(controparte.getNominativo());
        binding.etCode.setText(controparte.getCode());
        binding.etIndirizzo.setText(controparte.getIndirizzo());
        binding.etComune.setText(controparte.getComune());
        binding.etTelefono.setText(controparte.getTelefono());
        binding.etEmail.setText(controparte.getEmail());
        binding.etDatanascita.setText(controparte.getDatanascita());
        binding.etCodiceSDI.setText(controparte.getCodicesdi());
        SetSpinner(binding.cbTipocontroparte, controparte.getTipocontroparte());
        SetSpinner(binding.cbSesso, controparte.getSesso());
        int rowid_pagamento = controparte.getRowidPagamento();
        if (rowid_pagamento >= 0 && rowid_pagamento < PAGAMENTI.length) {
            ArrayAdapter<CharSequence> adapter = (ArrayAdapter<CharSequence>) binding.cbRowidPagamento.getAdapter();
            binding.cbRowidPagamento.setSelection(Math.max(adapter.getPosition(getString(PAGAMENTI[rowid_pagamento])), 0));
        }
        binding.chkA01Iscrizione.setChecked(controparte.getAttrib01() > 0);
        binding.chkPrivacyConsenso.setChecked(!TextUtils.isEmpty(controparte.getPrivacy()));

        if (cRowid != 0) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.skipMemoryCache(true);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestOptions.placeholder(R.drawable.logon);
            requestOptions.error(R.drawable.logoff);
            Glide.with(this).load(BASE_IMM + cRowid + ".jpg").apply(requestOptions).into(binding.civImageControparte);
        }
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Selects the value; one the list lacks (an empty sex, say) is added, so a save keeps it.
     */
    private void SetSpinner(Spinner spinner, String valore) {
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
        String sValore = valore == null ? "" : valore;
        if (adapter.getPosition(sValore) < 0) {
            adapter.add(sValore);
        }
        spinner.setSelection(adapter.getPosition(sValore));
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Copies the views into the record; the fields not on screen stay as loaded.
     */
    private void SetVariableFromObject() {
        controparte.setNominativo(binding.etNominativo.getText().toString().trim());
        controparte.setCode(binding.etCode.getText().toString().trim());
        controparte.setIndirizzo(binding.etIndirizzo.getText().toString().trim());
        controparte.setComune(binding.etComune.getText().toString().trim());
        controparte.setTelefono(binding.etTelefono.getText().toString().trim());
        controparte.setEmail(binding.etEmail.getText().toString().trim());
        controparte.setDatanascita(binding.etDatanascita.getText().toString().trim());
        controparte.setCodicesdi(binding.etCodiceSDI.getText().toString().trim());
        controparte.setTipocontroparte(binding.cbTipocontroparte.getSelectedItem().toString());
        controparte.setSesso(binding.cbSesso.getSelectedItem().toString());
        String sPagamento = binding.cbRowidPagamento.getSelectedItem().toString();
        for (int i = 0; i < PAGAMENTI.length; i++) {
            if (sPagamento.equals(getString(PAGAMENTI[i]))) {
                controparte.setRowidPagamento(i);
            }
        }
        controparte.setAttrib01(binding.chkA01Iscrizione.isChecked() ? 1 : 0);
        // As RegisterActivity: the consent text with its date; a consent already given keeps its date.
        if (!binding.chkPrivacyConsenso.isChecked()) {
            controparte.setPrivacy("");
        } else if (TextUtils.isEmpty(controparte.getPrivacy())) {
            controparte.setPrivacy(binding.chkPrivacyConsenso.getText().toString() + " - " + Utility.GetDateTime(0));
        }
    }
}
