package com.velvarel.gemapp.adapter._promo;

import com.velvarel.gemapp.adapter.FilterTesto;
import com.velvarel.gemapp.model.Promo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose shown texts (name, product code, start and end dates) contain the query,
 * case aside; an empty query gives the whole list back.
 */
public class FilterPromo extends FilterTesto<Promo> {

    private final AdapterPromo adapter;

    //----------------------------------------------------------------------------------------------
    public FilterPromo(ArrayList<Promo> _lista, AdapterPromo _adapter) {
        super(_lista);
        adapter = _adapter;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected Object[] Testi(Promo p) {
        return new Object[]{p.getNome(), p.getCodicemed(), p.getDatain(), p.getDataout()};
    }

    @Override
    protected void Pubblica(List<Promo> righe) {
        adapter.promo = righe;
        adapter.notifyDataSetChanged();
    }
}
