/*
 * Wraps the bank list, which stays null until setBanks is called.
 */
package com.jaldavik.connector.channel.client.model.ikea;

import java.util.List;

public class IKEABanks {
    private List<IKEABank> banks;

    public void setBanks(List<IKEABank> banks) {
        this.banks = banks;
    }

    public List<IKEABank> getBanks() {
        return banks;
    }
}
