/*
 * Shows a counterpart's movements, or all movements, in a refreshable and searchable list, and
 * sends per-row actions to the server through ApiInterface. GetIntent copies the intent extras
 * into the query fields. GetMovimenti sends cTipogestione, cRowid_controparti, cTipomovimento, the
 * fiscal code and the app token, then replaces the adapter with one built on the reply. onResume
 * runs that load, so it happens after onCreate and again each time the activity returns to the
 * foreground. Row buttons call BuildEfatt, BuildIncpag or DelIncpag, and each of their replies
 * that has a body reloads the list. cTipomovimento is shared state: the new-document button and
 * BuildIncpag overwrite it, and the next GetMovimenti filters with the new value.
 */
package com.velvarel.gemapp.activity._movimenti;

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
import com.velvarel.gemapp.activity._med.MedpromoActivity;
import com.velvarel.gemapp.adapter._movimenti.AdapterMovimenti;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.model.Movimento;
import com.velvarel.gemapp.services.Utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovimentiActivity extends AppCompatActivity {

    private Controparte controparte;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private RecyclerView.LayoutManager layoutManager;
    private AdapterMovimenti adapterMovimenti;
    private List<Movimento> movimentoList;
    private FloatingActionButton fabNuovoDocumento;
    private AdapterMovimenti.RecyclerViewClickListener listener;
    /**
     * 0 when no rowid extra is given, and sent as is to GetMovimenti. Row clicks overwrite it with
     * the clicked movement's counterpart.
     */
    private int cRowid_controparti;
    /**
     * Set to "0" in onCreate, then replaced by the tipogestione extra, which is null when that
     * extra is absent.
     */
    private String cTipogestione;
    /**
     * Sent as the movement type filter on every reload. The new-document button sets it to FV or
     * FA, and BuildIncpag sets it to IC or PF, so later reloads use those values.
     */
    private String cTipomovimento;
    private String cNominativo;
    private String cCode;
    private String sTelefono;
    private String cCellulare;
    private int cRowid_pagamento;
    private String cIndirizzo;
    private String cComune;
    private String cCap;
    private String cProvincia;
    private int cAttrib00;
    private String cAttrib07;
    private int cA01iscrizione;
    private double cA03dare;
    private double cA04avere;
    private String cA05spedizione;
    private String cA06strada;
    private String cFiscalcode;
    /**
     * Both are resolved when the activity object is built, before onCreate runs.
     */
    private ApiInterface apiInterface = Utility.GET_ApiClient();
    private String sApp_token = Utility.GetAppToken();
    /**
     * The last movement picked in the list. BuildIncpag sends this field rather than its
     * parameter, so a click handler must set it first.
     */
    private int cRowid_movimento;
    private int iPosition;
    private int cRowid_utente;
    private String sTipocontroparte;
    private String sPrivacy;
    private TextView tvNominativo;
    private TextView tvRowid_controparti;
    private TextView tvTitleMovimenti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movimenti);

        // These defaults are set before GetIntent runs. cA03dare and cA04avere are then read with
        // a default of 0, but cTipogestione takes the extra's value even when that value is null.
        cTipogestione = "0";
        cA03dare = 0;
        cA04avere = 0;
        tvNominativo = null;
        tvRowid_controparti = null;
        tvTitleMovimenti = null;

        // Utility is given the application context before any setting is read.
        new Utility(this.getApplicationContext());
        cRowid_utente = Utility.GetSetting("rowid_utente",0);
        cFiscalcode = Utility.GetSetting("defFiscalcode","");

        // Intent extras must be read before InitActivity, which picks the title from cNominativo
        // and cTipomovimento.
        GetIntent();

        InitActivity();

        // Read after InitActivity. The new-document button uses it only when clicked, so it is set
        // by then.
        controparte = Utility.GetControparte();
    }

    /**
     * Copies each extra into a field. Missing int and double extras become 0, and missing strings
     * become null.
     */
    private void GetIntent(){
        Intent intent = getIntent();
        cRowid_controparti = intent.getIntExtra("rowid", 0);
        sTipocontroparte = intent.getStringExtra("tipocontroparte");
        cNominativo = intent.getStringExtra("nominativo");
        cTipogestione = intent.getStringExtra("tipogestione");
        cTipomovimento = intent.getStringExtra("tipomovimento");
        cCode = intent.getStringExtra("code");
        sTelefono = intent.getStringExtra("telefono");
        cCellulare = intent.getStringExtra("cellulare");
        cIndirizzo = intent.getStringExtra("indirizzo");
        cComune = intent.getStringExtra("comune");
        cCap = intent.getStringExtra("cap");
        cProvincia = intent.getStringExtra("provincia");
        cRowid_pagamento = intent.getIntExtra("rowid_pagamento", 0);
        cAttrib00 = intent.getIntExtra("attrib00", 0);
        cA01iscrizione = intent.getIntExtra("a01iscrizione", 0);
        sPrivacy = intent.getStringExtra("privacy");
        cA03dare = intent.getDoubleExtra("a03dare", 0);
        cA04avere = intent.getDoubleExtra("a04avere", 0);
        cA05spedizione = intent.getStringExtra("a05spedizione");
        cA06strada = intent.getStringExtra("a06strada");
    }

    private void InitActivity(){
        progressBar = findViewById(R.id.progress);
        tvRowid_controparti = findViewById(R.id.tvRowid_controparti);
        tvNominativo = findViewById(R.id.tvNominativo);
        tvTitleMovimenti = findViewById(R.id.tvTitleMovimenti);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reloads through GetMovimenti, whose callbacks stop the refresh spinner
        // on both success and failure.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetMovimenti();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first attached row's top is 0 or more only when the list sits at its very
                // top, and an empty list counts as top. Pull-to-refresh is enabled only there, so
                // an upward drag inside the list scrolls it instead. Example: with the first row
                // at top -40, refresh is disabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //Reached bottom of recycler view
                if ((!recyclerView.canScrollVertically(1)) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    System.out.println("reached end");
                }

                //Reached top of recycler view: reload
                if ((!recyclerView.canScrollVertically(-1)) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A scroll that settles at the top reloads the whole list, in addition to
                    // pull-to-refresh.
                    GetMovimenti();
                }

                //This logcat marks when the view is scrolling
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    System.out.println("scrolling");
                }
            }
        });

        // Each handler reads the row from the adapter current at click time, and GetMovimenti
        // replaces that adapter on each reload.
        listener = new AdapterMovimenti.RecyclerViewClickListener() {
            @Override
            public void onRowClick(View view, int position) {
                // Position indexes the adapter's list, which a search narrows to the rows shown.
                cRowid_movimento = adapterMovimenti.movimento.get(position).getRowId();
                // A plain row click only stores the selection and sends no request.
                cRowid_controparti = adapterMovimenti.movimento.get(position).getRowid_controparti();
                cNominativo = adapterMovimenti.movimento.get(position).getNominativo();
                adapterMovimenti.notifyDataSetChanged();
            }
            @Override
            public void onSelClick(View view, int position) {
                cRowid_movimento = adapterMovimenti.movimento.get(position).getRowId();
                cRowid_controparti = adapterMovimenti.movimento.get(position).getRowid_controparti();
                cNominativo = adapterMovimenti.movimento.get(position).getNominativo();
                BuildEfatt(cRowid_movimento);
                adapterMovimenti.notifyDataSetChanged();
            }
            @Override
            public void onIncpagClick(View view, int position) {
                cRowid_movimento = adapterMovimenti.movimento.get(position).getRowId();
                BuildIncpag(cRowid_movimento);
                adapterMovimenti.notifyDataSetChanged();
            }
            @Override
            public void onDeleteClick(View view, int position) {
                cRowid_movimento = adapterMovimenti.movimento.get(position).getRowId();
                // DelIncpag uses its argument, not the cRowid_movimento field.
                DelIncpag(cRowid_movimento);
                adapterMovimenti.notifyDataSetChanged();
            }
        };

        fabNuovoDocumento=findViewById(R.id.fabNuovoDocumento);
        fabNuovoDocumento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counterpart types C, T and Z open an "FV" document, and all others, including
                // null, an "FA". The value also stays in cTipomovimento for the next reload.
                cTipomovimento = "C".equals(sTipocontroparte) || "T".equals(sTipocontroparte) || "Z".equals(sTipocontroparte) ? "FV" : "FA";
                Utility.SetIntentControparti(MovimentiActivity.this, MedpromoActivity.class, controparte, cTipomovimento);
            }
        });

        // With no counterpart name the list shows all movements. This is the case when the menu's
        // own Movimenti item reopens the activity without extras.
        if(cNominativo == null || cNominativo.isEmpty()) {
            setTitle("MOVIMENTI");
            tvTitleMovimenti.setText("TUTTI I MOVIMENTI");
        }else{
            setTitle(cNominativo.isEmpty() ? "" : cNominativo);
            tvTitleMovimenti.setText("MOVIMENTI " + cTipomovimento);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        Utility.SetFunzionalita(menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // If getSystemService returns null, the search setup stops here with an AssertionError.
        if (searchManager == null) throw new AssertionError();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Trova l'elemento...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The adapter exists only after the first reply, so typing before it arrives is
                // ignored. Returning false leaves the SearchView its default handling of the
                // query.
                if (adapterMovimenti != null) adapterMovimenti.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapterMovimenti != null) adapterMovimenti.getFilter().filter(newText);
                return false;
            }
        });
        // Hides only the search item's icon drawable; the item stays in the menu.
        menuItem.getIcon().setVisible(false, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Each navigation item except Settings finishes this activity, so pressing Back on the new
        // screen does not return here.
        if (id == R.id.action_med) {
            startActivity(new Intent(this, MedpromoActivity.class));
            finish();
            return true;
        }
        if (id == R.id.action_controparti) {
            startActivity(new Intent(this, ContropartiActivity.class).putExtra("defTipocontroparte",sTipocontroparte));
            finish();
            return true;
        }
        if (id == R.id.action_movimenti) {
            // Restarts without extras, so cNominativo is null and the list loads with
            // cRowid_controparti 0 and null type fields.
            startActivity(new Intent(this, MovimentiActivity.class));
            finish();
            return true;
        }
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void GetMovimenti(){
        // Each reply builds a fresh adapter, so an active search filter is not kept after a
        // reload.
        Call<List<Movimento>> call = apiInterface.GetMovimenti(cTipogestione,cRowid_controparti,cTipomovimento,cFiscalcode,sApp_token);
        call.enqueue(new Callback<List<Movimento>>() {
            @Override
            public void onResponse(Call<List<Movimento>> call, Response<List<Movimento>> response) {
                // The layout's spinner is hidden on the first reply and stays hidden on later
                // reloads.
                progressBar.setVisibility(View.GONE);
                ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
                movimentoList = response.body();
                adapterMovimenti = new AdapterMovimenti(movimentoList, MovimentiActivity.this, listener);
                recyclerView.setAdapter(adapterMovimenti);
                adapterMovimenti.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<Movimento>> call, Throwable t) {
                ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
                // Shows the failure's message prefixed with "rp :".
                Toast.makeText(MovimentiActivity.this, "rp :" +t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the movement rowid with the app token. A reply with a body shows its message and
     * reloads the list, and a null body shows the HTTP status code.
     */
    public void BuildEfatt(final int rowid_movimento)    {
        Call<Movimento> call = apiInterface.BuildEfatt(rowid_movimento,sApp_token);
        call.enqueue(new Callback<Movimento>() {
            @Override
            public void onResponse(Call<Movimento> call, Response<Movimento> response) {
                // Retrofit gives a null body for non-2xx responses: the status is reported.
                if (response.body() == null) {
                    Toast.makeText(MovimentiActivity.this, "Errore " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String message = response.body().getMessage();
                Toast.makeText(MovimentiActivity.this, message, Toast.LENGTH_LONG).show();
                // Reloads the list once the server has answered.
                GetMovimenti();
            }
            @Override
            public void onFailure(Call<Movimento> call, Throwable t) {
                Toast.makeText(MovimentiActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void BuildIncpag(final int rowid_movimento)    {
        // Counterpart types C, T and Z register an "IC", and all others, including null when the
        // list was opened from the menu, a "PF".
        cTipomovimento = "C".equals(sTipocontroparte) || "T".equals(sTipocontroparte) || "Z".equals(sTipocontroparte) ? "IC" : "PF";
        // Sends the cRowid_movimento field, not the rowid_movimento argument. Both hold the same
        // value when called from onIncpagClick.
        Call<Movimento> call = apiInterface.BuildIncpag(cRowid_movimento, cTipomovimento, sApp_token);
        call.enqueue(new Callback<Movimento>() {
            @Override
            public void onResponse(Call<Movimento> call, Response<Movimento> response) {
                if (response.body() == null) {
                    Toast.makeText(MovimentiActivity.this, "Errore " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String message = response.body().getMessage();
                // The activity closes on any server reply with a body. The toast still shows because
                // it is queued with the activity's context.
                finish();
                Toast.makeText(MovimentiActivity.this, message, Toast.LENGTH_LONG).show();
                GetMovimenti();
            }
            @Override
            public void onFailure(Call<Movimento> call, Throwable t) {
                Toast.makeText(MovimentiActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so the field is left unchanged here.
     */
    public void DelIncpag(final int cRowid_movimento)    {
        Call<Movimento> call = apiInterface.DelIncpag(cRowid_movimento,sApp_token);
        call.enqueue(new Callback<Movimento>() {
            @Override
            public void onResponse(Call<Movimento> call, Response<Movimento> response) {
                if (response.body() == null) {
                    Toast.makeText(MovimentiActivity.this, "Errore " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String message = response.body().getMessage();
                Toast.makeText(MovimentiActivity.this, message, Toast.LENGTH_LONG).show();
                GetMovimenti();
            }
            @Override
            public void onFailure(Call<Movimento> call, Throwable t) {
                Toast.makeText(MovimentiActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void multiSend(){

        // getChildCount counts only the rows currently attached to the RecyclerView, not every
        // item in the adapter.
        for(int i = 0, count  = recyclerView.getChildCount(); i < count; i++)
        {
            recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the activity returns to the foreground, so documents or payments
        // created on other screens appear. This is also the first load after onCreate.
        GetMovimenti();
    }
}
