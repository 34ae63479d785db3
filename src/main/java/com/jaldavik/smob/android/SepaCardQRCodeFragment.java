/*
 * Shows the transfer data from the fragment arguments as a 930 by 930 pixel giro code QR image of
 * type SEPA_CARD, redrawn on every onResume. An advice text is shown or hidden by the feature
 * manager, and the done button finishes the activity with RESULT_OK.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.qrcodes.GenerateQrCodeHelper;
import com.jaldavik.smob.android.qrcodes.GiroCodeBuilder;
import com.jaldavik.smob.android.qrcodes.QRCodeException;

import app.strings.StringTable;

public class SepaCardQRCodeFragment extends BaseFragment {

	/**
	 * The extras become the fragment arguments that generateQRCode reads.
	 */
	public static SepaCardQRCodeFragment createInstance(Context context, Bundle extras) {
		return (SepaCardQRCodeFragment) BaseFragment.instantiate(context, SepaCardQRCodeFragment.class.getName(), extras);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sepa_card_qrcode_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final Button btnOk = (Button) view.findViewById(R.id.buttonbar_btn1);
		btnOk.setText(R.string.fertig);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Displays QR Code.
		try {
			// When the builder rejects the transfer data, a short toast is shown and the image
			// keeps whatever it showed before.
			this.generateQRCode();
		} catch (QRCodeException e) {
			Toast.makeText(getActivity(), R.string.sepa_card_mail_no_sepa_data, Toast.LENGTH_SHORT).show();
		}

		// Checked on every resume, so a change in the feature setting applies the next time the
		// fragment resumes.
		if (!BankingApplication.getInstance().getFeatureManager().isSepaCardAdviceAllowed()) {
			getView().findViewById(R.id.sepaCardAdvice).setVisibility(View.GONE);
		} else {
			TextView sepaCardAdvice = (TextView) getView().findViewById(R.id.sepaCardAdvice);
			sepaCardAdvice.setText(R.string.sepa_card_advice);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}



	private void generateQRCode() throws QRCodeException {
		// Draws nothing when the arguments hold no value under this key.
		if (getArguments().get(StringTable.get(6283)) != null) {
			final TransferData transferData = (TransferData) getArguments().getSerializable(StringTable.get(6283));
			final ImageView qrCodeImg = (ImageView) getView().findViewById(R.id.sepaCardQRCode);
			// The giro code string is encoded as UTF-8 into a square 930 by 930 pixel bitmap.
			final Bitmap bitmap = GenerateQrCodeHelper.generateQRCode(getQRCodeFormat(transferData), 930, 930, "UTF-8");
			qrCodeImg.setImageBitmap(bitmap);
		}
	}

	private String getQRCodeFormat(TransferData data) throws QRCodeException {
		// A QRCodeException from the builder passes through generateQRCode up to onResume.
		GiroCodeBuilder giroCodeBuilder = new GiroCodeBuilder(data, GiroCodeBuilder.GiroCodeType.SEPA_CARD);
		return giroCodeBuilder.getGiroCode();
	}

}
