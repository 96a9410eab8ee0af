/*
 * Binds Movimento records to RecyclerView rows showing counterparty, a document reference,
 * description, a formatted total and the row state. The lowercased statoriga picks the select icon
 * and decides whether select and delete stay enabled and whether the incasso/pagamento icon and
 * its amount field appear; a defFunzionalita setting other than "1" then hides the action card and
 * disables selection for every row. Holders forward row, select, incpag and delete taps to the
 * listener with the adapter position, ignoring them when no listener was given. Filtering goes
 * through a FilterMovimenti built once around the starting list.
 */
package com.velvarel.gemapp.adapter._movimenti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarel.gemapp.R;
import com.velvarel.gemapp.model.Movimento;
import com.velvarel.gemapp.services.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterMovimenti extends RecyclerView.Adapter <AdapterMovimenti.MyViewHolder> implements Filterable {

    /**
     * Read by onBindViewHolder and getItemCount; both constructors point it and movimentoFilter at
     * the same list object.
     */
    public List<Movimento> movimento;
    List<Movimento> movimentoFilter; //oggetto di appoggio per il filtro

    /**
     * Built by getFilter on first use and reused afterwards.
     */
    FilterMovimenti filter;

    private Context context;
    private RecyclerViewClickListener mListener;

    public AdapterMovimenti(List<Movimento> _listamovimenti, Context _context, RecyclerViewClickListener _listener){
        movimento = _listamovimenti;
        movimentoFilter =  _listamovimenti;
        context = _context;
        mListener = _listener;
    }
    /**
     * Positions passed come from getAdapterPosition and can be -1 (RecyclerView.NO_POSITION) for a
     * holder no longer bound.
     */
    public interface RecyclerViewClickListener
    {
        void onRowClick(View view, int position);
        void onIncpagClick(View view, int position);
        void onDeleteClick(View view, int position);
        void onSelClick(View view, int position);
    }

    /**
     * This constructor leaves mListener unset, so holders created through it get a null listener
     * and their taps do nothing.
     */
    public AdapterMovimenti(List<Movimento> _listaMovimento, Context _context) {
        movimento = _listaMovimento;
        movimentoFilter =  _listaMovimento;
        context = _context;

    }

    @Override
    public AdapterMovimenti.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_movimenti_item, parent, false);

        // The holder receives whatever mListener holds, null after the two-argument constructor.
        return new MyViewHolder(view, mListener);

    }

    @Override
    public void onBindViewHolder(AdapterMovimenti.MyViewHolder holder, int position) {

        holder.mRowid_controparti.setText("" + movimento.get(position).getRowid_controparti());
        holder.mNominativo.setText(movimento.get(position).getNominativo());
        holder.mCodenominativo.setText(movimento.get(position).getCodenominativo());
        String descrDocumento   = movimento.get(position).getDocumento();
        // The document line is the description, a newline, then "(numero/serie del
        // datadocumento)"; for document "Fattura", numero 12 and serie A it reads "Fattura",
        // newline, "(12/A del " followed by the date and ")".
        holder.mDocumento.setText( descrDocumento + "\n(" + movimento.get(position).getNumero() + "/" + movimento.get(position).getSerie() + " del " + movimento.get(position).getDatadocumento() + ")");
        holder.mDescrizione1.setText( movimento.get(position).getDescrizione1());
        holder.mTotale.setText( Utility.CurrencyFormat("" + movimento.get(position).getTotale(), "€") );
        // getStatoriga must not be null: it is upper-cased here and lower-cased for the switch
        // below.
        holder.mStatoriga.setText( movimento.get(position).getStatoriga().toUpperCase());

            // Defaults are restored on every bind because a recycled holder may still carry a
            // previous row's locked icons or visible amount field; the switch then changes only
            // what differs.
            holder.mIncpag.setVisibility(View.INVISIBLE);
            holder.mTotIncpag.setVisibility(View.INVISIBLE);

            holder.mDelete.setEnabled(true);
            holder.mDelete.setImageResource(R.drawable.imgdelete);
            holder.mSelect.setEnabled(true);
            holder.mSelect.setImageResource(R.drawable.chkof);

        // Matching ignores case: pagato and incassato lock select and delete; emesso, ricevuto and
        // efatt show the incpag icon (incassa or paga) with its amount field; efatt also locks
        // delete; pagamento and incasso only disable select and keep the chkof icon; inviato only
        // changes the icon.
        switch(movimento.get(position).getStatoriga().toLowerCase()){
            case "pagato":
                holder.mSelect.setImageResource(R.drawable.chkpagato);
                holder.mSelect.setEnabled(false);
                holder.mDelete.setImageResource(R.drawable.imgdeleteoff);
                holder.mDelete.setEnabled(false);
                break;
            case "incassato":
                holder.mSelect.setImageResource(R.drawable.chkincassato);
                holder.mSelect.setEnabled(false);
                holder.mDelete.setImageResource(R.drawable.imgdeleteoff);
                holder.mDelete.setEnabled(false);
                break;
            case "emesso":
                holder.mSelect.setImageResource(R.drawable.chkout);
                holder.mIncpag.setImageResource(R.drawable.incassa);
                holder.mIncpag.setVisibility(View.VISIBLE);
                holder.mTotIncpag.setVisibility(View.VISIBLE);
                break;
            case "inviato":
                holder.mSelect.setImageResource(R.drawable.chkmail);
                break;
            case "ricevuto":
                holder.mSelect.setImageResource(R.drawable.chkin);
                holder.mIncpag.setImageResource(R.drawable.paga);
                holder.mIncpag.setVisibility(View.VISIBLE);
                holder.mTotIncpag.setVisibility(View.VISIBLE);
                break;
            case "efatt":
                holder.mSelect.setImageResource(R.drawable.chkefatt);
                holder.mIncpag.setImageResource(R.drawable.incassa);
                holder.mIncpag.setVisibility(View.VISIBLE);
                holder.mTotIncpag.setVisibility(View.VISIBLE);
                holder.mDelete.setImageResource(R.drawable.imgdeleteoff);
                holder.mDelete.setEnabled(false);
                break;
            case "pagamento":
                holder.mSelect.setEnabled(false);
                break;
            case "incasso":
                holder.mSelect.setEnabled(false);
                break;

            default:
                // Any other state keeps the defaults with the chkof icon.
                holder.mSelect.setImageResource(R.drawable.chkof);
        }

        // Runs after the switch so it overrides it: unless the setting is exactly "1", the action
        // card is hidden and select disabled whatever the state. GetSetting must return a non-null
        // value here, since equals is called on it.
        if (!Utility.GetSetting("defFunzionalita").equals("1")){
            holder.mBtnMovimentiItem.setVisibility(View.INVISIBLE);
            holder.mSelect.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        if(movimento !=null){
            return movimento.size();
        }
        return 0;
    }

    //--------------------------------Filtro -------------------------------------------------------------
    @Override
    public Filter getFilter() {
        // The cast requires the constructor's list to be an ArrayList, otherwise it throws
        // ClassCastException.
        if (filter == null)
            filter = new FilterMovimenti ((ArrayList<Movimento>) movimentoFilter, this);
        return filter;
    }



    /**
     * Holds the row views; the row container, select, incpag and delete views share its onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView mRowid_controparti ;
        private TextView mNominativo;
        private TextView mCodenominativo;
        private TextView mDocumento;
        private TextView mDescrizione1;
        private TextView mStatoriga;
        private TextView mTotale;

        private ImageView mSelect;
        private ImageView mIncpag;
        private EditText mTotIncpag;
        private ImageView mDelete;
        private CardView mBtnMovimentiItem;
        private CircleImageView civPicture;
        private RelativeLayout mRowContainer;
        private RecyclerViewClickListener mListener;

        public MyViewHolder(View itemView, RecyclerViewClickListener listener) {
            super(itemView);


            mRowid_controparti = itemView.findViewById(R.id.tvRowid_controparti);
            mNominativo = itemView.findViewById(R.id.tvNominativo);
            mCodenominativo = itemView.findViewById(R.id.tvCodenominativo);
            mDocumento = itemView.findViewById(R.id.tvDocumento);
            mDescrizione1 = itemView.findViewById(R.id.tvDescrizione1);
            mStatoriga = itemView.findViewById(R.id.tvStatoriga);
            mTotale = itemView.findViewById(R.id.tvTotale);


            mSelect = itemView.findViewById(R.id.imgSelect);
            mIncpag = itemView.findViewById(R.id.imgIncpag);
            mTotIncpag = itemView.findViewById(R.id.etTotIncpag);
            mDelete = itemView.findViewById(R.id.imgDelete);
            mBtnMovimentiItem = itemView.findViewById(R.id.cvBtnMovimentiItem);
            civPicture = itemView.findViewById(R.id.civPictureMed);
            mRowContainer = itemView.findViewById(R.id.row_container);
            // The listener may be null; onClick then drops every tap.
            mListener = listener;
            mRowContainer.setOnClickListener(this);
            mSelect.setOnClickListener(this);
            mIncpag.setOnClickListener(this);

            mDelete.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // With no listener every tap is ignored, so rows from the two-argument constructor are
            // display only.
            if (mListener == null) return;
            // Routes by view id, passing the tapped view and the holder's current adapter position
            // to the matching callback.
            switch (v.getId()){

                case R.id.row_container:
                    mListener.onRowClick(mRowContainer, getAdapterPosition());

                    break;

                case R.id.imgSelect:
                    mListener.onSelClick(mSelect, getAdapterPosition());
                    break;

                case R.id.imgIncpag:
                    mListener.onIncpagClick(mIncpag, getAdapterPosition());
                    break;

                case R.id.imgDelete:
                    mListener.onDeleteClick(mDelete, getAdapterPosition());
                    break;
            }

        }
    }
}
