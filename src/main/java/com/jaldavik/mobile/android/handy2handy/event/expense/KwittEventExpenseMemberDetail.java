/*
 * Holds one member's share of an expense: the contact, an amount starting at zero, an active flag
 * starting true and an input state. Setting an amount as modified pins the member to FIXED, while
 * other amount updates keep the current state. getMember returns the contact for MemberComparator.
 */
package com.jaldavik.mobile.android.handy2handy.event.expense;

import com.jaldavik.mobile.android.handy2handy.MemberComparator;
import com.jaldavik.mobile.android.handy2handy.model.Amount;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

public class KwittEventExpenseMemberDetail implements MemberComparator.Member {

    private H2HContact contact;
    private Amount amount = Amount.createEurAmount(0);
    private Boolean active = true;
    private KwittEventExpenseInputState inputState;

    /**
     * The parameter is just the initial input state; any value is accepted.
     */
    public KwittEventExpenseMemberDetail(H2HContact contact, KwittEventExpenseInputState dynamic) {
        this.contact = contact;
        inputState = dynamic;
    }

    public H2HContact getContact() {
        return contact;
    }

    public void setContact(H2HContact contact) {
        this.contact = contact;
    }

    public Amount getAmount() {
        return amount;
    }

    /**
     * isModified is unboxed, so it must not be null. false updates the amount but leaves the input
     * state unchanged.
     */
    public void setAmount(Amount amount, Boolean isModified) {
        this.amount = amount;
        if (isModified) {
            this.inputState = KwittEventExpenseInputState.FIXED;
        }
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public KwittEventExpenseInputState getInputState() {
        return inputState;
    }

    public void setInputState(KwittEventExpenseInputState inputState) {
        this.inputState = inputState;
    }

    @Override
    public H2HContact getMember() {
        return contact;
    }
}
