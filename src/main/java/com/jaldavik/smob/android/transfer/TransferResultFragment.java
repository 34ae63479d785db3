/*
 * Draws the transfer result screen from the TransferResultViewModel that TransferResultActivity
 * has already filled. onCreate works out an HBCI warnings text and gives it to the model.
 * onCreateView binds LiveData observers for the header, message, warnings box, status image,
 * whitelisting section, button footers and the left progress button, and routes every button click
 * back to the model. Text gravity and status image visibility are set by both the warnings
 * observer and the result state observer, so the one that fires last decides them. The
 * whitelisting views are recomputed after each whitelisting action and each state change.
 */
package com.jaldavik.smob.android.transfer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.sapps.design.LoadingButton.customViews.CircularProgressButton;
import com.jaldavik.smob.android.R;
import app.strings.StringTable;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.Map;
import java.util.Set;

public class TransferResultFragment extends Fragment {
    /**
     * Despite its name this is the activity-scoped ViewModel, not a presenter.
     */
    private TransferResultViewModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope gives the instance the activity filled from its intent before adding this
        // fragment, so getHbciWarningsMessage reads those values.
        presenter = new ViewModelProvider(getActivity()).get(TransferResultViewModel.class);
        presenter.setInitialWarningsMsg(getHbciWarningsMessage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_result, container, false);

        TextView resultMessageTextView = view.findViewById(R.id.transfer_result_view_header);
        TextView resultTextView = view.findViewById(R.id.transfer_result_content);
        TextView additionalResultTextView = view.findViewById(R.id.transfer_result_additional_content);
        TextView errorContentTextView = view.findViewById(R.id.transfer_error_view_content);
        ScrollView scrollView = view.findViewById(R.id.transfer_result_scroll_view);
        LinearLayout singleButtonLayout = view.findViewById(R.id.single_button_linear_layout);
        LinearLayout twoButtonsLayout = view.findViewById(R.id.two_buttons_linear_layout);
        LinearLayout errorLayout = view.findViewById(R.id.transfer_result_error_view);
        LinearLayout whitelistLayout = view.findViewById(R.id.transfer_whitelist_view);
        LinearLayout whitelistResultLayout = view.findViewById(R.id.transfer_whitelist_result_view);
        ImageView whitelistResultImageView = view.findViewById(R.id.transfer_whitelist_result_status_image);
        TextView whitelistResultTextView = view.findViewById(R.id.transfer_whitelist_result_status_text);
        Button whitelistActionRetryButton = view.findViewById(R.id.button_add_whitelist_retry);

        ImageView resultImageView = view.findViewById(R.id.transfer_result_status_image);
        Button rightButton = view.findViewById(R.id.buttonbar_right);
        CircularProgressButton leftButton = view.findViewById(R.id.buttonbar_left);
        Button singleButton = view.findViewById(R.id.buttonbar_btn1);
        Button addTransferToWhitelistButton = view.findViewById(R.id.button_add_whitelist);

        // Observers use the view lifecycle owner, so they are removed with the view while the
        // model outlives it.
        presenter.getResultMessage().observe(
            getViewLifecycleOwner(),
            stringIdWithArgs -> resultTextView.setText(stringIdWithArgs.getString(getContext())));

        presenter.getAdditionalResultMessage().observe(
            getViewLifecycleOwner(),
            id -> {
                // A null id hides the additional text and leaves its old text in place.
                if (id != null) {
                    additionalResultTextView.setText(id);
                }
                additionalResultTextView.setVisibility(id != null ? View.VISIBLE : View.GONE);
            }
        );
        presenter.getResultHeader().observe(
            getViewLifecycleOwner(),
            resultMessageTextView::setText);
        presenter.getWarningsMsg().observe(
            getViewLifecycleOwner(),
            stringIdWithArgs -> {
                // A null warning falls back to a StringTable text; the error box is hidden only
                // when the resulting text is empty.
                String errorContentText = stringIdWithArgs != null
                    ? stringIdWithArgs.getString(getContext())
                    : StringTable.get(6691);
                errorContentTextView.setText(errorContentText);
                errorLayout.setVisibility(errorContentText.isEmpty() ? View.GONE : View.VISIBLE);

                // The status image shows only when there is no warning text and the screen style
                // is not instantPayment; getScreenStyle must already hold a non-null value here.
                boolean shouldShowResultImage =
                    errorContentText.isEmpty() &&
                        !presenter.getScreenStyle().getValue().equals(TransferResultViewModel.ScreenStyle.instantPayment);
                resultImageView.setVisibility(shouldShowResultImage ? View.VISIBLE : View.GONE);
                resultTextView.setGravity(shouldShowResultImage ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
                additionalResultTextView.setGravity(shouldShowResultImage ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
                resultMessageTextView.setGravity(shouldShowResultImage ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
            });

        // Initial state: the whitelisting offer follows the model's two availability checks, and
        // passing null hides the whitelisting result view.
        showOrHideWhiteList(whitelistLayout);
        showOrHideWhiteListTransferResult(null, whitelistResultLayout, whitelistResultImageView,
            whitelistResultTextView, whitelistActionRetryButton);
        // The add and retry buttons trigger the same whitelisting call and then re-check whether
        // the offer stays visible.
        addTransferToWhitelistButton.setOnClickListener(v -> {
            presenter.executeWhitelisting();
            showOrHideWhiteList(whitelistLayout);
        });

        whitelistActionRetryButton.setOnClickListener(v -> {
            presenter.executeWhitelisting();
            showOrHideWhiteList(whitelistLayout);
        });

        // null hides the result view, true shows success without retry, and false shows the error
        // image with the retry button.
        presenter.isPweActionSuccess().observe(getViewLifecycleOwner(),
            loginIsSuccess -> showOrHideWhiteListTransferResult(loginIsSuccess, whitelistResultLayout, whitelistResultImageView,
                whitelistResultTextView, whitelistActionRetryButton));

        presenter.getResultState().observe(getViewLifecycleOwner(), transferState -> {
            Drawable resultImage = null;

            boolean isInstantPayment = presenter.getScreenStyle()
                .getValue()
                .equals(TransferResultViewModel.ScreenStyle.instantPayment);

            // eingereicht shows the success image unless the payment is instant, abgelehnt shows
            // the error image only when it is instant, durchgefuehrt always shows success, and
            // other states show none. Example: abgelehnt with a non-instant style gives null, so
            // texts are centered and the image is hidden.
            switch (transferState) {
                case eingereicht:
                    resultImage =
                        isInstantPayment ?
                            null :
                            ContextCompat.getDrawable(getActivity(), R.drawable.transfer_success);
                    break;
                case abgelehnt:
                    resultImage =
                        isInstantPayment ?
                            ContextCompat.getDrawable(getActivity(), R.drawable.fehler) :
                            null;
                    break;
                case durchgefuehrt:
                    resultImage = ContextCompat.getDrawable(getActivity(), R.drawable.transfer_success);
                    break;
                default:
                    break;
            }
            resultTextView.setGravity(resultImage != null ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
            additionalResultTextView.setGravity(resultImage != null ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
            resultMessageTextView.setGravity(resultImage != null ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
            resultImageView.setVisibility(resultImage != null ? View.VISIBLE : View.GONE);
            resultImageView.setImageDrawable(resultImage);
            // The state change may change whitelist availability, so visibility is recomputed.
            showOrHideWhiteList(whitelistLayout);
        });

        // react on "two button footer" or "single button footer"
        presenter.getIsTwoButtonLayout().observe(
            getViewLifecycleOwner(),
            showTwoButtons -> {
                singleButtonLayout.setVisibility(showTwoButtons ? View.GONE : View.VISIBLE);
                twoButtonsLayout.setVisibility(showTwoButtons ? View.VISIBLE : View.GONE);
                // All three labels are set every time, whichever footer is visible.
                rightButton.setText(presenter.getButtonStringId(TransferResultViewModel.Button.Right));
                leftButton.setText(presenter.getButtonStringId(TransferResultViewModel.Button.Left));
                singleButton.setText(presenter.getButtonStringId(TransferResultViewModel.Button.Single));
            });

        // react on screen having at most one "single button" and thus "stretch buttons" and set button footer to the screen bottom
        presenter.getIsLonelyButtonLayout().observe(
            getViewLifecycleOwner(),
            isOneButtonFooterVisibleExclusively -> {
                updateDoneButtonPosition(scrollView, singleButtonLayout, isOneButtonFooterVisibleExclusively);
            });

        presenter.getStatusButtonState().observe(
            getViewLifecycleOwner(),
            buttonState -> {
                // A null state counts as -1. Example: 50 sets progress 50 and starts the animation
                // if it is not running; -1 resets progress and reverts a running animation.
                int buttonProgress = buttonState != null ? buttonState : -1;
                if (buttonProgress < 0) {
                    leftButton.resetProgress();
                } else {
                    leftButton.setProgress(buttonProgress);
                }

                if (buttonProgress >= 0 && !leftButton.isAnimating()) {
                    leftButton.startAnimation();
                } else if (buttonProgress < 0 && leftButton.isAnimating()) {
                    leftButton.revertAnimation();
                }
            });

        singleButton.setOnClickListener(
            v -> presenter.onButtonClicked(TransferResultViewModel.Button.Single, getActivity()));
        rightButton.setOnClickListener(
            v -> presenter.onButtonClicked(TransferResultViewModel.Button.Right, getActivity()));
        leftButton.setOnClickListener(
            v -> presenter.onButtonClicked(TransferResultViewModel.Button.Left, getActivity()));

        return view;
    }


    private void updateDoneButtonPosition(ScrollView scrollView, LinearLayout singleButtonLayout, boolean isOneButtonFooterVisibleExclusively) {
        // With a single button only, the scroll view wraps its content at weight 0 and the button
        // layout fills the rest at weight 1; otherwise the weights swap. The 16 values are in
        // pixels, and the top padding applies only in the single-button case.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            isOneButtonFooterVisibleExclusively ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT, isOneButtonFooterVisibleExclusively ? 0.0f : 1.0f));
        singleButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            isOneButtonFooterVisibleExclusively ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, isOneButtonFooterVisibleExclusively ? 1.0f : 0.0f));
        singleButtonLayout.setPadding(0, isOneButtonFooterVisibleExclusively ? 16 : 0, 0, 16);
    }

    private void showOrHideWhiteListTransferResult(Boolean pweLoginResult, LinearLayout transferWhitelistingResultView, ImageView imageView,
                                                    TextView resultTextView, Button retryWhitelistingButton) {
        // A null result means no whitelisting attempt has reported yet.
        if (pweLoginResult != null) {
            transferWhitelistingResultView.setVisibility(View.VISIBLE);
            if (pweLoginResult) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.transfer_success));
                resultTextView.setText(R.string.transfer_whitelist_success);
                retryWhitelistingButton.setVisibility(View.GONE);
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.fehler));
                resultTextView.setText(R.string.transfer_whitelist_error);
                retryWhitelistingButton.setVisibility(View.VISIBLE);
            }
        } else {
            transferWhitelistingResultView.setVisibility(View.GONE);
        }
    }

    private void showOrHideWhiteList(LinearLayout whitelistView) {
        // Shown only when the model reports whitelisting as available and the whitelist action as
        // still possible.
        whitelistView.setVisibility(
            presenter.isWhitelistingAvailable()
            && presenter.isWhitelistActionAvailable()
                ? View.VISIBLE
                : View.GONE
        );
    }

    private String getHbciWarningsMessage() {
        // A success with no feedback messages has no warnings. Otherwise an HTTP error id wins
        // over HBCI feedback. Example: success with 2 feedbacks and an error id equal to
        // MSG_HTTP_ERROR gives the HTTP dialog text.
        if (presenter.isTransferSuccess() && presenter.getAnzahlRueckmeldungen() <= 0) {
            return null;
        }
        if (presenter.getErrorId() == HbciTransactionTaskManager.MSG_HTTP_ERROR) {
            return MessageUtils.getHttpErrorDialogMessage(getActivity());
        }
        // Feedback per user comes from the task manager singleton; a null or empty map gives no
        // warnings text.
        Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen = HbciTransactionTaskManager.getInstance().getHbciRueckmeldung();
        if (rueckmeldungen != null && !rueckmeldungen.isEmpty()) {
            return MessageUtils.getHbciErrorDialogMessage(rueckmeldungen);
        }
        return null;
    }
}
