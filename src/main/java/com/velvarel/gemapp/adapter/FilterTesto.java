package com.velvarel.gemapp.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of the lists: keeps the rows whose shown texts contain the query, case aside; an empty
 * query gives the whole list back. Each list says which texts a row shows and where the rows go.
 */
public abstract class FilterTesto<T> extends Filter {

    private final ArrayList<T> lista;

    //----------------------------------------------------------------------------------------------
    protected FilterTesto(ArrayList<T> _lista) {
        lista = _lista;
    }

    /** The texts that a row shows. */
    protected abstract Object[] Testi(T riga);

    /** Hands the kept rows to the adapter, which shows them. */
    protected abstract void Pubblica(List<T> righe);

    //----------------------------------------------------------------------------------------------
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<T> filtrati = lista;
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toLowerCase();
            filtrati = new ArrayList<T>();
            for (T riga : lista) {
                StringBuilder testo = new StringBuilder();
                for (Object valore : Testi(riga)) {
                    if (valore != null) testo.append(valore).append('\n');
                }
                if (testo.toString().toLowerCase().contains(query)) filtrati.add(riga);
            }
        }
        results.count = filtrati.size();
        results.values = filtrati;
        return results;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        Pubblica((List<T>) results.values);
    }
}
