/*
 * Turns the pending exchange requests held by ExchangeProviderRepository into widget data.
 * getExchangeData visits every stored request and keeps only confirmed requests whose payload is
 * an ExchangeRequestDto. For each of their items it builds an ExchangeDataRequest. getExchangeDtos
 * attaches the response DTOs by type, and for depot bank accounts it reads the user's accounts
 * from DataManager and the PIN from a Koin-injected PinProvider. refresh repeats the whole build.
 */
package com.jaldavik.mobile.android.widgets.repositories.exchange;

import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.core.exchange.ExchangeProviderRepository;
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeMode;
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType;
import com.jaldavik.mobile.android.core.exchange.model.common.RequestDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto;
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestItemDto;
import com.jaldavik.mobile.android.core.exchange.model.responsedata.Access;
import com.jaldavik.mobile.android.core.exchange.model.responsedata.Bank;
import com.jaldavik.mobile.android.core.exchange.model.responsedata.BankAccountDto;
import com.jaldavik.mobile.android.core.exchange.model.responsedata.ResponseDataDto;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.koin.java.KoinJavaComponent;

public class ExchangeRepository extends Repository<ExchangeDataList> {

	@Override
	public void init() {
		ExchangeDataList exchangeDataList = new ExchangeDataList();
		exchangeDataList.setExchangeDataList(getExchangeData());
		setData(exchangeDataList);
	}

	@Override
	public void refresh() {
		init();
	}

	@Override
	public boolean autoInit() {
		return false;
	}

	private List<ExchangeData> getExchangeData() {

		List<ExchangeData> exchangeDataList = new ArrayList<>();
		// Collects results into the enclosing list through the closure, because the visitor itself
		// returns nothing useful.
		Function2<String, RequestDto, Unit> visitor = (id, requestDto) -> {
			// Requests in any other mode are skipped entirely and produce no entry.
			if (requestDto.getExchangeMode() == ExchangeMode.CONFIRMED) {
				ExchangeData exchangeData = new ExchangeData();
				exchangeData.setId(id);
				exchangeData.setTitle(requestDto.getRemoteAppInfoDto().getAppName());
				exchangeData.setCallingTaskId(requestDto.getRemoteAppInfoDto().getCurrentTaskId());

				List<ExchangeDataRequest> exchangeDataRequestList = new ArrayList<>();

				// Only this payload type yields an entry, which is then marked valid. A confirmed
				// request with another payload is dropped. Example: one confirmed request holding
				// two items gives one ExchangeData with two requests.
				if (requestDto.getRequestDataDto() instanceof ExchangeRequestDto) {
					for (ExchangeRequestItemDto exchangeRequestItemDto : ((ExchangeRequestDto) requestDto.getRequestDataDto()).getRequestItems()) {

						ExchangeDataRequest exchangeDataRequest = new ExchangeDataRequest();
						exchangeDataRequest.setDataAvailableText(exchangeRequestItemDto.getDataAvailableText());
						exchangeDataRequest.setDataUnavailableText(exchangeRequestItemDto.getDataUnavailableText());
						exchangeDataRequest.setExchangeType(exchangeRequestItemDto.getExchangeType());
						// Every item of the same type triggers a fresh lookup, so two depot items
						// each get their own account list.
						exchangeDataRequest
								.setExchangeDtos(getExchangeDtos(exchangeRequestItemDto.getExchangeType()));

						exchangeDataRequestList.add(exchangeDataRequest);
					}

					exchangeData.setRequests(exchangeDataRequestList);
					exchangeData.setValid(true);
					exchangeDataList.add(exchangeData);
				}

			}

			// The Kotlin Function2 signature expects a Unit result, and returning null satisfies
			// it from Java.
			return null;
		};
		// visitRequests runs synchronously from this method's point of view, since the list is
		// returned right after the call.
		ExchangeProviderRepository.INSTANCE.visitRequests(visitor);

		return exchangeDataList;
	}

	private List<ResponseDataDto> getExchangeDtos(ExchangeType exchangeType) {

		List<ResponseDataDto> exchangeDtoList = new ArrayList<>();

		// Only DEPOT_BANK_ACCOUNTS has a source, and any other type gets an empty list. A null
		// type would throw NullPointerException in the switch.
		switch (exchangeType) {
			case DEPOT_BANK_ACCOUNTS:
				exchangeDtoList.addAll(getDepotBankAccounts());
				break;
			default:
				break;
		}

		return exchangeDtoList;
	}

	private List<BankAccountDto> getDepotBankAccounts() {
		// Resolved once per call, before the loop, and reused for every account.
		PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();
		List<BankAccountDto> depotBankAccountList = new ArrayList<>();

		for (Konto konto : DataManager.getInstance().getKonten()) {
			if (konto.isDepot()) {
				String bankCode = konto.getBankCodeNumber();
				String bankName = konto.getBenutzer().getBankname();
				String userName = konto.getBenutzer().getLoginName();

				// An account missing its bank code, bank name or login name is skipped, not added
				// with partial data.
				if (bankCode != null && bankName != null && userName != null) {
					BankAccountDto bankAccountDto = new BankAccountDto(
							new Bank(bankCode, bankName),
							new Access(userName, pinProvider.getPinAsString(konto.getBenutzerId())),
							null);

					// contains compares with BankAccountDto.equals, so whether several depot
					// accounts of one login and bank collapse into a single entry depends on that
					// method.
					if (!depotBankAccountList.contains(bankAccountDto)) {
						depotBankAccountList.add(bankAccountDto);
					}
				}
			}
		}

		return depotBankAccountList;
	}
}
