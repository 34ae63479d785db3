/*
 * Combines JSON mapping, zlib compression and the crypto operations of one CryptoService built
 * from four encoded keys. Outgoing models go from model to JSON to deflated bytes through
 * generateDeflatedJson, and incoming ones take the reverse path through getModelFromDeflatedJson.
 * The crypto methods only delegate, so the caller decides how to chain them with the compressed
 * JSON.
 */
package com.jaldavik.mobile.android.uca;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.uca.models.UCAModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import app.strings.StringTable;

public class UcaService {

	private final CryptoService cryptoService;

	public UcaService(byte[] cryptPrivate, byte[] cryptPublic, byte[] signPrivate, byte[] signPublic)
		throws CryptoException {
		this.cryptoService = new CryptoService(cryptPrivate, cryptPublic, signPrivate, signPublic);
	}

	public String generateJson(UCAModel model) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		return mapper.writeValueAsString(model);
	}

	public byte[] generateDeflatedJson(UCAModel model) throws IOException {
		String jsonString = generateJson(model);
		// Encodes with the charset named in the string table, while getModelFromDeflatedJson
		// decodes as UTF-8; the two must match for a round trip.
		byte[] uncompressed = jsonString.getBytes(StringTable.get(642));
		return compress(uncompressed);
	}

	public <U extends UCAModel> U getModelFromJson(String json, Class<U> targetClass)
		throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		// Parses into the caller's concrete class; malformed input or properties Jackson cannot
		// map raise IOException subtypes.
		return mapper.reader(targetClass).readValue(json);
	}

	public <U extends UCAModel> U getModelFromDeflatedJson(byte[] compressedJson, Class<U> targetClass)
		throws IOException, DataFormatException {
		byte[] uncompressed = decompress(compressedJson);
		String uncompressedJson = new String(uncompressed, 0, uncompressed.length, "UTF-8");
		return getModelFromJson(uncompressedJson, targetClass);
	}

	public byte[] sign(byte[] message)
		throws CryptoException {
		return cryptoService.sign(message);
	}

	public byte[] decrypt(byte[] message)
		throws CryptoException {
		return cryptoService.decrypt(message);
	}

	public byte[] encrypt(byte[] message)
		throws CryptoException {
		return cryptoService.encrypt(message);
	}

	public byte[] decryptAES(byte[] key, byte[] message)
		throws CryptoException {
		return cryptoService.decryptAES(key, message);
	}

	public byte[] encryptAES(byte[] key, byte[] message)
		throws CryptoException {
		return cryptoService.encryptAES(key, message);
	}

	public byte[] compress(byte[] input) throws IOException {
		Deflater compressor = new Deflater();
		compressor.setInput(input);
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		// Calling finish before the loop tells the deflater that all input is present, so deflate
		// keeps producing output in 1024-byte pieces until finished; end then frees its native
		// memory.
		compressor.finish();
		final byte[] buf = new byte[1024];
		while (!compressor.finished()) {
			int read = compressor.deflate(buf);
			compressed.write(buf, 0, read);
		}
		compressed.flush();
		compressed.close();
		compressor.end();
		return compressed.toByteArray();
	}

	public byte[] decompress(byte[] input) throws IOException, DataFormatException {
		Inflater decompresser = new Inflater();
		try {
			decompresser.setInput(input);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int read = decompresser.inflate(buf);
				// Zero output while more input or a preset dictionary is needed means the stream
				// is truncated or unsupported; throwing here prevents an endless loop.
				if (read == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException();
				}
				output.write(buf, 0, read);
			}
			output.flush();
			output.close();
			return output.toByteArray();
		} finally {
			// Runs on success and failure alike, freeing the inflater's native resources.
			decompresser.end();
		}
	}
}
