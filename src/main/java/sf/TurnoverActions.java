package sf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.Vorlage;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * What the turnover details screen does with a turnover: edits, copying a line, a return
 * transfer, a template, the transaction state and the photos.
 */
public class TurnoverActions {

    public void applyUpdate(TurnoverUpdate update, Turnover turnover, Activity activity) {
        if (update.comment != null) {
            turnover.setComment(update.comment);
        }
        if (update.categoryId != null) {
            turnover.setCategory(CategoryManager.getInstance().getCategory(-1, update.categoryId));
            turnover.setCategoryId(update.categoryId);
        }
    }

    /** Copies a detail line ("label: value") to the clipboard. */
    public void copyDetail(String label, String value, Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = label == null || label.isEmpty() ? value : label + ": " + value;
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /** A booked credit with the sender's IBAN, on an account that may send transfers. */
    public boolean canReturnTransfer(BankTurnover turnover, Account account) {
        return !turnover.isPrebooked() && turnover.getCounterpartyIban() != null
                && turnover.getAmount() != null && turnover.getAmount().signum() > 0
                && account != null && account.supportsTransaction("CCS");
    }

    /** Opens the transfer form of the account. */
    public void startReturnTransfer(Account account, BankTurnover turnover, Activity activity, Fragment fragment) {
        if (activity instanceof IBankingActivity) {
            ((IBankingActivity) activity).openCreditTransfer(account.getId());
        }
    }

    /** A debit to an IBAN can be kept as a transfer template. */
    public boolean isTemplateAllowed(BankTurnover turnover, Account account) {
        return turnover.getCounterpartyIban() != null && turnover.getAmount() != null
                && turnover.getAmount().signum() < 0 && account != null;
    }

    /** Stores a template for paying the same receiver the same amount again. */
    public void saveAsTemplate(BankTurnover turnover, Activity activity) {
        TransferData data = new TransferData();
        data.receiver = turnover.getTitle();
        data.accNumber = turnover.getCounterpartyIban();
        data.bankCode = "";
        data.amount = AmountFormatter.format(turnover.getAmount().negate());
        data.setPurposeLines(turnover.getDetail());
        try {
            DataManager.getInstance().addVorlage(new Vorlage(data));
            Toast.makeText(activity, R.string.vorlage, Toast.LENGTH_SHORT).show();
        } catch (SFSQLiteException | RuntimeException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Tells the transaction's state. */
    public void showResult(Context context, StatusSource.Status status) {
        if (status == null) {
            return;
        }
        Toast.makeText(context, status == StatusSource.Status.PENDING
                ? context.getString(R.string.vorgemerkt)
                : context.getString(R.string.turnover_status) + ": " + status.name(), Toast.LENGTH_SHORT).show();
    }

    /** Removes the turnover's last photo. */
    public void removePhoto(Turnover turnover, Activity activity) {
        if (turnover != null && !turnover.getPhotos().isEmpty()) {
            turnover.getPhotos().remove(turnover.getPhotos().size() - 1);
        }
    }

    public boolean addPhoto(Activity activity, Bitmap bitmap, Turnover turnover, Account account, long accountId) {
        if (turnover == null || bitmap == null) {
            return false;
        }
        turnover.getPhotos().add(bitmap);
        return true;
    }

    /** Adds the picture the picker returned; false when there is none or it can't be read. */
    public boolean handlePickedPhoto(int requestCode, Intent data, Activity activity, Turnover turnover, Account account) {
        if (turnover == null || data == null || data.getData() == null) {
            return false;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            return addPhoto(activity, bitmap, turnover, account, -1);
        } catch (IOException e) {
            return false;
        }
    }
}
