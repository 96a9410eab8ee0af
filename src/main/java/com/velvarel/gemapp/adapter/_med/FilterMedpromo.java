package com.velvarel.gemapp.adapter._med;

import com.velvarel.gemapp.adapter.FilterTesto;
import com.velvarel.gemapp.model.Medpromo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose shown texts (product id, code, description, model, end date) contain the
 * query, case aside; an empty query gives the whole list back.
 */
public class FilterMedpromo extends FilterTesto<Medpromo> {

    private final AdapterMedpromo adapter;

    //----------------------------------------------------------------------------------------------
    public FilterMedpromo(ArrayList<Medpromo> _lista, AdapterMedpromo _adapter) {
        super(_lista);
        adapter = _adapter;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected Object[] Testi(Medpromo m) {
        return new Object[]{m.getRowidMed(), m.getCodice(), m.getDescrizione(), m.getModello(), m.getDataout()};
    }

    @Override
    protected void Pubblica(List<Medpromo> righe) {
        adapter.medpromo = righe;
        adapter.notifyDataSetChanged();
    }
}
