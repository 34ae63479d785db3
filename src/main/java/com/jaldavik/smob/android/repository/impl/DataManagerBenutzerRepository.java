/*
 * Serves the Benutzer list straight from the DataManager singleton's mBenutzer field, so callers
 * get that same list object, while save does nothing.
 */
package com.jaldavik.smob.android.repository.impl;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.repository.BenutzerRepository;

import java.util.List;

public class DataManagerBenutzerRepository implements BenutzerRepository {

    @Override
    public List<Benutzer> findAll() {
        return DataManager.getInstance().mBenutzer;
    }

    @Override
    public void save(List<Benutzer> benutzer) {
        // Nothing to do
    }
}
