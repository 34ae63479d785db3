/*
 * Fetches the icon list through the request executor and passes the last stored ETag, if any, to
 * the download service. After a response, it stores the response's ETag under a fixed scope and
 * key, then turns each icon string from Base64 into raw bytes. Those bytes are inflated and read
 * as UTF-8 text before each item is mapped to the domain model.
 */
package com.jaldavik.mobile.android.mka.data.repository

import android.util.Base64
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.data.api.DownloadService
import com.jaldavik.mobile.android.mka.domain.model.icon.Icon
import com.jaldavik.mobile.android.mka.domain.repository.IconRepository
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import kotlinx.coroutines.runBlocking
import app.strings.O

class IconRepositoryImpl(
    private val service: DownloadService,
    private val mkaRequestExecutor: MkaRequestExecutor,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal
): IconRepository {

    companion object {
        private const val ICON_ETAG_SCOPE = "iconList"
        private val ICON_ETAG_KEY = Key("iconListETag", O.a(4476), String::class.java)
    }

    override suspend fun getIconList(): Result<DataResponse<List<Icon>>> {
        return mkaRequestExecutor.doRequestWithResponse(
            request = {
                val eTagList = keyValueRepositoryLocal.get(ICON_ETAG_SCOPE, ICON_ETAG_KEY)
                val eTag = if (eTagList.isNullOrEmpty()) {
                    // A missing or empty stored tag becomes null, so the service gets no tag. This
                    // includes the empty string saved when a previous response had no ETag.
                    null
                } else {
                    eTagList
                }
                service.getIconList(eTag = eTag)
            },
            mapper = { response ->
                val eTag = response.headers().firstOrNull { it.first.equals("ETag", ignoreCase = true) }?.second ?: ""
                runBlocking {
                    // The call blocks the mapper's thread until the tag is stored. If the response
                    // had no ETag header, an empty string is written here.
                    keyValueRepositoryLocal.put(ICON_ETAG_SCOPE, ICON_ETAG_KEY, eTag)
                }
                response.body()?.data?.map { it.copy(icon = decompressIcon(it.icon)).toDomainModel() } ?: emptyList()
            }
        )

    }

    /**
     * Any exception thrown while inflating or converting to text makes the icon an empty string.
     * Base64 decoding errors happen outside the try block and are not caught.
     */
    private fun decompressIcon(encodedZippedIcon: String) : String {
        val iconBytes = Base64.decode(encodedZippedIcon, Base64.DEFAULT)
        val decodedSvg = try {
            unzip(iconBytes)?.toString(StandardCharsets.UTF_8).orEmpty()
        } catch (e: Exception) {
            ""
        }
        return decodedSvg

    }

    @Throws(IOException::class, DataFormatException::class)
    private fun unzip(data: ByteArray): ByteArray {
        // A default Inflater expects zlib-wrapped deflate data, not raw deflate or gzip.
        val inflater = Inflater()
        try {
            inflater.setInput(data)
            val outputStream = ByteArrayOutputStream(data.size)
            val buffer = ByteArray(1024)
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                // If a call produces no output while the inflater needs more input or a
                // dictionary, the data is truncated. Without this check, the loop would never end.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw DataFormatException("Incomplete compressed data")
                }
                outputStream.write(buffer, 0, count)
            }
            outputStream.close()
            return outputStream.toByteArray()
        } finally {
            // This frees the inflater's native memory on both success and failure.
            inflater.end()
        }
    }
}
