package com.velvarel.gemapp.adapter._controparti;

import com.velvarel.gemapp.adapter.FilterTesto;
import com.velvarel.gemapp.model.Controparte;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose shown texts (row id, name, code, town, phone, e-mail, SDI code) contain the
 * query, case aside; an empty query gives the whole list back.
 */
public class FilterControparti extends FilterTesto<Controparte> {

    private final AdapterControparti adapter;

    //----------------------------------------------------------------------------------------------
    public FilterControparti(ArrayList<Controparte> _lista, AdapterControparti _adapter) {
        super(_lista);
        adapter = _adapter;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected Object[] Testi(Controparte c) {
        return new Object[]{c.getRowId(), c.getNominativo(), c.getCode(), c.getComune(),
                c.getTelefono(), c.getEmail(), c.getCodicesdi()};
    }

    @Override
    protected void Pubblica(List<Controparte> righe) {
        adapter.controparte = righe;
        adapter.notifyDataSetChanged();
    }
}
