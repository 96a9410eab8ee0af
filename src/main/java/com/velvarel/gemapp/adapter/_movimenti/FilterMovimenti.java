package com.velvarel.gemapp.adapter._movimenti;

import android.widget.Filter;

import com.velvarel.gemapp.model.Movimento;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose shown texts (counterpart id, name and code, document, number, series, date,
 * description, state) contain the query, case aside; an empty query gives the whole list back.
 */
public class FilterMovimenti extends Filter {

    private final ArrayList<Movimento> lista;
    private final AdapterMovimenti adapter;

    //----------------------------------------------------------------------------------------------
    public FilterMovimenti(ArrayList<Movimento> _lista, AdapterMovimenti _adapter) {
        lista = _lista;
        adapter = _adapter;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<Movimento> filtrati = lista;
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toLowerCase();
            filtrati = new ArrayList<Movimento>();
            for (Movimento m : lista) {
                String testo = Testo(m.getRowid_controparti(),
                        m.getNominativo(),
                        m.getCodenominativo(),
                        m.getDocumento(),
                        m.getNumero(),
                        m.getSerie(),
                        m.getDatadocumento(),
                        m.getDescrizione1(),
                        m.getStatoriga());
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
        adapter.movimento = (List<Movimento>) results.values;
        adapter.notifyDataSetChanged();
    }
}
