package com.velvarel.gemapp.adapter._med;

import android.widget.Filter;

import com.velvarel.gemapp.model.Medpromo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose shown texts (product id, code, description, model, end date) contain the
 * query, case aside; an empty query gives the whole list back.
 */
public class FilterMedpromo extends Filter {

    private final ArrayList<Medpromo> lista;
    private final AdapterMedpromo adapter;

    //----------------------------------------------------------------------------------------------
    public FilterMedpromo(ArrayList<Medpromo> _lista, AdapterMedpromo _adapter) {
        lista = _lista;
        adapter = _adapter;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<Medpromo> filtrati = lista;
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toLowerCase();
            filtrati = new ArrayList<Medpromo>();
            for (Medpromo m : lista) {
                String testo = Testo(m.getRowidMed(),
                        m.getCodice(),
                        m.getDescrizione(),
                        m.getModello(),
                        m.getDataout());
                if (testo.toLowerCase().contains(query)) filtrati.add(m);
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
        adapter.medpromo = (List<Medpromo>) results.values;
        adapter.notifyDataSetChanged();
    }
}
