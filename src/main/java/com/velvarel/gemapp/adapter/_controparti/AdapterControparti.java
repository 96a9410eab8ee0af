/*
 * Binds Controparte records to rows of a RecyclerView, showing name, contact details, a balance
 * and a remote picture, and offers a Filter over the list. Three settings read when the adapter is
 * built ("defTipomed", "defFunzionalita", "defTipocontroparte"), together with the class name of
 * the hosting Context, decide which action icons each row shows. The holder constructor sets
 * visibility once for each inflated view, and onBindViewHolder then sets the icon visibility again
 * for each position. Taps on the row or its icons reach the hosting screen through
 * RecyclerViewClickListener, with the adapter position of the tapped row.
 */
package com.velvarel.gemapp.adapter._controparti;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.services.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterControparti extends RecyclerView.Adapter<AdapterControparti.MyViewHolder> implements Filterable {

    /**
     * The image folder path is fixed when the adapter is built; each row appends its own file name
     * to it.
     */
    private final String BASE_IMM = Utility.GetBaseImm() + "_controparti/";

    /**
     * Rows are always bound from controparte; controparteFilter is only passed to the filter when
     * that filter is created.
     */
    public List<Controparte> controparte;
    public List<Controparte> controparteFilter;

    private FilterControparti filter;
    private Context context;

    private String cAttrib05, cCodicesdi;
    /**
     * These field initializers run once for each adapter, so a changed setting takes effect only
     * in an adapter created after the change.
     */
    private String sTipomed = Utility.GetSetting("defTipomed");
    private String sFunzionalita = Utility.GetSetting("defFunzionalita");
    private String sTipocontroparte = Utility.GetSetting("defTipocontroparte");

    /* Listener Click */
    private RecyclerViewClickListener mListener;

    /**
     * Each method receives the holder's own icon or row view (not necessarily the view that was
     * tapped) and the row's adapter position.
     */
    public interface RecyclerViewClickListener {
        void onRowClick(View view, int position);
        void onMovimentiClick(View view, int position);
        void onScadenzeClick(View view, int position);
        void onEmailClick(View view, int position);
        void onNewdocClick(View view, int position);
        void onMedpromoClick(View view, int position);
        void onLoveClick(View view, int position);
        void onDeleteClick(View view, int position);
    }

    public AdapterControparti(List<Controparte> _controparte, Context _context, RecyclerViewClickListener _listener) {
        this.controparte = _controparte;
        // Both fields start as the same list object.
        this.controparteFilter = _controparte;
        this.context = _context;
        this.mListener = _listener;
    }

    /**
     * Shares the outer sTipomed, sFunzionalita and context, so its constructor can hide icons
     * before any row is bound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rl_RowContainer;
        private TextView tv_Rowidnominativo, tv_Codicesdi, tv_Nominativo, tv_CodeComune, tv_Telefono, tv_Email, tv_Attrib05, tv_Saldo;
        private CircleImageView civ_Picture;
        private ImageView img_EmailSender, img_Movimenti, img_Scadenze, img_Newdoc, img_Medoc, img_Love, img_Delete;
        private CardView mTopFunzionalita;

        private RecyclerViewClickListener mListener;

        public MyViewHolder(View view, RecyclerViewClickListener _listener) {
            super(view);
            rl_RowContainer     = view.findViewById(R.id.row_container);
            civ_Picture         = view.findViewById(R.id.civContropartiImageItem);
            tv_Rowidnominativo  = view.findViewById(R.id.tvRowidnominativo);
            tv_Nominativo       = view.findViewById(R.id.tvNominativo);
            tv_CodeComune       = view.findViewById(R.id.tvCodecomune);
            tv_Telefono         = view.findViewById(R.id.tvTelefono);
            tv_Email            = view.findViewById(R.id.tvEmail);
            tv_Attrib05         = view.findViewById(R.id.tvAttrib05);
            tv_Codicesdi        = view.findViewById(R.id.tvCodicesdi);
            img_Delete          = view.findViewById(R.id.imgDelete);
            img_Love            = view.findViewById(R.id.imgLove);
            img_EmailSender     = view.findViewById(R.id.imgEmail);
            img_Movimenti       = view.findViewById(R.id.imgMovimenti);
            img_Scadenze        = view.findViewById(R.id.imgScadenze);
            img_Newdoc          = view.findViewById(R.id.imgNewdoc);
            img_Medoc           = view.findViewById(R.id.imgMedoc);
            tv_Saldo            = view.findViewById(R.id.tvSaldo);
            mTopFunzionalita    = view.findViewById(R.id.topFunzionalita);

        /* ---------------------------------------------------------------------------------------
         * MedoC MOBILE
         * --------------------------------------------------------------------------------------- */
            tv_Telefono.setVisibility(View.VISIBLE);
            // A tipomed containing "T" hides delete, the document icon, code and town, and phone,
            // overriding the VISIBLE set just above.
            if (sTipomed.contains("T")) {
                img_Delete.setVisibility(View.INVISIBLE);
                img_Medoc.setVisibility(View.INVISIBLE);
                tv_CodeComune.setVisibility(View.INVISIBLE);
                tv_Telefono.setVisibility(View.INVISIBLE);
            }

            // Rows in a host whose class name contains "MultiselectContropartiActivity" lose the
            // icon bar, balance and code, and are given a fixed layout height of 250 pixels.
            if (sTipomed.contains("E") && context.getClass().getName().contains("MultiselectContropartiActivity")) {
                mTopFunzionalita.setVisibility(View.INVISIBLE);
                tv_Saldo.setVisibility(View.INVISIBLE);
                tv_CodeComune.setVisibility(View.INVISIBLE);
                rl_RowContainer.getLayoutParams().height = 250;
            }

            // A multiselect host's name also contains "ContropartiActivity", so this block runs
            // there too, after the one above, and shows the delete, love and email icons.
            if (sTipomed.contains("E") && context.getClass().getName().contains("ContropartiActivity")) {
                img_Delete.setVisibility(View.VISIBLE);
                img_Love.setVisibility(View.VISIBLE);
                img_EmailSender.setVisibility(View.VISIBLE);

                img_Medoc.setVisibility(View.INVISIBLE);
                img_Newdoc.setVisibility(View.INVISIBLE);
                img_Scadenze.setVisibility(View.INVISIBLE);
            }

            this.mListener = _listener;
            tv_Email.setOnClickListener(this);
            rl_RowContainer.setOnClickListener(this);
            img_Delete.setOnClickListener(this);
            img_Love.setOnClickListener(this);
            img_EmailSender.setOnClickListener(this);
            img_Scadenze.setOnClickListener(this);
            img_Movimenti.setOnClickListener(this);
            img_Medoc.setOnClickListener(this);
            img_Newdoc.setOnClickListener(this);

            // This runs last, so when the setting is not "1" these icons end up invisible whatever
            // the tipomed blocks set.
            if (sFunzionalita.equals("1") == false) {
                img_Scadenze.setVisibility(View.INVISIBLE);
                img_Medoc.setVisibility(View.INVISIBLE);
                img_Scadenze.setVisibility(View.INVISIBLE);
                img_Movimenti.setVisibility(View.INVISIBLE);
                img_EmailSender.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The tapped view's id selects the callback; tv_Email's id has no case, so its
                // clicks reach default and do nothing.
                switch (v.getId()) {
                    case R.id.imgMovimenti:
                        mListener.onMovimentiClick(img_Movimenti, getAdapterPosition());
                        break;
                    case R.id.imgScadenze:
                        mListener.onScadenzeClick(img_Scadenze, getAdapterPosition());
                        break;
                    case R.id.imgMedoc:
                        mListener.onMedpromoClick(img_Medoc, getAdapterPosition());
                        break;
                    case R.id.imgNewdoc:
                        mListener.onNewdocClick(img_Newdoc, getAdapterPosition());
                        break;
                    case R.id.imgEmail:
                        mListener.onEmailClick(img_EmailSender, getAdapterPosition());
                        break;
                    case R.id.imgLove:
                        mListener.onLoveClick(img_Love, getAdapterPosition());
                        break;
                    case R.id.imgDelete:
                        mListener.onDeleteClick(img_Delete, getAdapterPosition());
                        break;
                    case R.id.row_container:
                        mListener.onRowClick(rl_RowContainer, getAdapterPosition());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_controparti_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v, mListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The love flag is unboxed here and chooses the heart image; rows are reused, so both
        // branches must set it.
        Boolean isLove = controparte.get(position).getLove();
        if (isLove == true) {
            holder.img_Love.setImageResource(R.drawable.likeon);
        } else {
            holder.img_Love.setImageResource(R.drawable.likeof);
        }

        cAttrib05 = controparte.get(position).getAttrib05();
        cCodicesdi = controparte.get(position).getCodicesdi();
        holder.tv_Attrib05.setText(cAttrib05);
        holder.tv_Codicesdi.setText(cCodicesdi);

        // In the multiselect host, rows without the love flag are made invisible but keep their
        // space in the list.
        if (sTipomed.contains("E") && context.getClass().getName().contains("MultiselectContropartiActivity")) {
            holder.rl_RowContainer.setVisibility(isLove == true ? View.VISIBLE : View.INVISIBLE);
        }

        holder.tv_Rowidnominativo.setText("" + controparte.get(position).getRowId());
        holder.tv_Nominativo.setText(controparte.get(position).getNominativo());
        // Code and town are shown on two lines of one TextView.
        holder.tv_CodeComune.setText(controparte.get(position).getCode()  + "\n" + controparte.get(position).getComune());

        // The phone and email texts are set in both branches so that a reused row never keeps the
        // previous record's text.
        if (controparte.get(position).getTelefono() != null) {
            holder.tv_Telefono.setText(PhoneNumberUtils.formatNumber(controparte.get(position).getTelefono()));
        } else {
            holder.tv_Telefono.setText("");
        }

        if (controparte.get(position).getEmail() != null) {
            holder.tv_Email.setText(controparte.get(position).getEmail());
        } else {
            holder.tv_Email.setText("");
        }

        double dare  = controparte.get(position).getAttrib03();
        double avere = controparte.get(position).getAttrib04();
        // For example attrib03 = 120.0 and attrib04 = 50.0 give saldo 70.0, passed on as the text
        // "70.0" with the euro sign; that row's movimenti icon is enabled because 70.0 > 0.
        double saldo = dare - avere;

        holder.tv_Saldo.setText(Utility.CurrencyFormat(""+saldo, "€"));
        holder.img_Movimenti.setEnabled(saldo > 0);

        if (sFunzionalita.equals("1")) {
            // With funzionalita "1", tipomed "E" and controparte type "A" hide all five icons;
            // tipomed "T" with type "A" hides only the document icon; any other type shows all
            // five.
            holder.img_Medoc.setVisibility( (sTipomed.contains("E") || sTipomed.contains("T")) && (sTipocontroparte.contains("A")) ? View.INVISIBLE : View.VISIBLE);
            holder.img_Movimenti.setVisibility( sTipomed.contains("E") && (sTipocontroparte.contains("A")) ? View.INVISIBLE : View.VISIBLE);
            holder.img_Scadenze.setVisibility( sTipomed.contains("E") && (sTipocontroparte.contains("A")) ? View.INVISIBLE : View.VISIBLE);
            holder.img_Newdoc.setVisibility( sTipomed.contains("E") && (sTipocontroparte.contains("A")) ? View.INVISIBLE : View.VISIBLE);
            holder.img_EmailSender.setVisibility( sTipomed.contains("E") && (sTipocontroparte.contains("A")) ? View.INVISIBLE : View.VISIBLE);
        }

        // The picture file is named after the row id, for example row 42 loads BASE_IMM followed
        // by "42.jpg".
        String imm = BASE_IMM + controparte.get(position).getRowId() + ".jpg";
        RequestOptions requestOptions = new RequestOptions();
        // The memory cache is skipped, so each bind reloads from the disk cache or the server;
        // logon shows while loading and logoff if the load fails.
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.placeholder(R.drawable.logon);
        requestOptions.error(R.drawable.logoff);
        Glide.with(context)
                .load(imm)
                .apply(requestOptions)
                .into(holder.civ_Picture);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        if (controparte != null) {
            return controparte.size();
        }
        return 0;
    }


    @Override
    public Filter getFilter() {
        // The filter is built once, on first request, around controparteFilter and this adapter,
        // and is then reused for every later query.
        if (filter == null) {
            filter = new FilterControparti((ArrayList)controparteFilter, this);
        }
        return filter;
    }

}
