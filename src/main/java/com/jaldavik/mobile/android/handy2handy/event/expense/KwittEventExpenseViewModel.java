package com.jaldavik.mobile.android.handy2handy.event.expense;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.MemberComparator;
import com.jaldavik.mobile.android.handy2handy.event.KwittEventSyncToastStatusHandler;
import com.jaldavik.mobile.android.handy2handy.event.KwittEventViewModel;
import com.jaldavik.mobile.android.handy2handy.model.Amount;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KwittEventExpenseViewModel extends ViewModel {

  private MutableLiveData<Amount> expenseAmount = new MutableLiveData<>();
  private MutableLiveData<List<KwittEventExpenseMemberDetail>> expenseMembers = new MutableLiveData<>();
  private MutableLiveData<KwittEventExpense.ShareType> shareType = new MutableLiveData<>();
  private MutableLiveData<KwittEventExpenseInputState>  totalInputState = new MutableLiveData<>();
  private MutableLiveData<List<Integer>> updateMember = new MutableLiveData<>();
  private MutableLiveData<CreateExpenseError> createExpenseError = new MutableLiveData<>();

  private H2HContact expenseCreditor;
  private String expenseDescription;
  private KwittEventExpense kwittEventExpense;
  private KwittEvent kwittEvent;
  private boolean readOnly;

  public enum CreateExpenseError {
    noError,
    description,
    amount,
    creditor
  }

  private final GiroPayManagerImpl handy2HandyManager = GiroPayManagerImpl.getInstance();

  public KwittEventExpenseViewModel() {
  }

  public void resetToNewExpense(KwittEvent kwittEvent) {
    this.kwittEvent = kwittEvent;
    setTotalInputState(KwittEventExpenseInputState.DYNAMIC);
    // The amount must be set before setExpenseCreditor below, which calls updateAmounts and reads
    // it. On the first reset the member list is still unset, so that call returns early.
    setExpenseAmount(Amount.createEurAmount(0L), false);
    setExpenseDescription(null);
    setExpenseCreditor(null);
    this.createExpenseError.setValue(CreateExpenseError.noError);
    // Needs kwittEvent assigned above, because the member list is built from it.
    this.resetExpenseMembers();
    // Has an effect only if the share type differs from the current one.
    this.setShareType(KwittEventExpense.ShareType.parts);
    // Cleared last; setExpense assigns the edited expense after this reset.
    this.kwittEventExpense = null;
    this.readOnly = false;
  }

  /**
   * Expense being edited, or null for a new expense.
   */
  public KwittEventExpense getKwittEventExpense() {
    return kwittEventExpense;
  }

  public void setExpense(KwittEvent event, KwittEventExpense expense) {
    // Complete new expense reset
    resetToNewExpense(event);

    kwittEventExpense = expense;

    // Any state other than editable makes the expense read-only.
    readOnly = event.getEventState() != KwittEvent.KwittEventState.editable;

    // Parts are treated as equal when all non-zero share values match; zero shares are ignored.
    // Example: 2, 2, 0 stays parts, while 1, 2 is shown as absolute with fixed member amounts.
    boolean partShareEqual = expense.getShareType() == KwittEventExpense.ShareType.parts;
    if (partShareEqual) {
      long oldShareValue = 0;
      for (KwittEventExpense.KwittEventExpenseDebit kwittEventExpenseDebit : expense.getDebits()) {
        if (kwittEventExpenseDebit.getShareValue() != 0) {
          if (oldShareValue == 0) {
            oldShareValue = kwittEventExpenseDebit.getShareValue();
          } else {
            if (oldShareValue != kwittEventExpenseDebit.getShareValue()) {
              partShareEqual = false;
            }
          }
        }
      }
    }

    // Apply existing expense to view model
    setTotalInputState(KwittEventExpenseInputState.FIXED);
    // The amount is set before the share type, so a switch to absolute splits this total over the
    // still-zero members. The debits applied below then overwrite active members.
    setExpenseAmount(expense.getAmount(), false);
    setExpenseDescription(expense.getEventExpenseDescription());
    setExpenseCreditor(expense.getCreditor());
    setShareType(partShareEqual ? KwittEventExpense.ShareType.parts : KwittEventExpense.ShareType.absolute);

    List<KwittEventExpenseMemberDetail> detailList = this.expenseMembers.getValue();
    for (KwittEventExpenseMemberDetail memberDetail : detailList) {
      KwittEventExpense.KwittEventExpenseDebit debit = expense.getExpenseDebit(memberDetail.getContact());
      // Members without a debit, or with a zero share, are shown as inactive.
      if (debit != null && debit.getShareValue() != 0) {
        memberDetail.setActive(true);
        memberDetail.setInputState(partShareEqual ? KwittEventExpenseInputState.DYNAMIC : KwittEventExpenseInputState.FIXED);
        memberDetail.setAmount(Amount.createEurAmount(debit.getShareValue()), false);
      } else {
        memberDetail.setActive(false);
      }
    }
    // Setting the same list again notifies observers of the in-place changes.
    this.expenseMembers.setValue(detailList);
    updateAmounts();
  }

  public String getCreatedBy() {
    if (kwittEventExpense != null) {
      return kwittEventExpense.getCreatedBy().getDisplayName();
    }
    return null;
  }

  public String getModifiedBy() {
    if (kwittEventExpense != null && kwittEventExpense.isModified()) {
      return kwittEventExpense.getModifiedBy().getDisplayName();
    }
    return null;
  }

  public boolean isReadOnly() {
    return readOnly;
  }
  public MutableLiveData<CreateExpenseError> getCreateExpenseError() {
    return createExpenseError;
  }

  public void resetExpenseMembers() {
    List<H2HContact> members = this.kwittEvent.getEventMembersWithOwner();   // All selected members
    List<KwittEventExpenseMemberDetail> details = new ArrayList<>();  // List of expense member details
    for (H2HContact contact: members) {
      details.add(new KwittEventExpenseMemberDetail(contact, KwittEventExpenseInputState.DYNAMIC));  // Gen details with 0
    }

    // Sort members by mode and name
    Collections.sort(details, new MemberComparator(handy2HandyManager.getPersistanceProvider().isContactSortModeLastName(), handy2HandyManager.getOwnContact())) ;

    this.expenseMembers.setValue(details);
  }
  
  public LiveData<KwittEventExpenseInputState> getTotalInputState() {
    return totalInputState;
  }

  public void setTotalInputState(KwittEventExpenseInputState state) {
     this.totalInputState.setValue(state);
  }

  /**
   * Set description of the expense.
   *
   * @param expenseDescription Desired description
   */
  public void setExpenseDescription(String expenseDescription) {
    this.expenseDescription = expenseDescription;
  }

  public String getExpenseDescription() {
    return this.expenseDescription;
  }

  /**
   * Set total expense amount. An amount entered by the user fixes the total input state.
   *
   * @param contributionAmount Desired total amount to split
   * @param input Flag for invoked by ui
   */
  public void setExpenseAmount(Amount contributionAmount, Boolean input) {
    this.expenseAmount.setValue(contributionAmount);
    // Unboxing means a null flag would throw. Only user input fixes the total; programmatic
    // updates keep the current input state.
    if (input) {
      setTotalInputState(KwittEventExpenseInputState.FIXED);
    }
  }

  /**
   * Update amounts of all members
   */
  public void updateAmounts() {
    // Reads the amount before the null check on members, so the expense amount must already be set
    // when this runs.
    long total = getExpenseAmountAsLong();
    long balanced = 0;
    int contributingMembers = 0;
    int fixedMembers = 0;
    long contributingTotal = 0;

    if (expenseMembers.getValue() == null) {
      return;
    }

    // Get all balanced members values and total
    for (KwittEventExpenseMemberDetail previous : expenseMembers.getValue()) {
      if (previous.getActive()) {
        contributingMembers++;
        if (previous.getInputState() == KwittEventExpenseInputState.DYNAMIC) {
          balanced++;
        } else if (previous.getInputState() == KwittEventExpenseInputState.FIXED) {
          fixedMembers++;
          contributingTotal = contributingTotal + previous.getAmount().getValue();
        }
      }
    }

    // With a dynamic total, the total becomes the sum of the fixed members and every dynamic
    // member is reset to 0. Example: fixed 500 and 300 give a total of 800. A negative sum leaves
    // everything unchanged.
    if (totalInputState.getValue() == KwittEventExpenseInputState.DYNAMIC) {
      // Total amount dynamic. Own entry change total amount accordingly...
      // A negative contribution total is invalid and gets no automatic balancing.
      if (contributingTotal >= 0) {
        setExpenseAmount(Amount.createEurAmount(contributingTotal > 0 ? contributingTotal : 0), false);
        for (KwittEventExpenseMemberDetail previous : expenseMembers.getValue()) {
          if (previous.getActive() && (previous.getInputState() == KwittEventExpenseInputState.DYNAMIC)) {
            previous.setAmount(Amount.createEurAmount(0), false);
          }
        }
      }

    } else {
      // When fixed entries exceed a fixed total, the total is kept and dynamic members drop to 0.
      // For absolute shares validAmounts then reports the mismatch.
      if (contributingTotal > total) {
        // Edited contributions bigger than total, edit non-contributing to 0
        for (KwittEventExpenseMemberDetail previous : expenseMembers.getValue()) {
          if (previous.getActive() && (previous.getInputState() == KwittEventExpenseInputState.DYNAMIC)) {
            previous.setAmount(Amount.createEurAmount(0), false);
          }
        }
      } else if ((fixedMembers <= contributingMembers) && (balanced > 0)) {
        // Recalculate: Balance contributing amounts equally
        long balancedTotal = (total - contributingTotal) / balanced;
        long balancedLeft = total - contributingTotal - (balancedTotal * balanced);

        // Calculate each new amount
        for (KwittEventExpenseMemberDetail previous : expenseMembers.getValue()) {
          if (previous.getActive() && (previous.getInputState() == KwittEventExpenseInputState.DYNAMIC)) {
            previous.setAmount(Amount.createEurAmount(balancedTotal), false);
          }
        }

        // Add residuum to selected members amount
        KwittEventExpenseMemberDetail distributedToMember = null;
        // The remainder goes to the first active dynamic member in sorted order who is the event
        // owner or the explicitly set creditor. The field is read, not the getter, so a default
        // (null) creditor is not preferred here.
        for (KwittEventExpenseMemberDetail previous : expenseMembers.getValue()) {
          // Prefer the event owner or the creditor
          if (previous.getActive()
                  && (previous.getInputState() == KwittEventExpenseInputState.DYNAMIC)
                  && ((previous.getContact().equals(kwittEvent.getOwner())) || previous.getContact().equals(expenseCreditor))) {
            distributedToMember = previous;
            break;
          }
        }
        // check if member not found yet
        if (distributedToMember == null) {
          // balanced > 0 guarantees an active dynamic member exists, so the remainder is always
          // assigned.
          for (KwittEventExpenseMemberDetail previous : expenseMembers.getValue()) {
            // Check for any non fixed user editing
            if (previous.getActive() && (previous.getInputState() == KwittEventExpenseInputState.DYNAMIC)) {
              distributedToMember = previous;
              break;
            }
          }
        }

        // Add left
        if (distributedToMember != null) {
          distributedToMember.setAmount(Amount.createEurAmount(distributedToMember.getAmount().getValue() + balancedLeft), false);
        }
      }
    }

    // notify to update view...
    List<Integer> toUpdate = new ArrayList<>();

    // Every index from 0 to size-1 is reported, so all rows refresh.
    for (KwittEventExpenseMemberDetail ignored : expenseMembers.getValue()) {
      toUpdate.add(toUpdate.size());
    }

    updateMember.setValue(toUpdate);
  }

  /**
   * Get List of member indexes that need to be updated
   */
  public LiveData<List<Integer>> getUpdateMember() {
    return updateMember;
  }

  /**
   * Get total expense amount
   */
  public LiveData<Amount> getExpenseAmount() {
    return expenseAmount;
  }

  /**
   * Get creditor of the expense, by default the own contact
   */
  public H2HContact getExpenseCreditor() {
    // A null creditor means the own contact.
    return expenseCreditor == null ? handy2HandyManager.getOwnContact() : expenseCreditor;
  }

  /**
   * Set creditor of the expense
   */
  public void setExpenseCreditor(H2HContact member) {
    expenseCreditor = member;
    updateAmounts();
  }

  /**
   * Set type of splitting
   */
  public void setShareType(KwittEventExpense.ShareType share) {
    // Setting the current type again triggers no split and no recalculation.
    if (shareType.getValue() != share) {
      shareType.setValue(share);
      splitExpenseAmount(expenseAmount.getValue());
      updateAmounts();
    }
  }

  public LiveData<KwittEventExpense.ShareType> getShareType() {
    return shareType;
  }

  /**
   * Splits total expense amount equally among all members when absolute shares are used and no member has an amount yet.
   * 
   * @param expenseAmount Desired amount to split
   */
  public void splitExpenseAmount(Amount expenseAmount) {
    if (this.expenseMembers.getValue() == null) {
      return;
    }
    // Any share type other than absolute only makes all members dynamic and leaves their amounts
    // as they are.
    if (this.shareType.getValue() != KwittEventExpense.ShareType.absolute) {
      for (KwittEventExpenseMemberDetail memberDetail : this.expenseMembers.getValue()) {
        memberDetail.setInputState(KwittEventExpenseInputState.DYNAMIC);
      }
    } else {
      // Check if splitting is allowed (no member amounts != 0!)
      for (KwittEventExpenseMemberDetail memberDetail : this.expenseMembers.getValue()) {
        if (memberDetail.getAmount().getValue() != 0) {
          return;
        }
      }
      if (!this.expenseMembers.getValue().isEmpty()) {
        // Integer division over all members, inactive ones included. Example: 1000 over 3 gives
        // 333 each, and the remaining 1 is not assigned.
        long share = expenseAmount.getValue() / this.expenseMembers.getValue().size();
        for (KwittEventExpenseMemberDetail memberDetail : this.expenseMembers.getValue()) {
          memberDetail.setAmount(Amount.createEurAmount(share), false);
        }
      }
      // refresh
      expenseMembers.setValue(this.expenseMembers.getValue());
    }
  }

  /**
   * Toggle active state of member
   *
   * @param detail Detail to toggle
   * @param position Member position in list
   */
  public void toggleActiveMember(KwittEventExpenseMemberDetail detail, int position) {
    // Both directions clear the amount. A newly active member is dynamic so balancing includes it.
    detail.setActive(!detail.getActive());
    if (detail.getActive()) {
      // Set to 0
      detail.setAmount(Amount.createEurAmount(0), false);
      detail.setInputState(KwittEventExpenseInputState.DYNAMIC);
    } else {
      detail.setAmount(Amount.createEurAmount(0), false);
      detail.setInputState(KwittEventExpenseInputState.FIXED);
    }
    updateAmounts();
  }

  /**
   * @return false if shares are absolute and their sum differs from the total amount
   */
  public boolean validAmounts() {
    // Parts shares are always accepted. Absolute shares must sum, over active members, exactly to
    // the total.
    if (shareType.getValue() != KwittEventExpense.ShareType.absolute) {
      return true;
    }
    
    long total = getExpenseAmountAsLong();
    long absolute = 0;

    for (KwittEventExpenseMemberDetail member : expenseMembers.getValue()) {
      if (member.getActive()) {
        absolute = absolute + member.getAmount().getValue();
      }
    }
    return total == absolute;
  }

  /**
   * @return total amounts of input split
   */
  public long getAbsoluteAmount() {
    long absolute = 0;

    for (KwittEventExpenseMemberDetail member : expenseMembers.getValue()) {
      if (member.getActive()) {
        absolute = absolute + member.getAmount().getValue();
      }
    }
    return absolute;
  }

  /**
   * Write entered properties to kwittEvent
   */
  public void saveExpense(Context ctx, KwittEventViewModel kwittEventViewModel) {

    if (validateExpenseInputCorrect()) {

      KwittEventExpense kwittEventExpense = this.getKwittEventExpense();
      if (kwittEventExpense == null) {
        // A new expense records the own contact as creator. The creditor is set again below so an
        // edited expense takes the current choice.
        kwittEventExpense = new KwittEventExpense(handy2HandyManager.getOwnContact(), this.getExpenseCreditor());
      }
      kwittEventExpense.setCreditor(this.getExpenseCreditor());

      kwittEventExpense.setAmount(this.getExpenseAmount().getValue());
      kwittEventExpense.setEventExpenseDescription(this.getExpenseDescription());
      kwittEventExpense.setShareType(this.getShareType().getValue());

      long absolute = 0;
      for (KwittEventExpenseMemberDetail member : this.getExpenseMembers().getValue()) {
        // Every member gets a debit; inactive members get a share of 0.
        KwittEventExpense.KwittEventExpenseDebit debit = kwittEventExpense.addDebit(member.getContact());
        debit.setShareValue(member.getActive() ? member.getAmount().getValue() : 0L);
        absolute = absolute + debit.getShareValue();
      }

      // Set total for absolute
      if (this.getShareType().getValue() == KwittEventExpense.ShareType.absolute) {
        // For absolute shares the stored total is the sum of the shares; for parts the entered
        // total is kept.
        kwittEventExpense.setAmount(Amount.createEurAmount(absolute));
      }

      // An edited expense already in the event is not added a second time.
      if (!this.kwittEvent.getExpenses().contains(kwittEventExpense)) {
        this.kwittEvent.getExpenses().add(kwittEventExpense);
      }

      // Mark to be sent
      kwittEventExpense.setTouched();

      // Persist expense
      handy2HandyManager.getKwittEventRepository().persistAndSendKwittEvent(kwittEvent, handy2HandyManager.getRegistration(), new KwittEventSyncToastStatusHandler(ctx, kwittEventExpense.getExpenseId(), false));

      // Reset to a new expense
      KwittEvent currentEvent = handy2HandyManager.getKwittEventRepository().getKwittEvent(this.kwittEvent.getEventId());
      // The event is reloaded from the repository so the next new expense starts from the stored
      // state.
      this.resetToNewExpense(currentEvent);

      // change view
      kwittEventViewModel.getStage().setValue(KwittEventViewModel.Stage.EXPENSES_LIST);
    }
  }

  /**
   * Validate description, amount and creditor of the expense and publish the error found.
   *
   * @return false if input is invalid
   */
  private boolean validateExpenseInputCorrect() {
    // Only the first failing check is reported, in this order: description, a non-positive amount,
    // creditor.
    CreateExpenseError error = CreateExpenseError.noError;

    // Check expense input and update
    if (StringUtils.isNullOrEmpty(getExpenseDescription())) {
      error = CreateExpenseError.description;
    } else if (getExpenseAmount().getValue().getValue() <= 0) {
      error = CreateExpenseError.amount;
    } else if (getExpenseCreditor() == null) {
      error = CreateExpenseError.creditor;
    }
    this.createExpenseError.setValue(error);

    return error.equals(CreateExpenseError.noError);
  }

  /**
   * List of member expense detail for this expense
   */
  public LiveData<List<KwittEventExpenseMemberDetail>> getExpenseMembers() {
    return expenseMembers;
  }

  /**
   * Expense amount as long...
   */
  public Long getExpenseAmountAsLong() {
    // Throws if no amount has been set yet, since the LiveData value is unboxed.
    return getExpenseAmount().getValue().getValue();
  }

  public boolean hasOptionsMenu() {
    return canDeleteExpense();
  }

  /**
   * Returns true if expense can be deleted:
   * - an existing expense is shown and
   *   the event is editable and
   *   the own contact is the person who paid (creditor) for the expense or
   *   organiser (owner) of the event.
   * @return true if the expense can be deleted
   */
  public boolean canDeleteExpense() {
    return 
      kwittEventExpense != null 
      && 
      kwittEvent.getEventState().equals(KwittEvent.KwittEventState.editable)
      && 
      (
        (
          kwittEventExpense.getCreditor().equals(handy2HandyManager.getOwnContact())
        )
        ||
        kwittEvent.getOwner().equals(handy2HandyManager.getOwnContact())
      );
  }
}
