/*
 * Shows a searchable list of Promo rows fetched from the server and opens
 * ControparteEditorActivity for a tapped row, or for a new entry from the floating button.
 * onCreate only wires views and listeners. Each onResume calls GetPromo, whose asynchronous
 * response builds a new AdapterPromo around the shared click listener and attaches it to the
 * RecyclerView. Search text from the options menu filters whichever adapter the latest response
 * created, so a search has an effect only after the first response has arrived.
 */
package com.velvarel.gemapp.activity._promo;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity.Main.SettingsActivity;
import com.velvarel.gemapp.activity._controparti.ControparteEditorActivity;
import com.velvarel.gemapp.adapter._promo.AdapterPromo;
import com.velvarel.gemapp.model.Promo;
import com.velvarel.gemapp.services.Utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoActivity extends AppCompatActivity {
    ApiInterface apiInterface;
    ProgressBar progressBar;

    private RecyclerView recyclerView;
    /**
     * Holds the last response body and is handed to each adapter as its data.
     */
    private List<Promo> promoList;
    private AdapterPromo adapterPromo;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * One listener instance is reused by every adapter that GetPromo creates.
     */
    AdapterPromo.RecyclerViewClickListener listener;

    /**
     * tipomed and app_token are sent unchanged as the two arguments of every GetPromomed request.
     */
    private String tipomed = "S";
    private String app_token ="YOUR_APP_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        InitActivity();
    }

    private void InitActivity() {
        apiInterface = Utility.GET_ApiClient();
        progressBar = findViewById(R.id.progress);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        // The listener is created before any adapter exists. It reads the rows of adapterPromo,
        // which a search narrows, only at click time, after GetPromo's response has set it.
        listener = new AdapterPromo.RecyclerViewClickListener() {
            public void onRowClick(View view, int position) {
                Intent intent = new Intent(PromoActivity.this, ControparteEditorActivity.class);
                // The tapped row's id goes to the editor under the "rowid" extra; the FAB below
                // starts the same editor without that extra.
                intent.putExtra("rowid", adapterPromo.promo.get(position).getRowId());
                startActivity(intent);
            }

            public void onSelClick(View view, int position) {
                // The old flag is read first, so the icon shows the new state and the model flag
                // is then flipped to match it.
                Boolean isSelected = adapterPromo.promo.get(position).getSel();
                ImageView mSel = view.findViewById(R.id.imgSel);
                if (isSelected) {
                    mSel.setImageResource(R.drawable.chkof);
                } else {
                    mSel.setImageResource(R.drawable.chkon);
                    adapterPromo.notifyDataSetChanged();
                }
                adapterPromo.promo.get(position).setSel(!isSelected);
            }
        };

        /* FAB button to CREATE_NEW */
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PromoActivity.this, ControparteEditorActivity.class);
                startActivity(intent);
            }
        });

        Intent intent = getIntent();
        String nominativo = intent.getStringExtra("attrib00");
        // getStringExtra gives null when "attrib00" is absent, and string concatenation then shows
        // the text null in the title.
        setTitle("BENVENUTO " + nominativo);

    }

    /* MAINMENU */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);

        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView)(menu.findItem(R.id.action_search)).getActionView();
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        // Setting up the SearchView cannot go on without the search service, so its absence stops
        // here instead of failing later on a null.
        if (null == searchManager) {
            throw new AssertionError();
        }
        // Ties the SearchView to this activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Trova l'elemento...");

        // Both callbacks filter adapterPromo, which exists only after the first GetPromo
        // response; before it they do nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                if (adapterPromo != null) adapterPromo.getFilter().filter(query);
                // Returning false leaves the submit to the SearchView's default handling after the
                // local filter has run.
                return false;
            }
            public boolean onQueryTextChange(String newText) {
                if (adapterPromo != null) adapterPromo.getFilter().filter(newText);
                return false;
            }
        });
        // Only the icon drawable is hidden; the search item itself stays in the menu.
        searchMenuItem.getIcon().setVisible(false, false);

        return true;
    }


    /* Options menu selection  */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The dialog is shown for every selection and dismissed on each path before returning, so
        // no branch leaves it on screen.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Caricamento in corso...");
        progressDialog.show();

        int id = item.getItemId();
        // The "med" and "movimenti" items only consume the event; only the settings item opens
        // another screen.
        if (id == R.id.action_med) {
            progressDialog.dismiss();
            return true;
        }
        if (id == R.id.action_movimenti) {
            progressDialog.dismiss();
            return true;
        }
        if (id == R.id.action_settings) {
            progressDialog.dismiss();
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Any other id, such as the home button, goes to the default handling.
        progressDialog.dismiss();
        return super.onOptionsItemSelected(item);
    }


    public void GetPromo() {
        // The call runs in the background, and Retrofit delivers both callbacks on the main
        // thread, so they may touch views directly.
        Call<List<Promo>> call = apiInterface.GetPromomed(tipomed, app_token);
        call.enqueue(new Callback<List<Promo>>() {
            @Override
            public void onResponse(Call<List<Promo>> call, Response<List<Promo>> response) {
                // The progress bar is hidden only on success; after a failure it stays visible
                // alongside the toast.
                progressBar.setVisibility(View.GONE);
                promoList = response.body();
                // Each response builds a new adapter, so a filter applied to the previous one does
                // not carry over.
                adapterPromo = new AdapterPromo(promoList, PromoActivity.this, listener);
                recyclerView.setAdapter(adapterPromo);
                adapterPromo.notifyDataSetChanged();
            }
            @Override
            public void onFailure(Call<List<Promo>> call, Throwable t) {
                // The message gets the "rp :" prefix; on failure the list and adapter are left as
                // they were.
                Toast.makeText(PromoActivity.this, "rp :" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again on each return, for example from the editor, so the list
        // is refetched every time.
        GetPromo();
    }

}
