/*
 * Defines the protocol model. Entries are typed by Entry.TYPE and carry text, a Model is tagged
 * with a session type and a main type, and fluent builders assemble them.
 */
package com.jaldavik.mobile.android.base.interfaces;

/**
 * Provides the protocol model, entry and builder interfaces.
 */
public interface Protocol {



  public static interface Entry {
    public static enum TYPE {
      RECEIVE,
      SEND,
      LOG,
      ACCESS,
      ACCOUNT,
      INSTITUTE,
      PERMISSION,
      NOTIFICATION,
      SETTINGS,
      ERROR;
    }

    public TYPE getType();

    public String getText();

    public void setText(String text);

    public void setType(TYPE type);
  }

  public static interface Model {
    /**
     * Session type, default = session
     */
    public enum SessionType {
      /** (old) session related behaviour */
      SESSION,

      /** type (aggregating) model across different PINs in one PIN-mutation */
      GENERAL;
      public static SessionType getDefault() {
        return SESSION;
      }
    }

    /**
     * the main/model type, HBCI/KWITT, LOG, ...
     */
    public enum TYPE {
      HBCI, CLOUD, IKEA, KAH, CHANNEL, SFM, BERATER, KWITT, LOG, ALARMER, FINGERPRINT, SUPPORT, STATUS, FEEDBACK, MKA;
    }
  }

  /**
   * Returned by Builder.startEntry. Each addLine call returns the same EntryBuilder for chaining,
   * and endEntry returns the Builder so the outer chain can go on.
   */
  public interface EntryBuilder {

    EntryBuilder addLine(String line);

    EntryBuilder addLine(String text, Object author);

    Builder endEntry();
  }

  /**
   * Setters return the Builder for chaining, and create() ends the chain with the Model. addEntry
   * adds a whole entry in one call, while startEntry builds one line by line.
   */
  public interface Builder {

    Builder addEntry(Entry.TYPE type, String text);

    Model create();

    Builder setName(String name);

    Builder setSessionType(Model.SessionType sessionType);

    Builder setShowWarningSign(boolean showWarningSign);

    Builder setType(Model.TYPE type);

    EntryBuilder startEntry(Entry.TYPE type);

    /**
     * Takes a session name and a flag that chooses whether the current date is shown.
     */
    Builder startNewSession(String name, boolean showCurrentDate);
  }

}
