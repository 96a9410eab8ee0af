package com.velvarel.gemapp.activity._controparti;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity.Main.MessageActivity;
import com.velvarel.gemapp.activity.Main.SettingsActivity;
import com.velvarel.gemapp.activity._med.MedpromoActivity;
import com.velvarel.gemapp.activity._movimenti.MovimentiActivity;
import com.velvarel.gemapp.adapter._controparti.AdapterControparti;
import com.velvarel.gemapp.databinding.ActivityContropartiBinding;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.services.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen after login: lists the counterparts of the type in force (the defTipocontroparte
 * extra of the menus, else the setting). Each row opens the editor, the movements, the due
 * collections or payments, a new document, the products, a message, or toggles love or deletes.
 */
public class ContropartiActivity extends AppCompatActivity {

    private ActivityContropartiBinding binding;
    private ApiInterface apiInterface;
    private final String sApp_token = Utility.GetAppToken();
    private List<Controparte> controparteList;
    private AdapterControparti adapterControparti;
    private AdapterControparti.RecyclerViewClickListener listener;
    private String sDefTipocontroparte;
    private String sTipocontroparte;
    private String cFiscalcode;

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContropartiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        new Utility(this);
        apiInterface = Utility.GET_ApiClient();

        GetIntent();
        InitActivity();
    }

    //----------------------------------------------------------------------------------------------
    private void GetIntent() {
        Intent intent = getIntent();
        // null when started after login: the setting gives the type then.
        sDefTipocontroparte = intent.getStringExtra("defTipocontroparte");
    }

    //----------------------------------------------------------------------------------------------
    private void InitActivity() {
        try {
            setTitle("CONTROPARTI");
            binding.recyclerViewControparti.setLayoutManager(new LinearLayoutManager(this));

            final SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    GetControparti();
                }
            });
            binding.recyclerViewControparti.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Pull to refresh only while the first row is at the top of the list.
                    int topRowVerticalPosition =
                            (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                    swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                }
            });

            listener = new AdapterControparti.RecyclerViewClickListener() {
                @Override
                public void onRowClick(View view, int position) {
                    Intent intent = new Intent(ContropartiActivity.this, ControparteEditorActivity.class);
                    intent.putExtra("rowid", GetControparteAt(position).getRowId());
                    startActivity(intent);
                }

                @Override
                public void onMovimentiClick(View view, int position) {
                    // The documents of the counterpart: sales for C, T and Z, purchases otherwise.
                    Controparte controparte = GetControparteAt(position);
                    Utility.SetIntentControparti(ContropartiActivity.this, MovimentiActivity.class, controparte, GetTipomovimento(controparte, "FV", "FA"));
                }

                @Override
                public void onScadenzeClick(View view, int position) {
                    // Collections for C, T and Z, payments otherwise, as MovimentiActivity.BuildIncpag.
                    Controparte controparte = GetControparteAt(position);
                    Utility.SetIntentControparti(ContropartiActivity.this, MovimentiActivity.class, controparte, GetTipomovimento(controparte, "IC", "PF"));
                }

                @Override
                public void onEmailClick(View view, int position) {
                    Controparte controparte = GetControparteAt(position);
                    Intent intent = new Intent(ContropartiActivity.this, MessageActivity.class);
                    intent.putExtra("tokenTo", controparte.getToken());
                    intent.putExtra("nominativo", controparte.getNominativo());
                    startActivity(intent);
                }

                @Override
                public void onNewdocClick(View view, int position) {
                    Controparte controparte = GetControparteAt(position);
                    Utility.SetIntentControparti(ContropartiActivity.this, MedpromoActivity.class, controparte, GetTipomovimento(controparte, "FV", "FA"));
                }

                @Override
                public void onMedpromoClick(View view, int position) {
                    // The products for an order (COMMISSIONE) of the counterpart.
                    Utility.SetIntentControparti(ContropartiActivity.this, MedpromoActivity.class, GetControparteAt(position), "CO");
                }

                @Override
                public void onLoveClick(View view, int position) {
                    UpdLove(GetControparteAt(position), (ImageView) view);
                }

                @Override
                public void onDeleteClick(View view, int position) {
                    final Controparte controparte = GetControparteAt(position);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ContropartiActivity.this);
                    dialog.setMessage("Eliminare " + controparte.getNominativo() + "?");
                    dialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            DelControparte(controparte);
                        }
                    });
                    dialog.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            };

            binding.fabNuovoCliente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ContropartiActivity.this, ControparteEditorActivity.class).putExtra("rowid", 0));
                }
            });
        } catch (Exception ex) {
            Log.e("InitActivity", "" + ex.getMessage());
        }
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Positions index the adapter's list, which a search narrows.
     */
    private Controparte GetControparteAt(int position) {
        return adapterControparti.controparte.get(position);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Counterpart types C, T and Z take the customer's movement type, every other type (null
     * included) the supplier's, as MovimentiActivity decides.
     */
    private String GetTipomovimento(Controparte controparte, String cliente, String fornitore) {
        String tipo = controparte.getTipocontroparte();
        return "C".equals(tipo) || "T".equals(tipo) || "Z".equals(tipo) ? cliente : fornitore;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        Utility.SetFunzionalita(menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        MenuItem menuItem = menu.findItem(R.id.action_search);
        if (searchManager == null) throw new AssertionError();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Trova l'elemento...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapterControparti != null) adapterControparti.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapterControparti != null) adapterControparti.getFilter().filter(newText);
                return false;
            }
        });
        menuItem.getIcon().setVisible(false, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_med) {
            startActivity(new Intent(this, MedpromoActivity.class));
            finish();
            return true;
        }
        if (id == R.id.action_controparti) {
            startActivity(new Intent(this, ContropartiActivity.class).putExtra("defTipocontroparte", sTipocontroparte));
            finish();
            return true;
        }
        if (id == R.id.action_movimenti) {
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

    //----------------------------------------------------------------------------------------------
    /**
     * Each response replaces list and adapter, so a search in force is dropped. The type and the
     * company are read again, so a change made in the settings shows on return.
     */
    public void GetControparti() {
        try {
            sTipocontroparte = (sDefTipocontroparte == null || sDefTipocontroparte.isEmpty())
                    ? Utility.GetSetting("defTipocontroparte", "C") : sDefTipocontroparte;
            cFiscalcode = Utility.GetSetting("defFiscalcode", "");
            binding.tvDefTipocontroparte.setText(sTipocontroparte);

            Call<List<Controparte>> call = apiInterface.GetControparti(sTipocontroparte, 0, 0, cFiscalcode, sApp_token);
            call.enqueue(new Callback<List<Controparte>>() {
                @Override
                public void onResponse(Call<List<Controparte>> call, Response<List<Controparte>> response) {
                    binding.progressControparti.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    controparteList = response.body();
                    adapterControparti = new AdapterControparti(controparteList, ContropartiActivity.this, listener);
                    binding.recyclerViewControparti.setAdapter(adapterControparti);
                    adapterControparti.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<List<Controparte>> call, Throwable t) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(ContropartiActivity.this, "rp :" + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            Utility.MessageBox(ex);
        }
    }

    //----------------------------------------------------------------------------------------------
    /**
     * The heart follows only once the server has stored the new state.
     */
    private void UpdLove(final Controparte controparte, final ImageView imgLove) {
        final boolean love = !Boolean.TRUE.equals(controparte.getLove());
        Call<Controparte> call = apiInterface.UpdLove("upd", controparte.getRowId(), love, sApp_token);
        call.enqueue(new Callback<Controparte>() {
            @Override
            public void onResponse(Call<Controparte> call, Response<Controparte> response) {
                if (response.body() == null) throw new AssertionError();
                if ("1".equals(response.body().getValue())) {
                    controparte.setLove(love);
                    imgLove.setImageResource(love ? R.drawable.likeon : R.drawable.likeof);
                } else {
                    Toast.makeText(ContropartiActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Controparte> call, Throwable t) {
                Toast.makeText(ContropartiActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    private void DelControparte(final Controparte controparte) {
        Call<Controparte> call = apiInterface.DelControparte(controparte.getRowId(), sApp_token);
        call.enqueue(new Callback<Controparte>() {
            @Override
            public void onResponse(Call<Controparte> call, Response<Controparte> response) {
                if (response.body() == null) throw new AssertionError();
                String message = response.body().getMessage();
                if ("1".equals(response.body().getValue())) {
                    // The row goes from the list shown and from the full one behind a search.
                    int position = adapterControparti.controparte.indexOf(controparte);
                    if (position > -1) {
                        adapterControparti.controparte.remove(position);
                        adapterControparti.notifyItemRemoved(position);
                    }
                    controparteList.remove(controparte);
                }
                Toast.makeText(ContropartiActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<Controparte> call, Throwable t) {
                Toast.makeText(ContropartiActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        // Also the first load: onCreate does not fetch.
        GetControparti();
    }
}
