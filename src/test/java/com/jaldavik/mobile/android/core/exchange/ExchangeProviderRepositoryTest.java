/*
 * Drives the ExchangeProviderRepository singleton with requests built as other apps would send
 * them. addRequest returns an id, visitRequests walks the open requests, handleRequest closes one
 * with an answer, and getResponseById and getRemoteAppKey read the outcome afterwards. INSTANCE is
 * shared by all tests, so tearDown resets it and clears the callback.
 */
package com.jaldavik.mobile.android.core.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.jaldavik.mobile.android.core.exchange.model.common.AppInfoDto;
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeMode;
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType;
import com.jaldavik.mobile.android.core.exchange.model.common.RequestDto;
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseCode;
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestItemDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Requests of other apps as the exchange provider keeps them: one open request per app, the
 * answer handed out once under the request's id, an unknown id answered with ERROR, and an
 * instant request reported to the app at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeProviderRepositoryTest {

    private final ExchangeProviderRepository repository = ExchangeProviderRepository.INSTANCE;

    @After
    public void tearDown() {
        repository.reset();
        repository.setExchangeCallback(null);
    }

    /**
     * Each call generates a fresh RSA key pair and passes its public key, encoded by getEncoded
     * and Base64 without line breaks, so two requests from the same package carry different keys.
     * Every request holds one DEPOT_BANK_ACCOUNTS item.
     */
    private static RequestDto request(String packageName, ExchangeMode mode) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String key = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        return new RequestDto(
                new AppInfoDto(2, packageName, key, "App", 5),
                new ExchangeRequestDto(Collections.singletonList(
                        new ExchangeRequestItemDto(ExchangeType.DEPOT_BANK_ACCOUNTS, "1", "2"))),
                mode);
    }

    @Test
    public void anAnswerIsHandedOutOnceUnderItsRequestsId() throws Exception {
        // A second request from the same package replaces the first: visitRequests sees only
        // second, and first has no remote key left.
        String first = repository.addRequest(request("com.example.depot", ExchangeMode.CONFIRMED));
        String second = repository.addRequest(request("com.example.depot", ExchangeMode.CONFIRMED));

        List<String> open = new ArrayList<>();
        repository.visitRequests((id, dto) -> {
            open.add(id);
            // visitRequests takes a Kotlin function returning Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("an app keeps one open request", Collections.singletonList(second), open);
        assertNull(repository.getRemoteAppKey(first));

        ResponseDto answer = new ResponseDto(ResponseCode.OK, null);
        // Handling closes the open request but keeps its remote key and stores the answer under
        // the same id.
        repository.handleRequest(second, answer);
        assertFalse(repository.hasRequests());
        assertNotNull(repository.getRemoteAppKey(second));
        assertSame(answer, repository.getResponseById(second));
        // A second read under the same id yields ERROR, so the stored answer is handed out once.
        assertEquals(ResponseCode.ERROR, repository.getResponseById(second).getResponseCode());
    }

    @Test
    public void anInstantRequestIsReportedAndAnUnansweredOneGivesAnError() throws Exception {
        boolean[] reported = {false};
        // The callback is set before addRequest because an INSTANT request reports to it during
        // addRequest itself.
        repository.setExchangeCallback(() -> reported[0] = true);

        String id = repository.addRequest(request("com.example.pushtan", ExchangeMode.INSTANT));
        assertTrue(reported[0]);

        // A null answer drops the remote key and makes the read give ERROR; an id the repository
        // never issued also gives ERROR rather than null.
        repository.handleRequest(id, null);
        assertNull(repository.getRemoteAppKey(id));
        assertEquals(ResponseCode.ERROR, repository.getResponseById(id).getResponseCode());
        assertEquals(ResponseCode.ERROR, repository.getResponseById("unknown").getResponseCode());
    }
}
