/*
 * Binds a list of Medpromo records to RecyclerView rows, each showing code, description, model,
 * quantity, a formatted price, a date label and a remote picture loaded with Glide. Rows whose
 * tipo contains "E" are treated as events: the quantity box and the info button are hidden and the
 * date is labelled as an event date. Each holder forwards row, plus and minus taps to the
 * RecyclerViewClickListener given to the adapter, and a null listener turns the quantity field
 * into a read-only display. The info button builds a JSON message from the row's visible texts and
 * hands it to Notify. Filtering goes through a FilterMedpromo built once on demand.
 */
package com.velvarel.gemapp.adapter._med;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.model.Medpromo;
import com.velvarel.gemapp.services.Notify;
import com.velvarel.gemapp.services.Utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterMedpromo extends RecyclerView.Adapter<AdapterMedpromo.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * The list read by onBindViewHolder and getItemCount; the constructor points it and
     * medpromoFilter at the same list object.
     */
    public List<Medpromo> medpromo;
    List<Medpromo> medpromoFilter; // lista per filtrare
    /**
     * Built by getFilter on first use and reused on later calls.
     */
    private FilterMedpromo filterMedpromo;
    private RecyclerViewClickListener mListener;

    /**
     * Folder prefix for row pictures; onBindViewHolder appends the rowidMed and ".jpg".
     */
    private final String BASE_IMM = Utility.GetBaseImm() + "_med/";

    /**
     * The listener may be null, in which case every holder shows its quantity as a read-only field
     * and ignores taps.
     */
    public AdapterMedpromo(List<Medpromo> _medpromo, Context _context, RecyclerViewClickListener _listener){
        medpromo = _medpromo;
        medpromoFilter = _medpromo;
        context = _context;
        mListener = _listener;
    }

    /**
     * Callbacks the hosting screen implements; the holder calls onRowClick, onPiuClick and
     * onMenoClick from taps, passing getAdapterPosition, which is -1 (RecyclerView.NO_POSITION)
     * for a holder no longer bound.
     */
    public interface RecyclerViewClickListener{
        void onRowClick(View view, int position);
        void onPiuClick(View view, int position);
        void onMenoClick(View view, int position);
        void onQuantitaChanged(View view, int position);
        void onSalvaOrdine();
    }

    @Override
    public AdapterMedpromo.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_medpromo_item, parent, false);
        // Each holder keeps the listener handed over here for its whole life.
        return new MyViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(AdapterMedpromo.MyViewHolder holder, int position) {

        // Every view is set on each bind because holders are recycled; the empty-string prefix
        // turns the numeric id into text.
        holder.mRowidmed.setText("" + medpromo.get(position).getRowidMed());
        holder.mCodice.setText(medpromo.get(position).getCodice());
        // The code is shown in red when attrib09 is positive, otherwise in the layout's colour,
        // the one the description keeps, since a reused holder may have shown a red code.
        if (medpromo.get(position).getAttrib09() > 0){
            holder.mCodice.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        } else {
            holder.mCodice.setTextColor(holder.mDescrizione.getTextColors());
        }
        holder.mDescrizione.setText(medpromo.get(position).getDescrizione());
        holder.mModello.setText(medpromo.get(position).getModello());
        holder.mQuantita.setText("" + medpromo.get(position).getQuantita() );
        holder.mPrezzo1.setText(Utility.CurrencyFormat("" + medpromo.get(position).getPrezzo1(), "€"));
        holder.mDataout.setText(medpromo.get(position).getDataout()==null?"":"DATA FINE PROMO\n"+medpromo.get(position).getDataout());
        // An event row (tipo containing "E", such as "E" or "PE") hides the quantity controls;
        // INVISIBLE rather than GONE keeps the row's layout size unchanged.
        holder.llQta.setVisibility(medpromo.get(position).getTipo().contains("E")?ImageView.INVISIBLE:ImageView.VISIBLE);
        // This assignment gives the final date text: for events "DATA EVENTO:" plus a newline and
        // the date, or nothing after it when dataout is null; otherwise "DATA FINE PROMO" plus the
        // date, or an empty string when dataout is null. getTipo must not be null, since contains
        // is called on it.
        holder.mDataout.setText(medpromo.get(position).getTipo().contains("E")?"DATA EVENTO:\n"+(medpromo.get(position).getDataout()==null?"":medpromo.get(position).getDataout()):(medpromo.get(position).getDataout()==null?"":"DATA FINE PROMO\n"+medpromo.get(position).getDataout()));
        //nasconde il pulsante info se evento
        holder.mFabInfoSend.setVisibility(medpromo.get(position).getTipo().contains("E")?ImageView.INVISIBLE:ImageView.VISIBLE);

        // For rowidMed 42 the address is BASE_IMM followed by "42.jpg".
        final String imm = BASE_IMM + medpromo.get(position).getRowidMed() +  ".jpg";
        RequestOptions requestOptions = new RequestOptions();
        // The memory cache is skipped while the downloaded source data is kept on disk, so
        // rebinding reads the disk copy; the logon drawable shows while loading and when the load
        // fails.
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        requestOptions.placeholder(R.drawable.logon);
        requestOptions.error(R.drawable.logon);
        Glide.with(context).load(imm).apply(requestOptions).into(holder.civPictureMed);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        if(medpromo !=null){
            return medpromo.size();
        }
        return 0;
    }


//-------filter section------------------------------------------------------------
    @Override
    public Filter getFilter() {
        // The filter wraps medpromoFilter and this adapter; the cast requires the constructor's
        // list to be an ArrayList, otherwise it throws ClassCastException.
        if (filterMedpromo == null)
            filterMedpromo = new FilterMedpromo ((ArrayList<Medpromo>) medpromoFilter, this);
        return filterMedpromo;
    }
//-------filter section------------------------------------------------------------

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView mRowidmed,mCodice, mDescrizione, mModello, mDataout, mPrezzo1, mPrezzo2, tvTotaleRighe;
        private ImageView mLove;
        private CircleImageView civPictureMed;
        private RelativeLayout mRowContainer;
        private RecyclerViewClickListener mListener;
        private FloatingActionButton mFabInfoSend;
        private Button mPiu, mMeno;
        private EditText mQuantita;
        private LinearLayout llQta;
        private TextView mBarcode;

        public MyViewHolder(View itemView, RecyclerViewClickListener _listener) {
            super(itemView);
            civPictureMed = itemView.findViewById(R.id.civPictureMed);
            llQta = itemView.findViewById(R.id.llQta);
            mRowidmed = itemView.findViewById(R.id.tvRowidmed);
            mCodice = itemView.findViewById(R.id.tvCodice);
            mDescrizione = itemView.findViewById(R.id.tvDescrizione);
            mDataout = itemView.findViewById(R.id.tvDataout);

            //codice per invio notifica push
            Notify notify = new Notify(context);
            mFabInfoSend = itemView.findViewById(R.id.fabInfoSend);
            mFabInfoSend.setFocusableInTouchMode(true);
            mFabInfoSend.setFocusable(true);
            // The payload is read from the holder's current TextViews, so it describes whichever
            // row is bound when tapped: data carries title (the description), message ("prezzo: "
            // plus the formatted price) and the fromUser setting, while to is the Notify topic
            // with newlines removed.
            mFabInfoSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject notification = new JSONObject();
                    JSONObject notificationBody = new JSONObject();
                    try {
                        notificationBody.put("title", mDescrizione.getText() );
                        notificationBody.put("message", "prezzo: " +mPrezzo1.getText());
                        notificationBody.put("fromUser", Utility.GetSetting("fromUser"));
                        notification.put("to", notify.getTopic().replace("\n","") );
                        notification.put("data", notificationBody);
                    } catch (JSONException e) {
                        Toast.makeText(context, "onCreate: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    notify.sendNotification(notification);
                }
            });
            //fine codice per invio notifica push


            //logica aggiornamento quantità
            mQuantita = itemView.findViewById(R.id.etQuantita);
           // Debounces typing in the quantity field: a background thread waits for a quiet spell
           // of 600 ms after the last edit and then logs.
           mQuantita.addTextChangedListener(new TextWatcher() {
               private String s;
               // volatile: the worker thread reads after and clears t, the UI thread writes them.
               private volatile Thread t;
               private volatile long after;
               public void onTextChanged(CharSequence s, int start, int before, int count) {
               }
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }
               public void afterTextChanged(Editable obj) {
                   // Each edit moves the quiet-period start forward; a worker is started only when
                   // none is running, so a burst of typing uses one thread.
                   after = System.currentTimeMillis();
                   if (t == null) {
                       t = new Thread(runnable_EditTextWatcher);
                       t.start();
                   }
               }
               private final Runnable runnable_EditTextWatcher = new Runnable() {
                   @Override
                   public void run() {
                       // Spins without sleeping until more than 600 ms pass since the latest edit:
                       // edits at 0 and 300 ms make it leave the loop just past 900 ms, after
                       // which it logs and clears t so the next edit starts a new worker.
                       do {
                       } while ((System.currentTimeMillis() - after) <= 600);
                       Log.d("Debug_EditTEXT_watcher","(System.currentTimeMillis()-after)>600 ->  " + (System.currentTimeMillis()-after) +
                               " > " + s            );
                       t = null;
                   }
               };
           });



            mPrezzo1 = itemView.findViewById(R.id.tvPrezzo1);
            mPrezzo2 = itemView.findViewById(R.id.tvPrezzo2);

            mModello = itemView.findViewById(R.id.tvModello);

            mPiu = itemView.findViewById(R.id.btPiu);
            mMeno = itemView.findViewById(R.id.btMeno);


            //tracciamento click nelle riga
            mListener = _listener;
            // Row container, plus and minus all share this holder's onClick, which routes by view
            // id.
            mRowContainer = itemView.findViewById(R.id.row_container);
            mRowContainer.setOnClickListener(this);
            mPiu.setOnClickListener(this);
            mMeno.setOnClickListener(this);

            // Without a listener the quantity can be neither edited nor focused and is drawn
            // larger, at 24dp, as a plain display.
            if (mListener == null){
                mQuantita.setEnabled(false);
                mQuantita.setFocusable(false);

                mQuantita.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            }



       }

        @Override
        public void onClick(View v) {
            // Each branch checks mListener and passes the tapped view with getAdapterPosition, the
            // holder's current position rather than the one it had when bound.
            switch (v.getId()){
                case R.id.row_container:
                    if(mListener != null){
                        mListener.onRowClick(mRowContainer, getAdapterPosition());
                    }
                    break;
                case R.id.btPiu:
                    if(mListener != null){
                        mListener.onPiuClick(mPiu, getAdapterPosition());
                    }
                    break;
                case R.id.btMeno:
                    if(mListener != null){
                        mListener.onMenoClick(mMeno, getAdapterPosition());
                    }
                    break;
                case R.id.fabSalvaOrdine:
                    if(mListener != null){
                        mListener.onSalvaOrdine();
                    }
                    break;
            }
        }
    }
}
