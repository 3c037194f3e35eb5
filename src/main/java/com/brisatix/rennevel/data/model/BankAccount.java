package com.brisatix.rennevel.data.model;

/**
 * The merchant's settlement bank account (Merchant.bank_account). type 2 is a corporate (public)
 * account, 1 a private card.
 */
public class BankAccount implements IBean {
    public int type;
    public String number;
    public String holder;
    public String bank_name;
    public String bank_icon;
    public int verify_status;

    public boolean isPublic() {
        return type == 2;
    }
}
