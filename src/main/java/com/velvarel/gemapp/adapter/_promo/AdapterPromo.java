/*
 * Binds a list of Promo records to RecyclerView rows and passes taps on a row or its selection
 * icon to a listener supplied by the caller. The constructor stores one list under two fields.
 * promo is read by every count and bind. promoFilter is handed once by getFilter to a FilterPromo,
 * together with this adapter. onCreateViewHolder inflates activity_promo_item and gives each
 * MyViewHolder the adapter's listener. onBindViewHolder fills the row texts for a position and
 * starts a Glide image load for it.
 */
package com.velvarel.gemapp.adapter._promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.model.Promo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterPromo extends RecyclerView.Adapter<AdapterPromo.MyViewHolder> implements Filterable {

    /**
     * The rows are drawn from this list: getItemCount and onBindViewHolder both read it, so the
     * row count and the bound data come from the same list.
     */
    public List<Promo> promo;
    /**
     * Starts as the very same list object as promo; the cached filter keeps whatever reference
     * this field held on the first getFilter call.
     */
    List<Promo> promoFilter;
    /**
     * Created on the first getFilter call and reused afterwards, so every later call returns the
     * same instance.
     */
    FilterPromo filter;
    private Context context;
    private RecyclerViewClickListener mListener;


    /**
     * onRowClick fires for taps on the row container, onSelClick for taps on the imgSel icon.
     */
    public interface RecyclerViewClickListener {
        void onRowClick(View view, int position);
        void onSelClick(View view, int position);
    }

/**************************************************************************
 MyViewHolder
 **************************************************************************/
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mNomepromo;
        private TextView mCodicemed;
        private TextView mPrezzo1;
        private TextView mPrezzo2;
        private TextView mDatain;
        private TextView mDataout;
        private ImageView mSel;
        private CircleImageView mPicture;
        private RelativeLayout mRowContainer;
        /**
         * Taken from the adapter at creation; onClick calls it with no null check, so the adapter
         * needs a non-null listener once a tap can happen.
         */
        private RecyclerViewClickListener mListener;

        public MyViewHolder(View itemView, RecyclerViewClickListener listener) {
            super(itemView);
            mNomepromo = itemView.findViewById(R.id.tvNomePromo);
            mCodicemed = itemView.findViewById(R.id.tvCodiceMed);
            mDatain = itemView.findViewById(R.id.tvDatain);
            mDataout = itemView.findViewById(R.id.tvDataout);
            mPicture = itemView.findViewById(R.id.civPictureMed);
            mPrezzo1 = itemView.findViewById(R.id.tvPrezzo1);
            mPrezzo2 = itemView.findViewById(R.id.tvPrezzo2);
            mSel = itemView.findViewById(R.id.imgSel);

            mRowContainer = itemView.findViewById(R.id.row_container);
            mListener = listener;
            // Both views share this holder's onClick, which tells them apart by view id.
            mRowContainer.setOnClickListener(this);
            mSel.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Ids other than imgSel and row_container fall through and do nothing.
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has been
            // removed or the data is mid-update, so listeners can receive -1.
            switch (v.getId()){
                case R.id.imgSel:
                    mListener.onSelClick(mSel, getAdapterPosition());
                    break;
                case R.id.row_container:
                    mListener.onRowClick(mRowContainer, getAdapterPosition());
                    break;
            }
        }
    }
/**************************************************************************
 AdapterPromo
 **************************************************************************/
    public AdapterPromo(List<Promo> _promo, Context _context, RecyclerViewClickListener _listener) {
        this.promo = _promo;
        // Both fields hold one list object, not a copy, so a change made through either is seen
        // through both.
        this.promoFilter = _promo;
        this.context = _context;
        mListener=_listener;
    }
/**************************************************************************
 onCreateViewHolder
 **************************************************************************/
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_promo_item, parent, false);
        return new MyViewHolder(view, mListener);
    }
/**************************************************************************
 onBindViewHolder
 **************************************************************************/
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mNomepromo.setText(promo.get(position).getNome());
        holder.mCodicemed.setText("" + promo.get(position).getCodicemed());
        // Double.toString prints 12.5 as 12.5 and 10 as 10.0, and switches to exponent form from
        // ten million upward, e.g. 1.0E7.
        holder.mPrezzo1.setText(Double.toString(promo.get(position).getPrezzo1()));
        holder.mPrezzo2.setText(Double.toString(promo.get(position).getPrezzo2()));
        holder.mDatain.setText(promo.get(position).getDatain());
        holder.mDataout.setText(promo.get(position).getDataout());

        // The options ask for no memory or disk caching, so each bind fetches the image again,
        // even when scrolling back to a row; logon is shown while loading and when the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.logon);
        requestOptions.error(R.drawable.logon);
        // Concatenating onto a String turns the row id into text, which Glide loads as a model.
        String imm = "" + promo.get(position).getRowId_med();
        // Loading into a recycled holder's view replaces any earlier request still pending for
        // that view, so a reused row does not show the previous row's image.
        Glide.with(context).load(imm).apply(requestOptions).into(holder.mPicture);
    }
/**************************************************************************
 getItemCount
 **************************************************************************/
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which reads promo with no null check,
        // is never asked for a position.
        if (promo != null) {
            return promo.size();
        }
        return 0;
    }
/**************************************************************************
 getFilter
 **************************************************************************/
    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The cast requires the list given to the constructor to be an ArrayList; any other
            // List type throws ClassCastException here on the first call.
            filter = new FilterPromo((ArrayList<Promo>) promoFilter, this);
        }
        return filter;
    }
}
