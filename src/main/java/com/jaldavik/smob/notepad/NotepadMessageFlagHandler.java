package com.jaldavik.smob.notepad;

import com.jaldavik.hbci.model.Benutzer;

/**
 * Remembers for which users the bank announced a new notepad (postbox) message, until the message
 * was read.
 */
public interface NotepadMessageFlagHandler
{
   void setNotepadMessageFlag(Benutzer benutzer);

   void deleteNotepadMessageFlag(Benutzer benutzer);

   boolean hasNotepadMessage(Benutzer benutzer);
}
