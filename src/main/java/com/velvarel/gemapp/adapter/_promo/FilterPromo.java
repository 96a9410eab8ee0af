package com.velvarel.gemapp.adapter._promo;

import android.widget.Filter;

import com.velvarel.gemapp.model.Promo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose shown texts (name, product code, start and end dates) contain the query,
 * case aside; an empty query gives the whole list back.
 */
public class FilterPromo extends Filter {

    private final ArrayList<Promo> lista;
    private final AdapterPromo adapter;

    //----------------------------------------------------------------------------------------------
    public FilterPromo(ArrayList<Promo> _lista, AdapterPromo _adapter) {
        lista = _lista;
        adapter = _adapter;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<Promo> filtrati = lista;
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toLowerCase();
            filtrati = new ArrayList<Promo>();
            for (Promo p : lista) {
                String testo = Testo(p.getNome(),
                        p.getCodicemed(),
                        p.getDatain(),
                        p.getDataout());
                if (testo.toLowerCase().contains(query)) filtrati.add(p);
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
        adapter.promo = (List<Promo>) results.values;
        adapter.notifyDataSetChanged();
    }
}
