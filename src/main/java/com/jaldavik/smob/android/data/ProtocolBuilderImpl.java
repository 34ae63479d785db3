/*
 * Builds a protocol record (Protokoll) from a name, a type, a session type and text entries, and
 * stores records that have entries in DataManager. Callers set type and name, add entries either
 * directly with addEntry or through the nested EntryBuilder, then call create. EntryBuilder
 * collects several lines into one text and hands it back to this builder in endEntry, so calls can
 * be chained from entry to builder. startNewSession first asks DataManager to delete protocols if
 * needed, then records one LOG entry describing the new session, build, widget and application
 * properties.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.lib.ApplicationInfoWrapper;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.ProtokollEintrag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.strings.StringTable;

public class ProtocolBuilderImpl implements Protocol.Builder
{
	/**
	 * Tracks whether setType was called, separately from type, so create accepts an explicitly set
	 * null type but rejects a builder whose type was never set.
	 */
	private boolean typeIsSet;
	private Protocol.Model.TYPE type;
	private Protocol.Model.SessionType sessionType;
	private String transactionName;
	private List<ProtokollEintrag> entries;
	private boolean showWarningSign = false;


	public ProtocolBuilderImpl()
	{
		// The session type stays at the default unless setSessionType replaces it.
		this.sessionType = Protocol.Model.SessionType.getDefault();
		this.entries = new ArrayList<>();
	}

	@Override
	public Protocol.Builder setShowWarningSign(boolean showWarningSign)
	{
		this.showWarningSign = showWarningSign;
		return this;
	}

	@Override
	public Protocol.Builder setName(String name)
	{
		this.transactionName = name;
		return this;
	}

	@Override
	public Protocol.Builder setType(Protocol.Model.TYPE type)
	{
		this.type = type;
		this.typeIsSet = true;
		return this;
	}

	@Override
	public Protocol.Builder setSessionType(Protocol.Model.SessionType sessionType)
	{
		this.sessionType = sessionType;
		return this;
	}

	@Override
	public Protocol.Builder addEntry(Protocol.Entry.TYPE type, String line)
	{
		// Null or empty lines are dropped silently, so an EntryBuilder that collected no text adds
		// no entry.
		if (line != null && line.length() != 0)
		{
			// A null type fails here with NullPointerException, but only when the line is
			// non-empty.
			this.entries.add(new ProtokollEintrag(
					Protocol.Entry.TYPE.values()[type.ordinal()], line));
		}

		return this;
	}

	@Override
	public Protocol.Model create()
	{
		// create requires both a type and a name and throws RuntimeException if either is missing.
		if (!typeIsSet)
		{
			throw new RuntimeException("Protocol TYPE must be set");
		}
		if (transactionName == null)
		{
			throw new RuntimeException(StringTable.get(17888));
		}

		final Protokoll buffProtokoll = new Protokoll(transactionName, type);
		buffProtokoll.sessionType = sessionType;

		buffProtokoll.setEntries(entries);
		// The session id is read from LoginManager at the time create runs, not when the builder
		// was made.
		buffProtokoll.sessionId = LoginManager.getInstance().getSessionId();
		buffProtokoll.hasFalscheRueckmeldung = showWarningSign;

		// Only protocols with at least one entry are handed to DataManager; the model is returned
		// either way.
		int length = buffProtokoll.eintraege.size();
		if (length > 0)
		{
			DataManager.getInstance().addProtokoll(buffProtokoll);
		}
		return buffProtokoll;
	}

	@Override
	public Protocol.EntryBuilder startEntry(Protocol.Entry.TYPE type)
	{
		return new EntryBuilder(type, this);
	}

	@Override
	public Protocol.Builder startNewSession(String transactionName,
			boolean isRelogin)
	{

		// a new session is initiated
		DataManager.getInstance().deleteProtocolsIfNeeded();

		// All session lines go into one LOG entry, which becomes a single protocol entry when
		// endEntry runs.
		Protocol.EntryBuilder entryBuilder = startEntry(Protocol.Entry.TYPE.LOG);
		if (isRelogin)
		{
			entryBuilder.addLine(SFApplication.getContext().getString(
					R.string.protocol_session_relogin));
		}
		else
		{
			entryBuilder
					.addLine(SFApplication.getContext().getString(
							R.string.protocol_session_new));
		}

		// add properties string
		String buildVersion = String.valueOf(PreferecenceKeyValueStorage.getInstance().get(
				PreferecenceKeyValueStorage.Keys.BUILD_VERSION));
		// The stored build number, 0 when none was stored.
		entryBuilder.addLine("Build Version", buildVersion);

		// A missing widget id still produces a line, since String.format prints a null value as
		// "null".
		String widgetId = PreferecenceKeyValueStorage.getInstance().get(
				PreferecenceKeyValueStorage.Keys.WIDGET_ID);
		entryBuilder.addLine("Widget ID", widgetId);

		final Map<String,String> properties = ApplicationInfoWrapper.getLoggingInformation(SFApplication.getContext());
		for (final Map.Entry<String,String> entry : properties.entrySet()){
			entryBuilder.addLine(entry.getKey(), entry.getValue());
		}

		// endEntry adds the combined text to this builder and returns it, so the caller can keep
		// chaining.
		return entryBuilder.endEntry();
	}

	/**
	 * Collects lines for one entry of the given type and keeps a reference to the builder that
	 * receives the finished text.
	 */
	private static class EntryBuilder implements Protocol.EntryBuilder
	{
		private Protocol.Entry.TYPE type;
		private StringBuilder stringBuilder;
		private Protocol.Builder builder;

		private EntryBuilder(Protocol.Entry.TYPE type, Protocol.Builder builder)
		{
			this.builder = builder;
			this.type = type;
			this.stringBuilder = new StringBuilder();
		}

		@Override
		public Protocol.EntryBuilder addLine(String line)
		{
			stringBuilder.append(line);
			// Each plain line is followed by a separator from StringTable.
			stringBuilder.append(StringTable.get(14315));
			return this;
		}

		@Override
		public Protocol.EntryBuilder addLine(String paramname, Object value)
		{
			// Writes a bracketed name/value pair plus a newline, e.g. ("Widget ID", "7") appends
			// "[Widget ID : 7]\n".
			stringBuilder.append(String.format("[%1$s : %2$s]\n", paramname,
					value));
			return this;
		}

		@Override
		public Protocol.Builder endEntry()
		{
			// Removes one leading and one trailing newline only, e.g. "\n[a : b]\n" becomes "[a :
			// b]".
			if (stringBuilder.indexOf("\n") == 0)
			{
				stringBuilder.replace(0, 1, "");
			}

			// The length check matters: on an empty buffer lastIndexOf returns -1, which equals
			// length - 1, and replace(-1, 0, "") would throw.
			if (stringBuilder.length() > 0)
			{
				if (stringBuilder.lastIndexOf("\n") == stringBuilder.length() - 1)
				{
					stringBuilder.replace(stringBuilder.length() - 1,
							stringBuilder.length(), "");
				}
			}

			return builder.addEntry(type, stringBuilder.toString());

		}
	}

}
