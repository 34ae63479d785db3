/*
 * Holds four string arguments, two required identifiers and two optional values, in a private map
 * and moves them to and from a Bundle or a SavedStateHandle. The factory methods require accountId
 * and turnoverId to be present and non-null, throwing IllegalArgumentException otherwise, while
 * noteId and note default to null when absent. toBundle and toSavedStateHandle always emit the two
 * optional keys. The nested Builder creates new sets, either from the two required strings or by
 * copying an existing instance.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.note;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfTurnoverNoteEditFragmentArgs implements NavArgs {
  /**
   * Backing store keyed by argument name. For noteId and note, equals treats a missing key
   * differently from a key mapped to null, although the getters return null in both cases.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Filled entry by entry by the factory methods.
   */
  private NbfTurnoverNoteEditFragmentArgs() {
  }

  private NbfTurnoverNoteEditFragmentArgs(HashMap argumentsMap) {
    // Used by Builder.build(). Copying the entries keeps later Builder changes out of this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NbfTurnoverNoteEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NbfTurnoverNoteEditFragmentArgs __result = new NbfTurnoverNoteEditFragmentArgs();
    // Set before any read so the Bundle unparcels with this class's loader.
    bundle.setClassLoader(NbfTurnoverNoteEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(StringTable.get(16533))) {
      String accountId;
      accountId = bundle.getString(StringTable.get(16533));
      // A present but null accountId is refused like a missing one, so the result never holds a
      // null accountId.
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put(StringTable.get(16533), accountId);
    } else {
      throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("turnoverId")) {
      String turnoverId;
      turnoverId = bundle.getString("turnoverId");
      if (turnoverId == null) {
        throw new IllegalArgumentException("Argument \"turnoverId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("turnoverId", turnoverId);
    } else {
      throw new IllegalArgumentException("Required argument \"turnoverId\" is missing and does not have an android:defaultValue");
    }
    // Optional: a missing key is stored as an explicit null entry, so the result always contains
    // entries for noteId and note.
    if (bundle.containsKey("noteId")) {
      String noteId;
      // A present key with a null value stays null. No emptiness or format check is made.
      noteId = bundle.getString("noteId");
      __result.arguments.put("noteId", noteId);
    } else {
      __result.arguments.put("noteId", null);
    }
    // Same optional handling as noteId; an empty string is kept as is, distinct from null.
    if (bundle.containsKey("note")) {
      String note;
      note = bundle.getString("note");
      __result.arguments.put("note", note);
    } else {
      __result.arguments.put("note", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NbfTurnoverNoteEditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NbfTurnoverNoteEditFragmentArgs __result = new NbfTurnoverNoteEditFragmentArgs();
    // Reads the same four keys with direct casts. A value of another type throws
    // ClassCastException rather than IllegalArgumentException.
    if (savedStateHandle.contains("accountId")) {
      String accountId;
      accountId = (String) savedStateHandle.get("accountId");
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accountId", accountId);
    } else {
      throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("turnoverId")) {
      String turnoverId;
      turnoverId = (String) savedStateHandle.get("turnoverId");
      if (turnoverId == null) {
        throw new IllegalArgumentException("Argument \"turnoverId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("turnoverId", turnoverId);
    } else {
      throw new IllegalArgumentException("Required argument \"turnoverId\" is missing and does not have an android:defaultValue");
    }
    // As in fromBundle, absent optional keys become null entries.
    if (savedStateHandle.contains("noteId")) {
      String noteId;
      noteId = (String) savedStateHandle.get("noteId");
      __result.arguments.put("noteId", noteId);
    } else {
      __result.arguments.put("noteId", null);
    }
    if (savedStateHandle.contains("note")) {
      String note;
      note = (String) savedStateHandle.get("note");
      __result.arguments.put("note", note);
    } else {
      __result.arguments.put("note", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAccountId() {
    return (String) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTurnoverId() {
    return (String) arguments.get("turnoverId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getNoteId() {
    // Null when the key is missing, when it is mapped to null, or when the value was never set on
    // the Builder.
    return (String) arguments.get("noteId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getNote() {
    return (String) arguments.get("note");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Required keys are written only if present in the map.
    if (arguments.containsKey("accountId")) {
      String accountId = (String) arguments.get("accountId");
      __result.putString("accountId", accountId);
    }
    if (arguments.containsKey("turnoverId")) {
      String turnoverId = (String) arguments.get("turnoverId");
      __result.putString("turnoverId", turnoverId);
    }
    // An absent optional key is still written, as null, so the receiver always finds noteId and
    // note. Example: a Builder that never called setNoteId yields no noteId entry; toBundle writes
    // noteId as null, and fromBundle of that Bundle stores a null entry.
    if (arguments.containsKey("noteId")) {
      String noteId = (String) arguments.get("noteId");
      __result.putString("noteId", noteId);
    } else {
      __result.putString("noteId", null);
    }
    if (arguments.containsKey("note")) {
      String note = (String) arguments.get("note");
      __result.putString("note", note);
    } else {
      __result.putString("note", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, including the null entries for absent optional keys.
    if (arguments.containsKey("accountId")) {
      String accountId = (String) arguments.get("accountId");
      __result.set("accountId", accountId);
    }
    if (arguments.containsKey("turnoverId")) {
      String turnoverId = (String) arguments.get("turnoverId");
      __result.set("turnoverId", turnoverId);
    }
    if (arguments.containsKey("noteId")) {
      String noteId = (String) arguments.get("noteId");
      __result.set("noteId", noteId);
    } else {
      __result.set("noteId", null);
    }
    if (arguments.containsKey("note")) {
      String note = (String) arguments.get("note");
      __result.set("note", note);
    } else {
      __result.set("note", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // The getClass comparison means subclasses never compare equal to this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NbfTurnoverNoteEditFragmentArgs that = (NbfTurnoverNoteEditFragmentArgs) object;
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
    }
    if (getAccountId() != null ? !getAccountId().equals(that.getAccountId()) : that.getAccountId() != null) {
        return false;
    }
    if (arguments.containsKey("turnoverId") != that.arguments.containsKey("turnoverId")) {
        return false;
    }
    if (getTurnoverId() != null ? !getTurnoverId().equals(that.getTurnoverId()) : that.getTurnoverId() != null) {
        return false;
    }
    // Example: an instance from fromBundle holds noteId as a null entry, while one built without
    // setNoteId has no entry. Both getters return null, yet this check makes the two unequal.
    if (arguments.containsKey("noteId") != that.arguments.containsKey("noteId")) {
        return false;
    }
    if (getNoteId() != null ? !getNoteId().equals(that.getNoteId()) : that.getNoteId() != null) {
        return false;
    }
    if (arguments.containsKey("note") != that.arguments.containsKey("note")) {
        return false;
    }
    if (getNote() != null ? !getNote().equals(that.getNote()) : that.getNote() != null) {
        return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    // Each field adds its hash to 31 times the running total, with 0 for null. Absent and null
    // values both contribute 0, so the two instances in the equals example hash the same, which
    // the hashCode contract allows.
    int result = 1;
    result = 31 * result + (getAccountId() != null ? getAccountId().hashCode() : 0);
    result = 31 * result + (getTurnoverId() != null ? getTurnoverId().hashCode() : 0);
    result = 31 * result + (getNoteId() != null ? getNoteId().hashCode() : 0);
    result = 31 * result + (getNote() != null ? getNote().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "NbfTurnoverNoteEditFragmentArgs{"
        + "accountId=" + getAccountId()
        + ", turnoverId=" + getTurnoverId()
        + ", noteId=" + getNoteId()
        + ", note=" + getNote()
        + "}";
  }

  /**
   * Mutable assembler with its own map. Only accountId and turnoverId are checked for null; the
   * optional setters accept null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(NbfTurnoverNoteEditFragmentArgs original) {
      // Copies all entries, including null entries for noteId and note when the original has them.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String accountId, @NonNull String turnoverId) {
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(5692), accountId);
      if (turnoverId == null) {
        throw new IllegalArgumentException("Argument \"turnoverId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("turnoverId", turnoverId);
    }

    @NonNull
    public NbfTurnoverNoteEditFragmentArgs build() {
      // Each call returns a new instance built from a copy of the current map.
      NbfTurnoverNoteEditFragmentArgs result = new NbfTurnoverNoteEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(@NonNull String accountId) {
      // Replaces the value. As in the constructor, null is refused, and this is returned for
      // chaining.
      if (accountId == null) {
        throw new IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    public Builder setTurnoverId(@NonNull String turnoverId) {
      if (turnoverId == null) {
        throw new IllegalArgumentException("Argument \"turnoverId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("turnoverId", turnoverId);
      return this;
    }

    @NonNull
    public Builder setNoteId(@Nullable String noteId) {
      this.arguments.put("noteId", noteId);
      return this;
    }

    @NonNull
    public Builder setNote(@Nullable String note) {
      this.arguments.put("note", note);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountId() {
      return (String) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTurnoverId() {
      return (String) arguments.get("turnoverId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getNoteId() {
      // Returns null if setNoteId was never called or was called with null.
      return (String) arguments.get("noteId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getNote() {
      return (String) arguments.get("note");
    }
  }
}
