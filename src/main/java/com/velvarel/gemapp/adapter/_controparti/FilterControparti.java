package com.velvarel.gemapp.adapter._controparti;

import android.widget.Filter;

import com.velvarel.gemapp.model.Controparte;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose shown texts (row id, name, code, town, phone, e-mail, SDI code) contain the
 * query, case aside; an empty query gives the whole list back.
 */
public class FilterControparti extends Filter {

    private final ArrayList<Controparte> lista;
    private final AdapterControparti adapter;

    //----------------------------------------------------------------------------------------------
    public FilterControparti(ArrayList<Controparte> _lista, AdapterControparti _adapter) {
        lista = _lista;
        adapter = _adapter;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<Controparte> filtrati = lista;
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toLowerCase();
            filtrati = new ArrayList<Controparte>();
            for (Controparte c : lista) {
                String testo = Testo(c.getRowId(),
                        c.getNominativo(),
                        c.getCode(),
                        c.getComune(),
                        c.getTelefono(),
                        c.getEmail(),
                        c.getCodicesdi());
                if (testo.toLowerCase().contains(query)) filtrati.add(c);
            }
        }
        results.count = filtrati.size();
        results.values = filtrati;
        return results;
    }

    //----------------------------------------------------------------------------------------------
    private static String Testo(Object... valori) {
        StringBuilder testo = new StringBuilder();
        for (Object valore : valori) {
            if (valore != null) testo.append(valore).append('\n');
        }
        return testo.toString();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.controparte = (List<Controparte>) results.values;
        adapter.notifyDataSetChanged();
    }
}
