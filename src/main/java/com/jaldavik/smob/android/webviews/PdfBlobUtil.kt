/*
 * Turns a PDF that page JavaScript delivers as a base64 data URL into a temp file and opens it in
 * a PDF viewer. The companion's fetchFileFromBlobUrl builds a javascript: URL that downloads a
 * blob URL and passes the result to a bridge object called BlobInterface. That object must be an
 * instance of this class registered under InterfaceName. getBase64FromBlobData then stores the
 * bytes through convertBase64StringToPdfAndStoreIt and starts the returned intent.
 */
package com.jaldavik.smob.android.webviews

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface
import com.jaldavik.mobile.android.base.data.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import org.json.JSONObject

class PdfBlobUtil(val context: Context) {
	/**
	 * Invoked from page JavaScript. A null argument throws NullPointerException at the !! before
	 * any file is written.
	 */
	@JavascriptInterface
	fun getBase64FromBlobData(base64Data: String?) {
		context.startActivity(convertBase64StringToPdfAndStoreIt(base64Data!!))
	}

	fun convertBase64StringToPdfAndStoreIt(base64PDf: String): Intent {
		val rootDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
		// The file name starts with "temp" and ends with "document" plus a unique part in between;
		// a null Downloads directory throws here.
		val pdfFile = File.createTempFile("temp", "document", rootDir!!)
		// The prefix is removed only when it is exactly at the start; any other string is handed
		// to the decoder unchanged. Flag 0 is Base64.DEFAULT.
		val pdfAsBytes = Base64.decode(base64PDf.replaceFirst("^data:application/pdf;base64,".toRegex(), ""), 0)
		val output: OutputStream = FileOutputStream(pdfFile)
		// use closes the stream even when write throws.
		output.use {
			output.write(pdfAsBytes)
			output.flush()
		}
		// Other apps are given a content URI, not the raw file path.
		val uri = FileProvider.getUriForFile(
			context,
			FileProvider.getFileProviderAuthority(context),
			pdfFile
		)
		val intent = Intent(Intent.ACTION_VIEW)
		intent.setDataAndType(uri, "application/pdf")
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

		return intent
	}

	companion object {
		/**
		 * Must equal the object name called in the generated script.
		 */
		const val InterfaceName = "BlobInterface"

		@JvmStatic
		fun fetchFileFromBlobUrl(url: String): String {
			// JSONObject.quote makes the URL a JavaScript string literal, so quotes in it cannot
			// end the literal. The bridge is called only when the status is 200.
			return "javascript: var xhr = new XMLHttpRequest();\n" +
					"                    xhr.open('GET', ${JSONObject.quote(url)}, true);\n" +
					"                    xhr.setRequestHeader('Content-type','application/pdf');\n" +
					"                    xhr.responseType = 'blob';\n" +
					"                    xhr.onload = function(e) {\n" +
					"                        if (this.status == 200) {\n" +
					"                            var blobPdf = this.response;\n" +
					"                            var reader = new FileReader();\n" +
					"                            reader.readAsDataURL(blobPdf);\n" +
					"                            reader.onloadend = function() {\n" +
					"                                base64data = reader.result;\n" +
					"                                BlobInterface.getBase64FromBlobData(base64data);\n" +
					"                            }\n" +
					"                        }\n" +
					"                    };\n" +
					"                    xhr.send();"
		}
	}
}
