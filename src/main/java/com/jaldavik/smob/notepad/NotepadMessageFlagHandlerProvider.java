package com.jaldavik.smob.notepad;

import com.jaldavik.hbci.model.Benutzer;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands out the one notepad message flag handler of the app. Its flags are kept per user, named by
 * bank code and user id, while the app runs.
 */
public final class NotepadMessageFlagHandlerProvider
{
   private static final NotepadMessageFlagHandler HANDLER = new NotepadMessageFlagHandler()
   {
      private final Set<String> flagged = new HashSet<String>();

      @Override
      public synchronized void setNotepadMessageFlag(final Benutzer benutzer)
      {
         this.flagged.add(key(benutzer));
      }

      @Override
      public synchronized void deleteNotepadMessageFlag(final Benutzer benutzer)
      {
         this.flagged.remove(key(benutzer));
      }

      @Override
      public synchronized boolean hasNotepadMessage(final Benutzer benutzer)
      {
         return this.flagged.contains(key(benutzer));
      }

      private String key(final Benutzer benutzer)
      {
         return (benutzer.bank != null ? benutzer.bank.blz : null) + "/" + benutzer.benutzerKennung;
      }
   };

   private NotepadMessageFlagHandlerProvider()
   {
   }

   public static NotepadMessageFlagHandler getNotepadMessageFlagHandler()
   {
      return HANDLER;
   }
}
