package com.velvarel.gemapp.adapter._movimenti;

import com.velvarel.gemapp.adapter.FilterTesto;
import com.velvarel.gemapp.model.Movimento;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose shown texts (counterpart id, name and code, document, number, series, date,
 * description, state) contain the query, case aside; an empty query gives the whole list back.
 */
public class FilterMovimenti extends FilterTesto<Movimento> {

    private final AdapterMovimenti adapter;

    //----------------------------------------------------------------------------------------------
    public FilterMovimenti(ArrayList<Movimento> _lista, AdapterMovimenti _adapter) {
        super(_lista);
        adapter = _adapter;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected Object[] Testi(Movimento m) {
        return new Object[]{m.getRowid_controparti(), m.getNominativo(), m.getCodenominativo(), m.getDocumento(),
                m.getNumero(), m.getSerie(), m.getDatadocumento(), m.getDescrizione1(), m.getStatoriga()};
    }

    @Override
    protected void Pubblica(List<Movimento> righe) {
        adapter.movimento = righe;
        adapter.notifyDataSetChanged();
    }
}
