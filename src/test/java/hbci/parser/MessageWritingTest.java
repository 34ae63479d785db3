package hbci.parser;

import static org.junit.Assert.assertEquals;

import hbci.parser.groups.GebuchteCamtUmsaetze1;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Groups and segments written as data elements, as they go into a message.
 */
public class MessageWritingTest {

	private static HbciDataInputStream stream(String data) {
		return new HbciDataInputStream(
				new HbciByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)));
	}

	private interface Writing {
		void writeTo(HbciDataOutputStream out) throws HbciParserException;
	}

	private static String written(Writing writing) throws HbciParserException {
		HbciByteArrayOutputStream bytes = new HbciByteArrayOutputStream();
		writing.writeTo(new HbciDataOutputStream(bytes));
		return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void bookedCamtEntriesAreWrittenAsTheirBinaryElements() throws Exception {
		GebuchteCamtUmsaetze1 gebucht = new GebuchteCamtUmsaetze1();
		gebucht.parseGroup(stream("@3@abc:@2@de'"));

		assertEquals("@3@abc:@2@de::::::::", written(gebucht::writeGroup));
	}
}
