/*
 * Declares loading the complete list of Benutzer and saving a whole list back.
 */
package com.jaldavik.smob.android.repository;

import com.jaldavik.smob.android.model.Benutzer;

import java.util.List;

public interface BenutzerRepository {

    List<Benutzer> findAll();

    void save(List<Benutzer> benutzer);
}
