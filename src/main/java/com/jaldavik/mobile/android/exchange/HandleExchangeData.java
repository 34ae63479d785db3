/*
 * Answers instant exchange requests held by the shared ExchangeProviderRepository.
 * handleInstantRequest first visits each request the repository holds and keeps those in INSTANT
 * mode. For each requested exchange type it builds a list of response items, then sends at most
 * one ResponseDto per kept request back through the repository. Access items are built here from a
 * seed byte array, and only for one permitted caller package. Every other type is served by a
 * provider registered per type on this instance, so providers must be registered before
 * handleInstantRequest runs. Message requests are not answered here; an activation item inside one
 * only updates a stored boolean.
 */
package com.jaldavik.mobile.android.exchange;

import com.jaldavik.mobile.android.base.CryptoManager;
import com.jaldavik.mobile.android.base.SInvest;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.core.exchange.ExchangeProviderRepository;
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeMode;
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType;
import com.jaldavik.mobile.android.core.exchange.model.common.RequestDto;
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseCode;
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestItemDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.GiroExpressPushtanActivationDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.MessageRequestDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.MessageRequestItemDto;
import com.jaldavik.mobile.android.core.exchange.model.responsedata.AccessDto;
import com.jaldavik.mobile.android.core.exchange.model.responsedata.ResponseDataDto;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.strings.StringTable;

public class HandleExchangeData {

    /**
     * One provider per exchange type; registering a type again replaces its provider.
     */
    private Map<ExchangeType, InstantExchangeProvider> instantExchangeProviderMap =
            new HashMap<>();

    /**
     * For each collected instant request: on a rooted device it answers ROOTED with no data.
     * Otherwise it groups the non-empty item lists by type and answers OK, or sends nothing when
     * every list is empty.
     */
    public void handleInstantRequest() {
        for (InstantExchangeData instantExchangeData : getInstantExchangeData()) {
            if (PromonManager.getInstance().isRooted()) {
                handleRequest(
                        instantExchangeData.getId(),
                        ResponseCode.ROOTED,
                        null);
            } else {
                // Keyed by type, so if one request lists the same type twice, the later item's
                // list replaces the earlier one.
                Map<ExchangeType, List<ResponseDataDto>> exchangeTypeItemMap =
                        new EnumMap<>(ExchangeType.class);
                for (InstantExchangeDataRequest instantExchangeDataRequest : instantExchangeData
                        .getRequests()) {
                    if (instantExchangeDataRequest.getExchangeDtos() != null
                            && !instantExchangeDataRequest.getExchangeDtos().isEmpty()) {
                        exchangeTypeItemMap.put(
                                instantExchangeDataRequest.getExchangeType(),
                                instantExchangeDataRequest.getExchangeDtos());
                    }
                }
                // With no data for any type no response is sent, so the request is left unanswered
                // by this method.
                if (!exchangeTypeItemMap.isEmpty()) {
                    handleRequest(
                            instantExchangeData.getId(),
                            ResponseCode.OK,
                            exchangeTypeItemMap);
                }
            }
        }
    }

    private List<InstantExchangeData> getInstantExchangeData() {
        final List<InstantExchangeData> instantRequests = new ArrayList<>();

        // Called by the repository for each request with its id; as a Java implementation of a
        // Kotlin Function2 returning Unit, it returns null.
        Function2<String, RequestDto, Unit> visitor =
                (id, requestDto) -> {
                    // Requests in any other mode are skipped and produce no entry.
                    if (requestDto.getExchangeMode() != ExchangeMode.INSTANT) {
                        return null;
                    }

                    InstantExchangeData instantExchangeData = new InstantExchangeData();
                    instantExchangeData.setId(id);

                    List<InstantExchangeDataRequest> instantExchangeDataRequests =
                            new ArrayList<>();

                    // Only exchange requests become InstantExchangeData entries; message requests
                    // are read for their side effect and never added to the result.
                    if (requestDto.getRequestDataDto() instanceof ExchangeRequestDto) {
                        for (ExchangeRequestItemDto requestItemDto : ((ExchangeRequestDto)
                                requestDto.getRequestDataDto()).getRequestItems()) {
                            InstantExchangeDataRequest instantExchangeDataRequest =
                                    new InstantExchangeDataRequest();
                            instantExchangeDataRequest.setExchangeType(
                                    requestItemDto.getExchangeType());
                            // The caller's package name is passed along because access items are
                            // produced for one specific caller only.
                            instantExchangeDataRequest.setExchangeDtos(
                                    getExchangeDtos(requestItemDto.getExchangeType(),
                                            requestDto.getRemoteAppInfoDto().getPackageName()));
                            instantExchangeDataRequests.add(instantExchangeDataRequest);
                        }

                        instantExchangeData.setRequests(instantExchangeDataRequests);
                        instantRequests.add(instantExchangeData);
                    } else if (requestDto.getRequestDataDto() instanceof MessageRequestDto) {
                        for (MessageRequestItemDto messageRequestItem
                                : ((MessageRequestDto) requestDto.getRequestDataDto())
                                .getMessageRequestItems()) {
                            if (messageRequestItem instanceof GiroExpressPushtanActivationDto) {
                                DefaultKeyValueDbAdapter dbAdapter = DefaultKeyValueDbAdapter
                                        .getInstance();
                                try {
                                    // A failed save is swallowed, so the visit goes on with the
                                    // remaining items and requests.
                                    dbAdapter.saveBooleanValue("giro_express_pushtan_success",
                                            ((GiroExpressPushtanActivationDto)
                                                    messageRequestItem).isActivated());
                                } catch (SFSQLiteException e) {
                                    // ignore
                                }
                            }
                        }
                    }

                    return null;
                };

        ExchangeProviderRepository.INSTANCE.visitRequests(visitor);
        return instantRequests;
    }

    /**
     * Wraps the code and the per-type items in a ResponseDto; the map is null for the ROOTED
     * answer above.
     */
    public void handleRequest(String itemId,
                              ResponseCode responseCode,
                              Map<ExchangeType, List<ResponseDataDto>> exchangeTypeItemMap) {
        ExchangeProviderRepository.INSTANCE.handleRequest(itemId,
                new ResponseDto(responseCode, exchangeTypeItemMap));
    }

    /**
     * Returns a new list that is never null and holds at most one item. A type without a matching
     * caller, seed, provider or provided value gives an empty list.
     */
    private List<ResponseDataDto> getExchangeDtos(
            ExchangeType exchangeType,
            String packageNameOfCaller) {

        List<ResponseDataDto> exchangeDtos = new ArrayList<>();

        switch (exchangeType) {
            case ACCESS_DTO:
                // An ACCESS_DTO is only produced for the caller package from the string table,
                // compared exactly. Any other caller gets an empty list.
                if (packageNameOfCaller.equals(
                        StringTable.get(91))) {
                    // A null seed leaves the list empty.
                    byte[] seed = SInvest.getInvestRandomPassword();
                    if (seed != null) {
                        AccessDto accessDto = new AccessDto(seed);
                        exchangeDtos.add(accessDto);
                        // The seed array is overwritten only after the AccessDto has been built
                        // from it.
                        CryptoManager.overwriteMemory(seed);
                    }
                }
                break;
            default:
                // check registered providers
                if (instantExchangeProviderMap.containsKey(exchangeType)) {
                    InstantExchangeProvider provider =
                            instantExchangeProviderMap.get(exchangeType);
                    if (provider != null) {
                        ResponseDataDto dataDto = provider.provide();
                        if (dataDto != null) {
                            exchangeDtos.add(dataDto);
                        }
                    }
                }
        }

        return exchangeDtos;
    }

    /**
     * Takes effect for requests collected by later handleInstantRequest calls.
     */
    public void registerInstantExchangeProvider(ExchangeType type,
                                                InstantExchangeProvider provider) {
        instantExchangeProviderMap.put(type, provider);
    }

    public void unRegisterInstantExchangeProvider(ExchangeType type) {
        instantExchangeProviderMap.remove(type);
    }

    /**
     * Supplies the response item for one exchange type each time an instant request asks for it;
     * returning null supplies nothing.
     */
    public interface InstantExchangeProvider {
        ResponseDataDto provide();
    }

}
