/*
 * Drives the onsite document builder through a session's allowed and forbidden documents, its
 * requested fields and its optional images, then uploads through the backend communicator against
 * a local mock server. Each test starts from the dependency container that setUp builds: the basic
 * module, then the photo setup for one activity, then an Analytics binding layered on top. The
 * builder helper fixes the requested fields and forbids user input for every document, so tests
 * vary only the documents and images. The upload tests must start a session first, because the
 * upload paths carry the session token that the start answer hands out.
 */
package de.zalvenex.library.onsite.documents

import android.app.Activity
import android.graphics.Bitmap
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.documents.IdImage
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.BackendCommunicatorImpl
import de.zalvenex.library.api.network.UserAgentInfo
import de.zalvenex.library.api.network.UserInputFeatureMode
import de.zalvenex.library.api.util.Analytics
import de.zalvenex.library.identphoto.IdentPhotoKodeinSetup
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier.FREE_DOC_GROUP
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier.TD1_GROUP
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier.TD3_GROUP
import de.zalvenex.library.onsite.document.DocumentPage
import de.zalvenex.library.onsite.document.UserEntryValidationError
import de.zalvenex.library.onsite.document.ValidationError
import de.zalvenex.library.onsite.document.page.NoOptionalsLeftException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The onsite document flow: the groups a session allows, a free document's fields, pages and entries, its upload. */
@RunWith(RobolectricTestRunner::class)
class DocumentBuilderImplTest {

    /**
     * Built fresh in setUp; the photo setup binds it, and the backend helper reads the device info
     * from it.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Robolectric runs the activity through its lifecycle up to resumed, so it can be handed
        // on as a live Activity.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Reassigning the global container here gives each test only the basic module, whatever an
        // earlier test bound.
        GlobalKodein.kodein = Kodein { import(GlobalKodein.basicModule) }
        IdentPhotoKodeinSetup.setup(activity)
        // The session setups bind the analytics the backend communicator reports to.
        GlobalKodein.kodein = Kodein {
            // Extending keeps every binding made so far and adds Analytics on top, without
            // replacing the activity bound just before.
            extend(GlobalKodein.kodein)
            // A Kodein provider builds a new Analytics on each lookup, with a null argument.
            bind<Analytics>() with provider { Analytics(null) }
        }
    }

    /**
     * The requested fields mix a known field, the MRZ and a name no field has; the images are the
     * names of the session's optional images.
     */
    private fun builder(allowed: List<String>, forbidden: List<String> = emptyList(), images: List<String> = emptyList()) =
        DocumentBuilderImpl(allowed, forbidden, listOf("SURNAME", "MRZ", "NO_SUCH_FIELD"), UserInputFeatureMode.ForbiddenForAllDocuments, images)

    @Test
    fun aLaterPhotoSetupBindsItsOwnActivity() {
        val next = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdentPhotoKodeinSetup.setup(next)
        // The container now hands out the second activity, not the one from setUp.
        assertSame(next, GlobalKodein.kodein.direct.instance<Activity>())
    }

    @Test
    fun groupsFollowTheSessionsDocumentsAndImages() {
        // The free document is listed first, yet its group comes after the TD3 group, and it is
        // offered only because an optional image is allowed.
        assertEquals(listOf(TD3_GROUP, FREE_DOC_GROUP), builder(listOf("UNKNOWN_FREE_DOC", "P_ITA_2006"), images = listOf("OPTIONAL1")).getAllowedGroupIdentifiers())
        // Free documents need an optional image; a forbidden document leaves its group out.
        assertEquals(listOf(TD3_GROUP), builder(listOf("UNKNOWN_FREE_DOC", "P_ITA_2006")).getAllowedGroupIdentifiers())
        // A document that is both allowed and forbidden counts as forbidden, leaving no group at
        // all.
        assertEquals(emptyList<Any>(), builder(listOf("P_ITA_2006"), forbidden = listOf("P_ITA_2006")).getAllowedGroupIdentifiers())
        // AssertionError is not the caught type, so if nothing is thrown the test fails instead of
        // passing silently.
        try {
            builder(listOf("P_ITA_2006")).createNewDocumentFromGroupIdentifier(TD1_GROUP)
            throw AssertionError("a group outside the session was built")
        } catch (expected: NotSupportedInThisSessionException) {
        }
    }

    @Test
    fun freeDocumentFieldsPagesAndEntries() {
        val doc = builder(listOf("UNKNOWN_FREE_DOC"), images = listOf("OPTIONAL1"))
            .createNewDocumentFromGroupIdentifier(FREE_DOC_GROUP) as FreeDocument
        // Of the requested fields, a free document shows only those always shown, never the MRZ.
        var fields: Set<FieldId>? = null
        // The callback hands over the detected fields as a map; only its keys are kept for the
        // check.
        doc.detectFields { fields = it.keys }
        // The unknown field name and the MRZ both drop out, leaving only the surname.
        assertEquals(setOf(FieldId.SURNAME), fields)

        // With no picture, validation reports the session's one optional page as missing.
        assertEquals(listOf(ValidationError.MissingPage(DocumentPage.OPTIONAL1)), doc.validate(emptyList()))
        doc.setPictureForPage(DocumentPage.OPTIONAL1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        assertEquals(emptyList<Any>(), doc.validate(emptyList()))
        // The page is uploaded under the lower-case form of its page name.
        assertEquals(listOf("optional1"), doc.images.map { it.photoIdentifier })
        // The session allows one optional image, and it is taken.
        try {
            doc.addOptionalPicture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
            throw AssertionError("a picture beyond the session's optional images was taken")
        } catch (expected: NoOptionalsLeftException) {
        }

        var refused: UserEntryValidationError? = null
        // The refusal comes through the callback, not as an exception, because the mode forbids
        // user input for all documents.
        doc.setUserEntryForField(FieldId.SURNAME, "Muster") { refused = it }
        assertTrue(refused is UserEntryValidationError.UserEntryNotAllowed)
    }

    @Test
    fun aSessionWithoutOptionalImagesRefusesAnOptionalPicture() {
        // No images are passed, so the session allows no optional pictures at all.
        val doc = builder(listOf("P_ITA_2006")).createNewDocumentFromGroupIdentifier(TD3_GROUP)
        try {
            doc.addOptionalPicture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
            throw AssertionError("an optional picture was taken in a session that allows none")
        } catch (expected: NoOptionalsLeftException) {
        }
    }

    /**
     * JUnit builds a new test instance for each test, so each one gets its own server; stopServer
     * shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    /** Starts a session whose eID context asks for [accessType]; answers the callback's outcome. */
    private fun start(backend: BackendCommunicatorImpl, accessType: String): String {
        // The token "s1" reappears in the upload paths, and the eID access type is the only part
        // each test varies.
        server.enqueue(MockResponse().setBody("{\"mobileSessionToken\":\"s1\",\"requiresUserConsent\":false," +
            "\"completionConditions\":[[\"EID\",\"DOCUMENT_DATA\"]],\"featureContexts\":{\"eid\":{\"accessType\":\"$accessType\"," +
            "\"defectTriesLeft\":0,\"enterDefectFields\":false,\"tcTokenTriesLeft\":3,\"userEntry\":false}}}"))
        // The future carries the callback's outcome back to the test thread; get throws a
        // TimeoutException if no callback arrives within 20 seconds.
        val done = CompletableFuture<String>()
        backend.startNewAuthentication("m1", object : BackendCommunicator.StartAuthenticationCallback {
            // complete returns a Boolean, and the empty let turns it into Unit so the expression
            // body matches the callback's signature.
            override fun onSuccess(sessionConfiguration: BackendCommunicator.BackendSessionConfig) = done.complete("started").let { }
            override fun onConnectionTimeout() = done.complete("timeout").let { }
            override fun onGeneralHttpError() = done.complete("http").let { }
            override fun onExhaustedGeneralHttpError() = done.complete("exhausted").let { }
            override fun onWrongCertificateHash() = done.complete("pinning").let { }
            override fun onNewMobileTokenNeeded() = done.complete("new token").let { }
            override fun onInvalidMobileToken() = done.complete("invalid token").let { }
            override fun onIncompatibleClientVersion() = done.complete("version").let { }
            override fun onInvalidProcessRequirements() = done.complete("requirements").let { }
        }, false)
        return done.get(20, TimeUnit.SECONDS)
    }

    /** Uploads a free document with one optional page; answers the callback's outcome. */
    private fun upload(backend: BackendCommunicatorImpl): String {
        // No picture is set on the document; the image travels separately, as a three-byte IdImage
        // named after the page.
        val doc = builder(listOf("UNKNOWN_FREE_DOC"), images = listOf("OPTIONAL1")).createNewDocumentFromGroupIdentifier(FREE_DOC_GROUP) as FreeDocument
        val uploaded = CompletableFuture<String>()
        backend.uploadDocuments(doc.getUploadableDocument(), listOf(IdImage("optional1", byteArrayOf(1, 2, 3))),
            object : BackendCommunicator.UploadDataProgressCallback {
                override fun onSuccess() = uploaded.complete("uploaded").let { }
                override fun onProgressChanged(newProgress: Int) {}
                override fun onNoTriesLeft() = uploaded.complete("no tries").let { }
                override fun onConnectionTimeout() = uploaded.complete("timeout").let { }
                override fun onGeneralHttpError() = uploaded.complete("http").let { }
                override fun onExhaustedGeneralHttpError() = uploaded.complete("exhausted").let { }
                override fun onWrongCertificateHash() = uploaded.complete("pinning").let { }
            })
        return uploaded.get(20, TimeUnit.SECONDS)
    }

    /**
     * The base path "/api/" becomes the prefix of every request path checked below.
     */
    private fun backend() = BackendCommunicatorImpl(server.url("/api/").toUrl(), listOf("*"),
        BackendCommunicatorImpl.Companion.EidAccessType.CAN, UserAgentInfo.getDeviceInfo(activity))

    @Test
    fun uploadSendsTheDocumentDataAndEachPage() {
        val backend = backend()
        assertEquals("started", start(backend, "CAN"))
        // Two empty 204 answers, one for the document data and one for the single image, served in
        // the order they were queued.
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(204))
        assertEquals("uploaded", upload(backend))
        // takeRequest returns requests in arrival order: the session start, then the data, then
        // the one image.
        assertEquals("/api/mobile/start/m1", server.takeRequest().path)
        assertEquals("/api/feature/document/data/s1", server.takeRequest().path)
        assertEquals("/api/feature/document/image/s1/optional1", server.takeRequest().path)
    }

    @Test
    fun aSessionForPinAndAFailedUploadAreReported() {
        val backend = backend()
        // The onsite communicator takes only sessions whose eID is read with the CAN.
        assertEquals("requirements", start(backend, "PIN"))
        assertEquals("started", start(backend, "CAN"))
        // A single 500 answer ends the upload in the general HTTP error callback.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals("http", upload(backend))
    }
}
